/*
 * Custom FrameLayout that inflates a native-ad layout picked by the gnt_template_type attribute.
 * It then binds a NativeAd's headline, store or advertiser, rating, icon, body and call to action
 * into its child views. Construction reads the attribute and inflates, and onFinishInflate looks
 * up the child views. setNativeAd fills those views, registers them with the NativeAdView and
 * hands over the ad last.
 */
package naveen.LovelyRose.ads

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import naveen.LovelyRose.R

@SuppressLint("WrongViewCast")
class TemplateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    /**
     * Layout resource inflated into this view; defaults to gnt_medium_template_view when the
     * attribute is absent.
     */
    private val templateLayoutId: Int
    var nativeAdView: NativeAdView? = null
        private set
    private var headlineView: TextView? = null
    private var storeView: TextView? = null
    private var ratingBar: RatingBar? = null
    private var bodyView: TextView? = null
    private var iconView: ImageView? = null
    private var mediaView: MediaView? = null
    private var callToActionView: Button? = null

    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.TemplateView, 0, 0)
        try {
            templateLayoutId = attributes.getResourceId(
                R.styleable.TemplateView_gnt_template_type, R.layout.gnt_medium_template_view
            )
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            attributes.recycle()
        }
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(templateLayoutId, this)
    }

    val templateTypeName: String
        get() {
            // Only the default medium layout has a name; any other layout id yields an empty
            // string.
            if (templateLayoutId == R.layout.gnt_medium_template_view) {
                return "medium_template"
            }
            return ""
        }

    /**
     * Runs only when this view is inflated from XML; if it never runs, the fields stay null and
     * setNativeAd fails on its !! calls.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        nativeAdView = findViewById<View>(R.id.native_ad_view) as NativeAdView
        headlineView = findViewById<View>(R.id.primary) as TextView
        storeView = findViewById<View>(R.id.secondary) as TextView
        bodyView = findViewById<View>(R.id.body) as TextView
        ratingBar = findViewById<View>(R.id.rating_bar) as RatingBar
        // Disabled so the bar only displays the ad's rating and cannot be changed by touch.
        ratingBar!!.setEnabled(false)
        callToActionView = findViewById<View>(R.id.cta) as Button
        iconView = findViewById<View>(R.id.icon) as ImageView
        mediaView = findViewById<View>(R.id.media_view) as MediaView
        val backgroundView = findViewById<View>(R.id.background) as ConstraintLayout
    }

    fun setStyles(styles: AdsBase?) {
        // Applying styles always fails with a NullPointerException.
        throw NullPointerException()
    }

    @SuppressLint("SetTextI18n")
    fun setNativeAd(nativeAd: NativeAd) {
        var store = nativeAd.getStore()
        val advertiser = nativeAd.getAdvertiser()
        val headline = nativeAd.getHeadline()
        val body = nativeAd.getBody()
        val cta = nativeAd.getCallToAction()
        val starRating = nativeAd.getStarRating()
        val icon = nativeAd.getIcon()

        // Asset views must be registered before nativeAdView.setNativeAd, which is why that call
        // comes last.
        nativeAdView!!.setCallToActionView(callToActionView)
        nativeAdView!!.setHeadlineView(headlineView)
        nativeAdView!!.setMediaView(mediaView)
        storeView!!.visibility = VISIBLE
        // Advertiser wins over store: store "X" with advertiser "Y" shows "Y" as the advertiser
        // view, and with neither the text is empty.
        if (!TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)) {
            nativeAdView!!.setStoreView(storeView)
        } else if (!TextUtils.isEmpty(advertiser)) {
            store = advertiser
            nativeAdView!!.setAdvertiserView(storeView)
        } else {
            store = ""
        }

        headlineView!!.setText(headline)
        callToActionView!!.setText(cta)

        //  Set the secondary view to be the star rating if available.
        if (starRating != null && starRating > 0) {
            storeView!!.visibility = GONE
            ratingBar!!.visibility = VISIBLE
            ratingBar!!.rating = starRating.toFloat()
            nativeAdView!!.setStarRatingView(ratingBar)
        } else {
            storeView!!.text = store
            storeView!!.visibility = VISIBLE
            ratingBar!!.visibility = GONE
        }

        // Without an icon, the image view is removed from the layout rather than left blank.
        if (icon != null) {
            iconView!!.visibility = VISIBLE
            iconView!!.setImageDrawable(icon.getDrawable())
        } else {
            iconView!!.visibility = GONE
        }

        if (bodyView != null) {
            bodyView!!.text = body
            nativeAdView!!.setBodyView(bodyView)
        }

        nativeAdView!!.setNativeAd(nativeAd)
    }
}
