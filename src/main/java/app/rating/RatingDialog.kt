/*
 * Shows a five-star rating dialog that back presses and outside touches cannot cancel; it closes
 * through its close button, wired to ActionClickListener action 0, or through submit. Each star
 * click calls showRating, which stores the rating, fills the stars up to it and picks title,
 * message and button text by whether it is below 4. Submit then routes by rating: 4 or 5 opens the
 * Play Store page, records key_has_rated in the photo_editor_app preferences and sets rated; 1 to
 * 3 opens an email composer; 0 shakes the icon.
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
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast

import naveen.LovelyRose.R
import naveen.LovelyRose.databinding.DialogRatingAppBinding

class RatingDialog(val activity: Activity) : Dialog(activity), View.OnClickListener {
    val binding: DialogRatingAppBinding
    /**
     * Filled in init in star1 to star5 order, so index i lights up when i is below rating.
     */
    val stars = Array<ImageView?>(5) { null }

    /**
     * Stays 0 until a star is clicked; submit treats 0 as nothing chosen.
     */
    var rating = 0

    var rated = false

    init {
        this.binding = DialogRatingAppBinding.inflate(layoutInflater)
        this.setContentView(this.binding.root)
        this.setCancelable(false)

        this.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setGravity(Gravity.CENTER)
        }

        this.binding.closeButton.setOnClickListener(ActionClickListener(this, 0))
        this.binding.submitButton.setOnClickListener(this)
        this.binding.star1.setOnClickListener(this)
        this.binding.star2.setOnClickListener(this)
        this.binding.star3.setOnClickListener(this)
        this.binding.star4.setOnClickListener(this)
        this.binding.star5.setOnClickListener(this)

        stars[0] = this.binding.star1
        stars[1] = this.binding.star2
        stars[2] = this.binding.star3
        stars[3] = this.binding.star4
        stars[4] = this.binding.star5

        this.binding.iconView.startAnimation(
            AnimationUtils.loadAnimation(
                this.context,
                R.anim.rating_shake
            )
        )
    }

    fun showRating(rating: Int, title: Int, message: Int) {
        this.rating = rating
        this.binding.let {
            it.titleView.setText(title)
            it.messageView.setText(message)

            var i = 0
            for (imageView in stars) {
                imageView?.setImageResource(
                    if (i < this.rating) {
                        // Example: rating 3 gives stars at indices 0, 1 and 2 the first drawable
                        // and indices 3 and 4 the second.
                        2131231068
                    } else {
                        2131231067
                    }
                )
                i++
            }
            it.submitButton.setText(
                if (this.rating < 4) {
                    2131951776
                } else {
                    2131951618
                }
            )
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Stars 1 to 3 share one title and message pair, stars 4 and 5 another.
            R.id.star1 -> showRating(1, 2131952005, 2131952003)
            R.id.star2 -> showRating(2, 2131952005, 2131952003)
            R.id.star3 -> showRating(3, 2131952005, 2131952003)
            R.id.star4 -> showRating(4, 2131952006, 2131952004)
            R.id.star5 -> showRating(5, 2131952006, 2131952004)
            R.id.submitButton -> {
                if (rating >= 4) {
                    val marketUri =
                    Uri.parse("https://play.google.com/store/apps/details?id=${context.applicationInfo.packageName}")
                    activity.startActivity(Intent(Intent.ACTION_VIEW, marketUri))

                    // apply updates the flag in memory at once and writes it to disk in the
                    // background.
                    activity.getSharedPreferences("photo_editor_app", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("key_has_rated", true)
                        .apply()

                    rated = true
                    dismiss()
                } else if (rating > 0) {
                    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")

                        putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(2131951732)))
                        putExtra(Intent.EXTRA_TEXT, "")
                        putExtra(Intent.EXTRA_SUBJECT, activity.getString(2131951667))
                    }
                    // A device with no email app gets a toast instead of a crash.
                    try {
                        activity.startActivity(emailIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(activity, R.string.no_app_found, Toast.LENGTH_SHORT).show()
                    }
                    dismiss()
                } else {
                    // With no star chosen the dialog stays open and the icon replays the shake
                    // animation started in init.
                    val animation = AnimationUtils.loadAnimation(activity, R.anim.rating_shake)
                    binding.iconView.startAnimation(animation)
                }
            }
        }
    }
}
