/*
 * Builds a full-width, bottom-aligned dialog with a transparent window background, wires its two
 * link views to LinkClickListener with actions 0 and 1, and sets a dismiss listener. openUrl sends
 * a VIEW intent for a URL through the owning activity and, when no app can handle it, shows a
 * centered custom toast instead. Listeners such as ShareClickListener and DialogButtonListener
 * reach the activity through the activity field.
 */
package app.rating

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import naveen.LovelyRose.R

class LinkDialog : Dialog {
    constructor(context: Activity) : super(context) {
        activity = context
        // The layout is given as a raw resource id, so the link views looked up below must exist
        // in it or the !! throws.
        setContentView(2131558489)

        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }

        this.setOnDismissListener(DismissListener())
        this.findViewById<View>(R.id.secondLinkView)!!.setOnClickListener(
            LinkClickListener(
                this,
                0
            )
        )
        this.findViewById<View>(R.id.thirdLinkView)!!.setOnClickListener(
            LinkClickListener(
                this,
                1
            )
        )
    }

    constructor(context: Context) : super(context)

    /**
     * Only the Activity constructor assigns this; on an instance built from a plain Context,
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity

    fun openUrl(url: String?) {
        val activity = this.activity
        try {
            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
        } catch (exception: ActivityNotFoundException) {
            // No app can open the link, so show a custom toast instead
            val noMarketApp: String = activity.getString(2131951765)
            val toast = Toast(activity)
            toast.setDuration(Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            val appToast = activity.getLayoutInflater().inflate(R.layout.layout_show_message, null)
            appToast.findViewById<TextView>(R.id.toast_text).setText(noMarketApp)
            toast.view = appToast
            toast.show()
        }
    }
}
