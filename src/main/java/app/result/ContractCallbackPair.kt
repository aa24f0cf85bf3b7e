/*
 * Keeps a result contract together with its callback, both with star-projected type arguments.
 */
package app.result

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

class ContractCallbackPair(
    @JvmField val contract: ActivityResultContract<*, *>,
    @JvmField val callback: ActivityResultCallback<*>,
)
