package app.result

import contract.ActivityResultContract

/**
 * Pairs a contract with the callback that receives its parsed result.
 */
class ContractCallbackPair(
    @JvmField val contract: ActivityResultContract<*, *>,
    @JvmField val callback: ResultCallback<*>,
)
