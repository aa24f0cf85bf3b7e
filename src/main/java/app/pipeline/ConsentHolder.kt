package app.pipeline

import android.app.Activity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The home screen's consent round: the screen that asked, and the flag that lets MobileAds start only
 * once however often consent reports back (set by the home screen as [handled], read by the consent
 * listener as [initialized]: one flag).
 */
class ConsentHolder {
    @JvmField
    var activity: Activity? = null

    @JvmField
    var initialized: AtomicBoolean = AtomicBoolean(false)

    /**
     * handled is an alias. Assigning it replaces initialized, so both names always refer to one
     * AtomicBoolean.
     */
    var handled: AtomicBoolean
        get() = initialized
        set(value) {
            initialized = value
        }
}
