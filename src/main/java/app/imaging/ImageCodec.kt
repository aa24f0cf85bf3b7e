/*
 * Puts many unrelated library and app callbacks in one class: writing a GIF drawable's bytes to a
 * file, a list preference's summary, keying items by index, making new pooled lists, feeding media
 * extractors and metadata retrievers, sizing card shadows, building a URL loader and resizing the
 * blur tool's brush. Only the two media methods read variant, where 3 means the source is a
 * ByteBuffer and any other value a ParcelFileDescriptor. Each callback stands alone, so they need
 * no call order.
 */
package app.imaging

import android.graphics.Bitmap
import android.graphics.Path
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import androidx.cardview.widget.CardView
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.imageutils.BitmapFileUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import carddrawable.CardRoundRectDrawable
import carddrawable.ShadowPadding
import cardhost.CardDelegate
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.engine.Resource
import imageload.Options
import imageload.ResourceEncoder
import items.IndexedItem
import mediadecode.ByteBufferDataSource
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks
import mediadecode.MediaInitializer
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.stream.UrlLoader
import java.net.URL
import naveen.LovelyRose.activities.tools.BlurToolActivity
import naveen.LovelyRose.editor.blur.BlurView
import com.bumptech.glide.util.pool.FactoryPools
import results.ResultListener
import selectors.IntKeySelector
import shapes.ClipShape
import slider.ValueChangeListener
import androidx.preference.Preference.SummaryProvider
import supply.ValueSupplier
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.ByteBuffer
import kotlin.math.ceil

class ImageCodec(@JvmField val variant: Int) : ModelLoaderFactory<URL, InputStream>, ValueSupplier, DecodeCallbacks, MediaInitializer,
    SummaryProvider<Preference>, ResourceEncoder, ValueChangeListener, ResultListener, ClipShape,
    IntKeySelector, FactoryPools.Factory<Any> {

    /**
     * data must be a Resource holding a GifDrawable, else the cast throws. The write goes through
     * a read-only view, which keeps its own position, so the drawable's buffer position is left as
     * it was. An IOException gives false instead of propagating.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val drawable = (data as Resource<*>).get() as GifDrawable
        var success: Boolean
        try {
            BitmapFileUtils.writeBufferToFile(
                drawable.buffer.asReadOnlyBuffer(),
                file
            )
            success = true
        } catch (e: IOException) {
            Log.isLoggable("GifEncoder", Log.WARN)
            success = false
        }
        return success
    }

    /**
     * Shows the selected entry, or a fixed string resource when the entry is null or empty. The
     * preference must be a ListPreference.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.entry)) listPreference.context.getString(2131951948) else listPreference.entry
    }

    override fun onResult(code: Int, data: Serializable?) {}

    override fun getEncodeStrategy(options: Options): Int {
        return 1
    }

    /**
     * The key is the item's own index; an item that is not an IndexedItem throws
     * ClassCastException.
     */
    override fun keyOf(item: Any): Int {
        return (item as IndexedItem).index()
    }

    /**
     * Each call returns a new empty ArrayList.
     */
    override fun create(): Any {
        return ArrayList<Any?>()
    }

    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, source: Any) {
        // Variant 3 wraps a ByteBuffer source in ByteBufferDataSource; any other variant hands
        // over a ParcelFileDescriptor's descriptor. A source of the other type throws
        // ClassCastException.
        when (variant) {
            3 -> {
                val buffer = source as ByteBuffer
                extractor.setDataSource(ByteBufferDataSource(buffer))
            }
            else -> extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun get(): Any {
        return 3
    }

    override fun teardown() {}

    override fun onValueChanging(value: Float) {}

    override fun onDecodeComplete(pool: BitmapPool, bitmap: Bitmap) {}

    override fun onObtainBounds() {}

    override fun initialize(retriever: MediaMetadataRetriever, source: Any) {
        // Same source dispatch as initializeExtractor, applied to a metadata retriever.
        when (variant) {
            3 -> {
                val buffer = source as ByteBuffer
                retriever.setDataSource(ByteBufferDataSource(buffer))
            }
            else -> retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    fun setMaxElevation(delegate: CardDelegate, elevation: Float) {
        val background = delegate.background as CardRoundRectDrawable
        val cardView = delegate.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The background takes the new elevation and the card's compat-padding and corner-overlap
        // flags, and rebuilds its bounds and redraws only when one of these three changed.
        if (elevation != background.maxElevation ||
            background.useCompatPadding != useCompatPadding ||
            background.preventCornerOverlap != preventCornerOverlap
        ) {
            background.maxElevation = elevation
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding the card gets no shadow padding. With it, each side is the
        // background's shadow extent rounded up to whole pixels, so 4.2 becomes 5, using one value
        // for left and right and another for top and bottom.
        if (!cardView.useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
        } else {
            val drawable = delegate.background as CardRoundRectDrawable
            val maxElevation = drawable.maxElevation
            val radius = drawable.radius
            val horizontal =
                ceil(ShadowPadding.horizontal(maxElevation, radius, cardView.preventCornerOverlap)).toInt()
            val vertical =
                ceil(ShadowPadding.vertical(maxElevation, radius, cardView.preventCornerOverlap)).toInt()
            delegate.setShadowPadding(horizontal, vertical, horizontal, vertical)
        }
    }

    /**
     * Handles URL models by passing them to the loader the factory builds for GlideUrl to
     * InputStream.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<URL, InputStream> {
        return UrlLoader(factory.build(GlideUrl::class.java, InputStream::class.java))
    }

    override fun onValueChanged(value: Float) {
        val bitmap = BlurToolActivity.sourceBitmap
        // Brush radius is the slider value plus 10, divided by the view's current zoom: value 30
        // at scale 2 gives 20. The view is the one held statically by BlurToolActivity.
        BlurToolActivity.blurView.brushRadius = (value + 10) / BlurToolActivity.blurView.currentScale
        val view = BlurToolActivity.blurView
        view.updateBrushSize()
    }

    companion object {
        @JvmField
        var sharedInstance: ImageCodec? = null

        @JvmStatic
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }
}
