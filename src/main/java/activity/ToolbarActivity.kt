/*
 * Sets up the toolbar of any activity that extends this class, and chooses what its up button does
 * from screenType. setupToolbar also stores the "open" intent extra in openExtra, which is shared
 * by every instance.
 */
package activity

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import naveen.LovelyRose.R

abstract class ToolbarActivity @JvmOverloads constructor(val screenType: Int = 0) : AppCompatActivity() {

    override fun onSupportNavigateUp(): Boolean {
        // screenType 2 makes the up arrow act as the back button. Any other value keeps the
        // default up navigation.
        return when (screenType) {
            2 -> {
                onBackPressed()
                true
            }
            else -> super.onSupportNavigateUp()
        }
    }

    companion object {
        var openExtra: String = ""
    }

    open fun setupToolbar() {
        // Every call overwrites the value that all activities share. A missing extra is stored as
        // the text "null".
        openExtra = (intent.getStringExtra("open") as String?).toString()
        // This must run after the layout is set, and the view with this id must be a Toolbar, or
        // the cast fails.
        val toolbar: View = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar as Toolbar)
        supportActionBar?.run {
            setTitle(null)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
        }
    }
}
