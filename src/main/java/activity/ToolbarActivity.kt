package activity

import android.view.View
import androidx.appcompat.widget.Toolbar
import i.l_2
import naveen.LovelyRose.R

/**
 * screenType 2 makes the toolbar's up action behave like the back button; other types keep the
 * base behavior.
 */
abstract class ToolbarActivity(val screenType: Int) : l_2() {

    override fun B(): Boolean {
        return when (screenType) {
            2 -> {
                onBackPressed()
                true
            }
            else -> super.B()
        }
    }

    companion object {
        var openExtra: String = ""
    }

    open fun setupToolbar() {
        // A missing "open" extra becomes the string "null" through toString, not an empty string.
        openExtra = intent.getStringExtra("open").toString()
        val toolbar: View = findViewById(R.id.toolbar)
        C(toolbar as Toolbar)
        z()?.run {
            S(null)
            K(true)
            Q()
            O()
        }
    }
}
