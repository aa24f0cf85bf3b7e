/*
 * Runs the photo editing screen: onCreate builds a horizontal strip of 16 tools, wires sticker,
 * text and scroll controls, then loads the image into perfectView, either by decoding the file
 * named in the "image_path" extra or from the shared working bitmap when "done" is passed. Picking
 * SQUARE, EFFECT or DRAW fills and slides up the rlTools popup with a smaller set of tools, and
 * openTool hands the current bitmap to a separate tool activity through Photify.currentBitmap and
 * intentLauncher. Shared state is currentTool plus the visibility of rlTools, cStickers and
 * stickerEditLayout, which handleBack reads to decide how much to close per press. slideUp and
 * slideDown need the animations loaded in onCreate, so every caller must run after it.
 */
package naveen.LovelyRose.activities.screens

import activity.ToolbarActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.AppBackPressCallback
import androidx.fragment.app.AppResultContract
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.EditorClickListener
import app.adapters.StickerAdapter
import app.adapters.StickerIconAdapter
import app.adapters.ToolItem
import app.adapters.ToolListAdapter
import app.adapters.ToolResultAction
import app.adapters.ToolSelectionListener
import app.adjust.InputPopupWindow
import app.callbacks.CallbackDispatcher
import app.editor.EditorViewHelper
import app.events.StickerEvent
import texttool.TextFragment
import app.style.StickerGestureHandler as GestureEvent
import app.pipeline.ActionHandler as LetterStickerListener
import app.listeners.StickerPickListener
import app.prefs.AppFlags
import app.rating.LinkDialog
import app.sticker.StickerIcon
import app.tasks.ViewTask
import app.text.TextStyle
import ads.InitCompleteListener
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.ads.MobileAds
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import naveen.LovelyRose.Photify
import naveen.LovelyRose.R
import naveen.LovelyRose.ads.AdHelper
import naveen.LovelyRose.activities.tools.AdjustmentToolActivity
import naveen.LovelyRose.activities.tools.BackgroundToolActivity
import naveen.LovelyRose.activities.tools.BlurSquareToolActivity
import naveen.LovelyRose.activities.tools.BlurToolActivity
import naveen.LovelyRose.activities.tools.CropperToolActivity
import naveen.LovelyRose.activities.tools.FilterToolActivity
import naveen.LovelyRose.activities.tools.FrameProfileToolActivity
import naveen.LovelyRose.activities.tools.HslToolActivity
import naveen.LovelyRose.activities.tools.MirrorToolActivity
import naveen.LovelyRose.activities.tools.MosaicToolActivity
import naveen.LovelyRose.activities.tools.MotionToolActivity
import naveen.LovelyRose.activities.tools.NeonToolActivity
import naveen.LovelyRose.activities.tools.OverlayToolActivity
import naveen.LovelyRose.activities.tools.PaintToolActivity
import naveen.LovelyRose.activities.tools.PixToolActivity
import naveen.LovelyRose.activities.tools.ProfileToolActivity
import naveen.LovelyRose.activities.tools.RatioToolActivity
import naveen.LovelyRose.activities.tools.SplashSquareToolActivity
import naveen.LovelyRose.databinding.ActivityEditorImageBinding
import naveen.LovelyRose.model.EditingToolsModel

/**
 * Hosts the photo editor: a bottom tool strip, sub-tool popups, stickers, text, and a round trip
 * to separate tool activities that share the image through Photify.currentBitmap.
 */
class EditorImageActivity : ToolbarActivity(0),
    ToolSelectionListener {
    companion object {
        /**
         * Used as plain zero in many roles: the close-button, scroll-start and seek bar listener
         * selectors, the toast offsets, the initial icon selection, the stored keyboard height and
         * the delete icon's second argument, so changing it changes all of them at once.
         */
        const val DEFAULT_INDEX = 0

        // Fills the sticker grid with "count" numbered stickers of the given category.
        @JvmStatic
        fun loadStickers(activity: EditorImageActivity, count: Int, category: String) {
            // Shares altStickerNames with loadAlphabetStickers, so whichever loader ran last
            // decides the list's contents; count 0 gives an empty range and an adapter with no
            // names.
            val assetPaths = activity.altStickerNames
            assetPaths.clear()

            // Example: count 3 makes three calls with i = 1, 2 and 3, each with the "sticker_"
            // prefix.
            for (i in 1..count) {
                com.google.android.gms.internal.ads.ToastHelpers.addNumberedName(i, "sticker_", assetPaths)
            }

            // Each call builds a new adapter whose StickerPickListener is bound to the same
            // category, and it replaces the previous adapter on rvStickers.
            activity.stickerItemAdapter = StickerAdapter(activity, category, StickerPickListener(activity, category))
            activity.stickerItemAdapter.submitStickers(assetPaths)
            activity.binding.rvStickers.setAdapter(activity.stickerItemAdapter)
        }
    }

    /**
     * Assigned in onCreate before anything else reads it; touching views through it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityEditorImageBinding

    /**
     * Registered with this activity as lifecycle owner at the end of onCreate and removed again in
     * onDestroy.
     */
    lateinit var onBackPressedCallback: AppBackPressCallback

    /**
     * Stays null until onCreate wraps perfectView in it.
     */
    var editorViewHelper: EditorViewHelper? = null

    /**
     * Filled in onCreate with 20 numbered "sticker_" names, which stickerIconAdapter shows as its
     * items.
     */
    val stickerNames = ArrayList<String>()
    lateinit var stickerItemAdapter: StickerAdapter
    lateinit var stickerIconAdapter: StickerIconAdapter

    /**
     * Both animations are loaded partway through onCreate, and the same instances are reused for
     * every view passed to slideUp and slideDown.
     */
    lateinit var slideUpAnimation: Animation
    lateinit var slideDownAnimation: Animation

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; results from openTool's launches go to CallbackDispatcher.
     */
    val intentLauncher =
        registerForActivityResult(
            AppResultContract(2),
            CallbackDispatcher(this, 11)
        )

    /**
     * A new dialog is built each time handleBack shows one.
     */
    lateinit var exitDialog: LinkDialog

    var activeMode: EditorMode = EditorMode.STICKER
    /**
     * handleBack switches on this value and sets it back to NONE once a sticker or text panel is
     * fully closed.
     */
    var currentTool: EditingToolsModel = EditingToolsModel.NONE
    /**
     * Built in onCreate right after the stored keyboard height is reset, and dismissed in
     * onDestroy.
     */
    lateinit var keyboardHeightProvider: InputPopupWindow
    /**
     * Scratch list that both sticker loaders clear and refill before handing it to a new adapter.
     */
    val altStickerNames = ArrayList<String>()

    /**
     * Uses the Main dispatcher so launched blocks can touch views directly; blocking work is moved
     * off with withContext, and onDestroy cancels the scope.
     */
    private val editorScope = CoroutineScope(Dispatchers.Main)

    /**
     * Posts the ViewTask on perfectView's queue, so it runs on the main thread 300 ms later;
     * called after a bitmap is applied and after handleBack closes a sticker or text panel.
     */
    fun refreshLayoutDelayed() {
        val refreshRunnable = ViewTask(this, 14)
        binding.perfectView.postDelayed(refreshRunnable, 300)
    }


    /**
     * Called from onCreate, so rvStickers starts out with these 26 "b_" names (i = 1 to 26) under
     * category "2", picked through a LetterStickerListener bound to this activity.
     */
    fun loadAlphabetStickers() {

        val assetPaths = altStickerNames
        assetPaths.clear()

        for (i in 1..26) {
            com.google.android.gms.internal.ads.ToastHelpers.addNumberedName(i, "b_", assetPaths)
        }

        val letterPickListener = LetterStickerListener(this)
        stickerItemAdapter = StickerAdapter(this, "2", letterPickListener)
        stickerItemAdapter.submitStickers(assetPaths)
        binding.rvStickers.setAdapter(stickerItemAdapter)
    }

    /**
     * Installed on perfectView in onCreate; the selector 2 keeps it apart from the EditorCallbacks
     * given to stickerIconAdapter (1) and TextFragment (3).
     */
    val stickerOperationListener =
        EditorCallbacks(this, 2)



    /**
     * Unwinds one level per call: an open popup first, then the panel of currentTool, then the
     * exit dialog; it is called for the toolbar's home item.
     */
    fun handleBack() {

        // An open sub-tool popup is closed first, whatever tool is current; that is all this Back does.
        if (binding.rlTools.visibility == View.VISIBLE) {
            slideDown(binding.rlTools)
            return
        }
        when (currentTool) {

            // Closing sticker mode discards every placed sticker, not only the selected one, then
            // restores the tool strip and the photo's constraints.
            EditingToolsModel.STICKER -> {
                val title = getString(R.string.app_name)
                binding.tvTitle.text = title
                val sticker = binding.perfectView

                if (sticker.stickers.isNotEmpty()) {
                    sticker.stickers.clear()
                    sticker.setHandlingSticker(null)

                }
                binding.stickerCloseButton.visibility = View.GONE
                binding.stickerDoneButton.visibility = View.GONE
                // The sticker panel and the placed sticker's bar go as with Done.
                slideDown(binding.cStickers)
                binding.stickerEditLayout.visibility = View.GONE

                // The handled sticker is cleared again here whether or not the list was empty.
                sticker.setHandlingSticker(null)

                val recyclerView = binding.recyclerViewTools
                slideUp(recyclerView)
                // The view is locked again before the layout is rebuilt; onCreate starts it
                // unlocked.
                sticker.setLocked(true)
                binding.editorLayout.apply {
                    val iconRecyclerView = binding.stickerIconBar
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(this)
                    // The photo is pinned between the layout's edges, with its bottom on the top of
                    // the icon bar, which gives back the full-width photo area.
                    constraintSet.connect(binding.photoContainer.id, ConstraintSet.START, binding.editorLayout.id, ConstraintSet.START)
                    constraintSet.connect(binding.photoContainer.id, ConstraintSet.BOTTOM, iconRecyclerView.id, ConstraintSet.TOP)
                    constraintSet.connect(binding.photoContainer.id, ConstraintSet.END, binding.editorLayout.id, ConstraintSet.END)
                    constraintSet.applyTo(this)
                    this.setConstraintSet(null)
                    this.requestLayout()
                }
                // With the mode back at NONE, the next Back reaches the else branch and may show
                // the exit dialog.
                currentTool = EditingToolsModel.NONE
                refreshLayoutDelayed()
            }

            // Three cases: with no stickers, text mode simply closes; with the edit bar showing,
            // all stickers are dropped and the mode closes; otherwise the edit bar is shown and
            // the mode stays TEXT. Example: with one text placed and the bar hidden, the first
            // Back shows the bar and the second clears it and returns to NONE.
            EditingToolsModel.TEXT -> {
                val title = getString(R.string.app_name)
                binding.tvTitle.text = title
                val recyclerView = binding.recyclerViewTools
                // These slides run before the case split, so the tool strip returns even in the
                // third case, where TEXT stays current.
                slideUp(recyclerView)
                val scrollView = binding.cStickers
                slideDown(scrollView)
                val sticker = binding.perfectView
                if (sticker.stickers.isEmpty()) {
                    binding.wStickers.visibility = View.VISIBLE
                    binding.stickerEditLayout.visibility = View.GONE
                    sticker.setHandlingSticker(null)
                    sticker.setLocked(true)
                    currentTool = EditingToolsModel.NONE
                } else if (binding.stickerEditLayout.visibility == View.VISIBLE) {
                    sticker.stickers.clear()
                    binding.stickerEditLayout.visibility = View.GONE
                    sticker.setHandlingSticker(null)
                    binding.wStickers.visibility = View.VISIBLE
                    currentTool = EditingToolsModel.NONE
                } else {
                    binding.wStickers.visibility = View.GONE

                    binding.stickerEditLayout.visibility = View.VISIBLE
                }
                // The refresh and the hidden Done and Close buttons apply to all three cases.
                refreshLayoutDelayed()
                binding.stickerDoneButton.visibility = View.GONE
                binding.stickerCloseButton.visibility = View.GONE
            }

            else -> {
                if (binding.rlTools.visibility == View.VISIBLE) {
                    binding.rlTools.visibility = View.GONE
                    return
                } else if (
                    !AppFlags.exitDialogDisabled
                ) {
                    // Reached only when AppFlags.exitDialogDisabled is false; when it is true,
                    // this branch does nothing on Back.
                    exitDialog = LinkDialog(this)
                    exitDialog.show()
                    exitDialog.window?.setWindowAnimations(R.style.DialogSlide)
                    return
                }
            }
        }
    }

    /**
     * Serves both the main strip and the popups, since every adapter here gets this activity as
     * listener. Any pick while rlTools is visible only closes it and ignores the tool; for
     * example, tapping NEON inside the open EFFECT popup just closes the popup.
     */
    override fun onToolSelected(tool: EditingToolsModel) {
        val rlTools = binding.rlTools
        if (rlTools.visibility == View.VISIBLE) {
            slideDown(rlTools)
            rlTools.visibility = View.GONE
            return
        }
        // Each group gets a fresh adapter: SQUARE holds BLURRING and SPLASH, EFFECT holds nine
        // tools, and DRAW holds PAINT and MOSAIC.
        if (tool == EditingToolsModel.SQUARE) {
            val shortcutAdapter = ToolListAdapter()
            val shortcuts = ArrayList<ToolItem>()
            shortcutAdapter.items = shortcuts
            shortcutAdapter.listener = this@EditorImageActivity
            shortcuts.add(
                ToolItem(
                    R.string.tool_blur,
                    R.drawable.ic_btn_blur,
                    EditingToolsModel.BLURRING
                )
            )
            shortcuts.add(
                ToolItem(
                    R.string.tool_splash, R.drawable.ic_btn_splhz, EditingToolsModel.SPLASH
                )
            )
            rlTools.adapter = shortcutAdapter
        } else if (tool == EditingToolsModel.EFFECT) {
            val shortcutAdapter = ToolListAdapter()
            val shortcuts = ArrayList<ToolItem>()
            shortcutAdapter.items = shortcuts
            shortcutAdapter.listener = this@EditorImageActivity
            shortcuts.add(
                ToolItem(
                    R.string.tool_frame, R.drawable.ic_btn_border, EditingToolsModel.FRAME
                )
            )
            shortcuts.add(
                ToolItem(
                    R.string.tool_profile, R.drawable.ic_btn_lovely_rose, EditingToolsModel.PROFILE
                )
            )
            shortcuts.add(
                ToolItem(
                    R.string.tool_overlay,
                    R.drawable.ic_btn_overlay,
                    EditingToolsModel.OVERLAY
                )
            )
            shortcuts.add(
                ToolItem(
                    R.string.tool_bg, R.drawable.ic_btn_bg, EditingToolsModel.BG
                )
            )
            shortcuts.add(
                ToolItem(
                    R.string.tool_neon, R.drawable.ic_btn_neon, EditingToolsModel.NEON
                )
            )
            shortcuts.add(ToolItem(R.string.tool_motion, R.drawable.ic_btn_motion, EditingToolsModel.MOTION))
            shortcuts.add(ToolItem(R.string.tool_cutout, R.drawable.ic_btn_cutout, EditingToolsModel.CUTOUT))

            shortcuts.add(
                ToolItem(
                    R.string.tool_blur, R.drawable.ic_btn_blur, EditingToolsModel.BLUR
                )
            )
            shortcuts.add(
                ToolItem(
                    R.string.tool_pixlab, R.drawable.tool_pixlab,
                    EditingToolsModel.PIXLAB
                )
            )
            rlTools.adapter = shortcutAdapter
        } else if (tool == EditingToolsModel.DRAW) {
            val shortcutAdapter = ToolListAdapter()
            val shortcuts = ArrayList<ToolItem>()
            shortcutAdapter.items = shortcuts
            shortcutAdapter.listener = this@EditorImageActivity
            shortcuts.add(
                ToolItem(
                    R.string.tool_paint, R.drawable.ic_btn_paint, EditingToolsModel.PAINT
                )
            )
            shortcuts.add(
                ToolItem(
                    R.string.tool_mosaic, R.drawable.ic_btn_mosaic, EditingToolsModel.MOSAIC
                )
            )
            rlTools.adapter = shortcutAdapter
        }
        // Tools other than these three set no adapter here, so rlTools is slid up with whatever
        // adapter it already holds.
        slideUp(rlTools)
        rlTools.visibility = View.VISIBLE
    }

    /**
     * The order matters: binding comes first, the animations must load before the slideDown
     * further on, and the sticker view is set up before any bitmap is applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditorImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        // The progress bar is shown and perfectView hidden; nothing in this method reverses either
        // change.
        binding.progressBar.visibility = View.VISIBLE
        binding.perfectView.visibility = View.INVISIBLE

        binding.rvStickers.apply {
            // Stickers are laid out five per row.
            layoutManager = GridLayoutManager(applicationContext, 5)
            setHasFixedSize(true)
        }

        binding.rvStickerIcons.layoutManager =
            LinearLayoutManager(
                this@EditorImageActivity, LinearLayoutManager.HORIZONTAL, false
            )

        // The close and done buttons, like the scroll-start and scroll-end buttons, share one
        // listener class per pair and are told apart by the selectors 0 and 1.
        binding.stickerEditLayout.setOnClickListener(
            EditorClickListener(
                11,
                this,
                binding
            )
        )

        binding.stickerCloseButton.setOnClickListener(
            StickerButtonListener(
                this,
                DEFAULT_INDEX
            )
        )

        binding.stickerDoneButton.setOnClickListener(
            StickerButtonListener(this, 1)
        )

        binding.btnScrollStart.setOnClickListener(
            EditorImageClickListener(
                binding,
                DEFAULT_INDEX
            )
        )

        binding.btnScrollEnd.setOnClickListener(
            EditorImageClickListener(
                binding, 1
            )
        )

        binding.stickerSeekBar.setOnSeekBarChangeListener(
            SeekBarChangeHandler(this, DEFAULT_INDEX)
        )

        // Builds the 20 icon names i = 1 to 20 with the "sticker_" prefix.
        val stickerRange = IntRange(1, 20)
        for (index in stickerRange) {
            com.google.android.gms.internal.ads.ToastHelpers.addNumberedName(index, "sticker_", stickerNames)
        }

        loadAlphabetStickers()

        stickerIconAdapter = StickerIconAdapter(
            this, EditorCallbacks(this, 1)
        )
        // The list is refilled and the adapter attached; a second notify redraws the rows after
        // selectedIndex is set to the first item.
        stickerIconAdapter.items.clear()
        stickerIconAdapter.items.addAll(stickerNames)
        stickerIconAdapter.notifyDataSetChanged()

        binding.rvStickerIcons.adapter = stickerIconAdapter
        stickerIconAdapter.selectedIndex = DEFAULT_INDEX
        stickerIconAdapter.notifyDataSetChanged()
        slideDownAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
        slideUpAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)


        // For Arabic, a right-to-left language, the two drawables swap between the scroll buttons.
        val languageCode = Locale.getDefault().language
        if (languageCode == "ar") {
            binding.btnScrollStart.setImageResource(R.drawable.ic_fo_rr)
            binding.btnScrollEnd.setImageResource(R.drawable.ic_fr_rr)
        } else {
            binding.btnScrollStart.setImageResource(R.drawable.ic_fr_rr)
            binding.btnScrollEnd.setImageResource(R.drawable.ic_fo_rr)
        }


        // Mobile Ads initialization is started on every creation of this screen.
        MobileAds.initialize(
            this,
            InitCompleteListener(1)
        )


        // The main strip holds 16 tools; BG, FRAME, PROFILE, OVERLAY and NEON also appear in the
        // EFFECT popup built by onToolSelected.
        binding.recyclerViewTools.apply {
            layoutManager =
                LinearLayoutManager(
                    this@EditorImageActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            setHasFixedSize(true)
            val shortcutAdapter = ToolListAdapter()
            val shortcuts = ArrayList<ToolItem>()
            shortcutAdapter.items = shortcuts
            shortcutAdapter.listener = this@EditorImageActivity
            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_crop,
                                        R.drawable.ic_btn_crop, EditingToolsModel.CROP
                )
            )
            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_filter,
                                        R.drawable.ic_btn_filter, EditingToolsModel.FILTER
                )
            )
            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_adjust,
                                        R.drawable.ic_btn_adjust, EditingToolsModel.ADJUST
                )
            )
            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_effect, R.drawable.ic_btn_effect,
                    EditingToolsModel.EFFECT
                )
            )
            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_hsl, R.drawable.ic_btn_hsl, EditingToolsModel.HSL
                )
            )
            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_sticker, R.drawable.ic_btn_stickers,
                    EditingToolsModel.STICKER
                )
            )
            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_draw, R.drawable.ic_btn_paint, EditingToolsModel.DRAW
                )
            )
            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_text,
                                        R.drawable.ic_btn_text, EditingToolsModel.TEXT
                )
            )
            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_square, R.drawable.ic_btn_square,
                    EditingToolsModel.SQUARE
                )
            )
            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_ratio, R.drawable.ic_btn_ratio, EditingToolsModel.RATIO
                )
            )
            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_background, R.drawable.ic_btn_bg, EditingToolsModel.BG
                )
            )
            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_mirror, R.drawable.ic_btn_mirror, EditingToolsModel.MIRROR
                )
            )
            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_frame, R.drawable.ic_btn_border, EditingToolsModel.FRAME
                )
            )
            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_profile, R.drawable.ic_btn_lovely_rose, EditingToolsModel.PROFILE
                )
            )
            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_overlay,
                                        R.drawable.ic_btn_overlay, EditingToolsModel.OVERLAY
                )
            )

            shortcutAdapter.items.add(
                ToolItem(
                    R.string.tool_neon, R.drawable.ic_btn_neon, EditingToolsModel.NEON
                )
            )

            adapter = shortcutAdapter
        }

        // This hides rlTools only if the inflated layout starts with it visible.
        if (binding.rlTools.visibility == View.VISIBLE) {
            slideDown(binding.rlTools)
        }

        val perfectView = binding.perfectView

        val editorHelper = EditorViewHelper()
        editorHelper.editorView = perfectView
        editorViewHelper = editorHelper

        // The photo container and perfectView share one touch listener class, told apart by the
        // selectors 0 and 1.
        binding.photoContainer.setOnTouchListener(
            EditorTouchListener(0, binding, this)
        )
        binding.perfectView.setOnTouchListener(
            EditorTouchListener(
                1, binding, this
            )
        )

        // The stored keyboard height is reset to zero on every creation, before InputPopupWindow
        // is built; apply() updates the in-memory preferences at once and writes to disk in the
        // background.
        val sharedPreferences =
            applicationContext.getSharedPreferences("photo_editor_app", Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            putInt("height_of_keyboard", DEFAULT_INDEX)
            apply()
        }
        keyboardHeightProvider =
            InputPopupWindow(
                this
            )
        // Each !! throws a NullPointerException if the drawable lookup returns null.
        val deleteIconDrawable = ContextCompat.getDrawable(this, R.drawable.ic_bt_delt)
        val deleteSticker = StickerIcon(deleteIconDrawable!!, DEFAULT_INDEX, "DELETE")

        deleteSticker.iconEvent = StickerEvent(6)

        val flipIconDrawable = ContextCompat.getDrawable(this, R.drawable.ic_btn_flip_new)
        val flipSticker = StickerIcon(flipIconDrawable!!, 1, "FLIP")

        flipSticker.iconEvent = StickerEvent(7)

        val alignIconDrawable = ContextCompat.getDrawable(this, R.drawable.ic_bt_moves)
        val alignSticker = StickerIcon(alignIconDrawable!!, 2, "ALIGN")

        alignSticker.iconEvent = GestureEvent(6)

        val zoomIconDrawable = ContextCompat.getDrawable(this, R.drawable.ic_bt_zoom)
        val zoomSticker = StickerIcon(zoomIconDrawable!!, 3, "SCALE")

        zoomSticker.iconEvent = GestureEvent(8)

        val rotateIconDrawable = ContextCompat.getDrawable(this, R.drawable.ic_bt_swap_h)
        val rotateSticker = StickerIcon(rotateIconDrawable!!, 3, "ROTATE")

        rotateSticker.iconEvent = GestureEvent(8)

        val editIconDrawable = ContextCompat.getDrawable(this, R.drawable.ic_bt_edit)
        val editSticker = StickerIcon(editIconDrawable!!, 1, "EDIT")

        editSticker.iconEvent = GestureEvent(7)
        // setIcons gets the icons in this order, which differs from the order they were created
        // in.
        val stickerIcons = listOf(
            deleteSticker,
            zoomSticker,
            flipSticker,
            editSticker,
            rotateSticker,
            alignSticker
        )
        with(binding.perfectView) {
            setIcons(stickerIcons)
            setConstrained(true)
            onStickerOperationListener = stickerOperationListener
        }

        perfectView.setBackgroundColor(16777215)
        // The view starts unlocked, so stickers can be handled right away; handleBack locks it
        // when a sticker or text panel closes.
        perfectView.setLocked(false)
        perfectView.setConstrained(true)

        // "image_path" wins over "done"; without extras, or with neither key, no bitmap is applied
        // here.
        val extras = intent.extras
        if (extras != null) {
            val imagePath = extras.getString("image_path")
            val doneFlag = extras.getString("done")
            if (imagePath != null) {
                val imageFile = File(imagePath)
                editorScope.launch {
                    try {
                        // The decode runs on the IO dispatcher to keep large files off the main
                        // thread. decodeFile returns null for an unreadable file, which gets the
                        // error toast below.
                        val bitmap = withContext(Dispatchers.IO) {
                            BitmapFactory.decodeFile(imageFile.absolutePath)
                        }
                        // This runs back on Main after withContext returns, so the view can be
                        // updated directly.
                        applyBitmap(bitmap!!)
                    } catch (e: Exception) {
                        val error = getString(R.string.feature_not_available)
                        val toast = Toast(this@EditorImageActivity)
                        toast.duration = Toast.LENGTH_SHORT
                        toast.setGravity(Gravity.CENTER, DEFAULT_INDEX, DEFAULT_INDEX)
                        val inflater = layoutInflater
                        val layout = inflater.inflate(R.layout.toast_custom, null)
                        val textView: TextView = layout.findViewById(R.id.text)
                        textView.text = error
                        toast.view = layout
                        toast.show()
                    }
                }
            } else if ("done" == doneFlag) {
                // The working bitmap is read before the launch; a null result is ignored by
                // applyBitmap.
                val sharedBitmap = com.bumptech.glide.AppHelpers.workingBitmap()
                editorScope.launch {
                    applyBitmap(sharedBitmap)
                }
            }
        }

        // Added last, with this activity as lifecycle owner, and removed in onDestroy.
        onBackPressedCallback = AppBackPressCallback(
            this,
            1
        )
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }


    /**
     * Precondition: the view must already hold a bitmap, or the !! throws. The bitmap is stored
     * before the lookup, so an index outside 0..17 still overwrites Photify.currentBitmap but launches
     * nothing.
     */
    fun openTool(index: Int) {
        Photify.currentBitmap = binding.perfectView.currentBitmap!!
        // Tool index -> (tool activity, value of the "open" extra)
        val toolActivities = mapOf(
            0 to (CropperToolActivity::class.java to "Crop"),
            1 to (FilterToolActivity::class.java to "Filter"),
            2 to (AdjustmentToolActivity::class.java to null),
            3 to (BlurToolActivity::class.java to "Blur"),
            4 to (HslToolActivity::class.java to null),
            5 to (RatioToolActivity::class.java to "Ratio"),
            6 to (MirrorToolActivity::class.java to "Mirror"),
            7 to (BlurSquareToolActivity::class.java to "Square"),
            8 to (SplashSquareToolActivity::class.java to "Square"),
            9 to (OverlayToolActivity::class.java to "Overlay"),
            10 to (NeonToolActivity::class.java to "Neon"),
            11 to (MotionToolActivity::class.java to null),
            12 to (BackgroundToolActivity::class.java to "Background"),
            13 to (FrameProfileToolActivity::class.java to "Frame"),
            14 to (ProfileToolActivity::class.java to "Profile"),
            15 to (PixToolActivity::class.java to "Pix"),
            16 to (MosaicToolActivity::class.java to "Mosaic"),
            17 to (PaintToolActivity::class.java to "Paint")
        )

        // Example: index 8 launches SplashSquareToolActivity with "open" = "Square"; 7 and 8 share
        // that extra, so only the class tells them apart.
        toolActivities[index]?.let { target ->
            val activityClass = target.first
            val openTool = target.second
            val intent = Intent(this, activityClass).apply {
                // Indexes 2, 4 and 11 put a null String under "open".
                putExtra("open", openTool)
            }
            intentLauncher.launch(intent)
            // The popup is closed after the launch so it is gone when this screen returns.
            if (binding.rlTools.visibility == View.VISIBLE) {
                slideDown(binding.rlTools)
            }
        }
    }


    /**
     * Opens TextFragment filled with "Test" in white and the style from createTextStyle; its
     * editorListener is assigned after show().
     */
    fun showTextDialog() {
        val textFragment = TextFragment()

        val bundle = Bundle().apply {

            val initialText = "Test"
            val textColorCode = ContextCompat.getColor(this@EditorImageActivity, R.color.white)
            putString("extra_input_text", initialText)
            putInt("extra_color_code", textColorCode)
        }
        textFragment.arguments = bundle
        textFragment.textStyle = createTextStyle()
        textFragment.show(supportFragmentManager, "TextFragment")
        textFragment.editorListener = EditorCallbacks(this, 3)
    }

    /**
     * Builds the starting style with an empty string, size 30 and white opaque text; the
     * background stays off even though its alpha is 255.
     */
    private fun createTextStyle(): TextStyle {
        val style = TextStyle()
        style.text = ""
        style.textSize = 30
        style.fontName = "0.otf"
        style.textColor = Color.WHITE
        style.textAlpha = 255
        style.backgroundAlpha = 255
        style.paddingWidth = 12
        style.backgroundColor = 0
        style.showBackground = false
        style.paddingHeight = 8
        style.textAlign = 4
        return style
    }

    /**
     * Hiding uses GONE, so the bar takes no layout space.
     */
    fun setProgressVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.progressBar.visibility = visibility
    }

    /**
     * Visibility changes before the animation starts, so callers such as handleBack see the new
     * state at once.
     */
    fun slideDown(view: View) {
        view.visibility = View.GONE
        view.startAnimation(slideDownAnimation)
    }

    fun slideUp(view: View) {
        view.visibility = View.VISIBLE
        view.startAnimation(slideUpAnimation)
    }


    /**
     * A null bitmap is ignored with no error; otherwise the view gets the image and a delayed
     * refresh.
     */
    fun applyBitmap(bitmap: Bitmap?) {
        bitmap?.let {
            binding.perfectView.setImageSource(it)
            refreshLayoutDelayed()
        }
    }


    /**
     * The inflated menu supplies the action_save item handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_editor, menu)
        return true
    }

    /**
     * Teardown: the keyboard popup is dismissed, the back callback removed, the stickers cleared,
     * and editorScope cancelled, so a decode still running does not reach applyBitmap.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardHeightProvider.dismiss()
        onBackPressedCallback.remove()
        binding.perfectView.stickers.clear()
        editorScope.cancel()
    }

    /**
     * Home goes through handleBack; save hands a ToolResultAction, wrapped in
     * FullScreenAdCallback, to AdHelper.showInterstitial rather than running it here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                handleBack()
                true
            }

            R.id.action_save -> {
                val actionCallback = ToolResultAction(
                    this, 1
                )
                AdHelper.showInterstitial(
                    this,
                    FullScreenAdCallback(
                        actionCallback, DEFAULT_INDEX
                    )
                )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
