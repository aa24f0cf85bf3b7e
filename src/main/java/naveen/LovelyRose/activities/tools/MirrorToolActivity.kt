/*
 * Previews a mirror effect in MirrorView over a square area as wide as the window, and on Done
 * saves that preview as the shared picture. List taps reach onResourceSelected, which either maps
 * the position to a mirror mode or passes it to applyD3Style. Both paths set mirror.currentMode
 * and mirror.d3Mode, then call relayout. The matrices and spacings are held here, and MirrorView
 * reads them through the getters. onCreate must run first, because it inflates binding, sets the
 * sizes and creates mirror, and the later methods use all three.
 */
package naveen.LovelyRose.activities.tools

import activity.ToolbarActivity
import listeners.OnResourceSelectedListener
import app.adapters.ResourceListAdapter
import app.adapters.StickerIconAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.AppBackPressCallback
import androidx.window.layout.WindowMetricsCalculator
import app.callbacks2.ToolCallbackDispatcher
import naveen.LovelyRose.Photify
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.screens.EditorImageActivity
import naveen.LovelyRose.databinding.ActivityMirrorToolBinding
import app.tabs.ImageSegmentationUtils

class MirrorToolActivity : ToolbarActivity(0), OnResourceSelectedListener {
    lateinit var binding: ActivityMirrorToolBinding
    /**
     * Names of the list thumbnails, refilled by populateThumbnails starting at mirror_1.
     */
    val thumbnails: ArrayList<String> = ArrayList()
    /**
     * The mode switch in onResourceSelected tests this activity's flag, while applyD3Style and the
     * with block there set mirror.d3Mode instead.
     */
    var d3Mode: Boolean = false
    /**
     * Both sizes start at 0, so onCreate always fills them on a new instance; every relayout call
     * reuses them.
     */
    var viewWidth: Int = 0
    var viewHeight: Int = 0
    lateinit var resourceListAdapter: ResourceListAdapter
    lateinit var mirror: MirrorView

    /**
     * Each drawable appears twice, so positions 4 and 5 both show _3d3, while applyD3Style gives
     * them modes 0 and 1.
     */
    val icons: IntArray = intArrayOf(
        R.drawable._3d1,
        R.drawable._3d1,
        R.drawable._3d2,
        R.drawable._3d2,
        R.drawable._3d3,
        R.drawable._3d3,
        R.drawable._3d4,
        R.drawable._3d4,
        R.drawable._3d5,
        R.drawable._3d5,
        R.drawable._3d6,
        R.drawable._3d6,
        R.drawable._3d7,
        R.drawable._3d7,
        R.drawable._3d8,
        R.drawable._3d8,
        R.drawable._3d9,
        R.drawable._3d9,
        R.drawable._3d11,
        R.drawable._3d11
    )
    /**
     * These are identity matrices that this activity never sets itself; it only hands them out
     * through the getters below.
     */
    val firstMatrix: Matrix = Matrix()
    val secondMatrix: Matrix = Matrix()
    val thirdMatrix: Matrix = Matrix()
    val fourthMatrix: Matrix = Matrix()
    val spacingX: Float = 16.0f
    val spacingY: Float = 16.0f

    // The names MirrorView reads these by.
    val matrixFirst: Matrix get() = firstMatrix
    val matrixSecond: Matrix get() = secondMatrix
    val matrixThird: Matrix get() = thirdMatrix
    val matrixFourth: Matrix get() = fourthMatrix
    val offsetX: Float get() = spacingX
    val offsetY: Float get() = spacingY

    /**
     * Passing true gives mirror_1 to mirror_20 instead of 15 names. Each call builds a new adapter
     * that replaces the one on primaryRecycler, so binding must already exist.
     */
    fun populateThumbnails(long: Boolean) {
        thumbnails.clear()
        if (long) {
            for (i in 1..20) {
                thumbnails.add("mirror_$i")
            }
        } else {
            for (i in 1..15) {
                thumbnails.add("mirror_$i")
            }
        }
        resourceListAdapter = ResourceListAdapter(
            this,
            0,
            long,
            this
        )
        resourceListAdapter.setItems(thumbnails)
        binding.primaryRecycler.adapter = resourceListAdapter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMirrorToolBinding.inflate(layoutInflater)

        setContentView(binding.rootLayout)

        val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
        val width = metrics.bounds.width()
        // both sides take the window width
        val height = metrics.bounds.width()
        if (viewWidth <= 0) {
            viewWidth = width
        }
        if (viewHeight <= 0) {
            viewHeight = height
        }
        setupToolbar()

        onBackPressedDispatcher.addCallback(
            this,
            AppBackPressCallback(this, 16)
        )

        // mirror takes viewWidth and viewHeight as its size, so both must be set before this line.
        mirror = MirrorView(this, this, viewWidth, viewHeight)

        binding.mirrorView.addView(mirror)
        // bringToFront moves a view to the end of its parent's child order, so the spacer, raised
        // last, draws above mirrorView if they share a parent.
        binding.mirrorView.bringToFront()
        binding.firstSpacerView.bringToFront()

        d3Mode = false
        populateThumbnails(false)

        val stickerAdapter = StickerIconAdapter(
            this,
            ImageSegmentationUtils.loadBottomTools(this,
                R.array.sticker_code,
                R.array.sticker_name),
            ToolCallbackDispatcher(this, 11)
        )
        binding.secondaryRecycler.setAdapter(stickerAdapter)
    }


    /**
     * When d3Mode is true, the position goes straight to applyD3Style as an icon index. Otherwise
     * it is turned into a mirror mode, and any position outside 1 to 14 gives mode 0.
     */
    override fun onResourceSelected(position: Int) {
        if (d3Mode == true) {
            applyD3Style(position)
        } else {
            // For example, position 2 gives mode 8, and position 0 or 15 gives mode 0.
            var mirrorMode = 0

            // maps the list position to the mirror mode
            when (position) {
                1 -> 1
                2 -> 8
                3 -> 10
                4 -> 3
                5 -> 2
                6 -> 11
                7 -> 9
                8 -> 4
                9 -> 5
                10 -> 6
                11 -> 7
                12 -> 12
                13 -> 13
                14 -> 14
                else -> 0
            }.also { mirrorMode = it }

            // Inside with, d3Mode resolves to the view's property, so the activity's own flag is
            // left unchanged.
            with(mirror) {
                currentMode = mirrorMode
                d3Mode = false
            }
            mirror.relayout(viewWidth, viewHeight, true)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.editor_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_done -> {
                // bm is the result. mirrorView must be laid out, because a zero width or
                // height makes createBitmap throw.
                val bm = Bitmap.createBitmap(binding.mirrorView.width,
                    binding.mirrorView.height,
                    Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bm)
                binding.mirrorView.draw(canvas)
                // MirrorView draws the shared picture itself, so that picture is replaced only
                // after the drawing.
                Photify.currentBitmap = bm
                // Only the "done" marker and RESULT_OK go back in the intent; the picture itself
                // travels through Photify.currentBitmap.
                val intent = Intent(this,
                    EditorImageActivity::class.java).putExtra("done", "done")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * Positions 20 to 25 keep their value as the mode, and 27 and up lose 4 (30 gives 26). All
     * others, 26 included, give mode 0 when even and 1 when odd. The icon at the same position is
     * then decoded into mirror.btm, reusing its memory where possible.
     */
    fun applyD3Style(position: Int) {
        val iconResource: Int
        mirror.d3Mode = true
        when (position) {
            in 20..25 -> mirror.currentMode = position
            in 27..Int.MAX_VALUE -> mirror.currentMode = position - 4
            else -> {
                mirror.currentMode = if (position % 2 == 0) 0 else 1
            }
        }
        mirror.relayout(viewWidth, viewHeight, false)
        iconResource = icons[position]
        var options = BitmapFactory.Options()
        // Without a reusable bitmap, a bounds-only pass makes decodeResource return null but fill
        // outWidth and outHeight, and an empty ARGB_8888 bitmap of that size becomes the decode
        // target.
        if (mirror.btm == null || mirror.btm!!.isRecycled) {
            options.inJustDecodeBounds = true
            options.inMutable = true
            BitmapFactory.decodeResource(
                this@MirrorToolActivity.resources,
                iconResource,
                options
            )
            mirror.btm = Bitmap.createBitmap(
                options.outWidth,
                options.outHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        // The same options object carries inMutable over from the bounds pass, and inBitmap makes
        // the decoder write into mirror.btm instead of allocating a new bitmap.
        options.inJustDecodeBounds = false
        options.inSampleSize = 1
        options.inBitmap = mirror.btm
        try {
            mirror.btm = BitmapFactory.decodeResource(
                this@MirrorToolActivity.resources,
                iconResource,
                options
            )
        } catch (exception: Exception) {
            exception.toString()
            // The decoder throws when the old bitmap cannot hold the new icon, for example one
            // sized for a smaller icon. The old bitmap is then recycled and the icon is decoded
            // into a fresh bitmap.
            if (mirror.btm != null && !mirror.btm!!.isRecycled) {
                mirror.btm!!.recycle()
            }
            mirror.btm = BitmapFactory.decodeResource(
                this@MirrorToolActivity.resources,
                iconResource
            )
        }
        // postInvalidate queues a redraw so the view shows the new btm.
        mirror.postInvalidate()
    }

}
