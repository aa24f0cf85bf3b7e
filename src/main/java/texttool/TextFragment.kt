/*
 * Shows a full-screen dialog where the user types text and styles it, with a live preview. The
 * shared `textStyle` is the model: `onViewCreated` fills in defaults if no style was set
 * beforehand, then wires the sliders, checkbox, text watcher and colour, font and tool lists to
 * listener objects that receive this fragment and its binding. `applyTextStyle` then pushes the
 * style into the preview and controls. A keyboard height saved in preferences lets the panels be
 * laid out through a posted `DelayedTask`, and cancelling hands control back to the editor's
 * callbacks.
 */
package texttool

import text.TextStyle
import listeners.OnResourceSelectedListener
import app.adapters.LargeColorAdapter
import app.adapters.StickerIconAdapter
import app.adapters.ToolClickListener
import app.pipeline.ActionHandler
import app.pipeline.AlignItemListener
import app.pipeline.SpacingItemListener
import app.tabs.ImageSegmentationUtils
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.screens.EditorCallbacks
import naveen.LovelyRose.activities.tools.MultiModeTextWatcher
import naveen.LovelyRose.databinding.FragmentTextToolBinding
import naveen.LovelyRose.editor.data.FontFile
import ui.DelayedTask

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TextFragment : DialogFragment(), OnResourceSelectedListener {
    /**
     * Assigned in `onCreateView`, so anything touching it earlier throws.
     */
    lateinit var binding: FragmentTextToolBinding


    @JvmField
    var textStyle: TextStyle? = null
    /**
     * Returns the style or throws, so every caller needs either a style assigned before the view
     * exists or the defaults from `onViewCreated`.
     */
    fun getTextStyle(): TextStyle {
        return textStyle ?: throw UninitializedPropertyAccessException("lateinit property perfectTxt has not been initialized")
    }

    /**
     * Bound to the main looper so posted tasks such as `DelayedTask` run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned in `onViewCreated` with the font list and this fragment as its selection listener.
     */
    lateinit var fontAdapter: StickerIconAdapter
    /** The editor's callbacks that receive the result. */
    var editorListener: EditorCallbacks? = null

    /** Redraws the preview's background from the style (colour, alpha and corner). */
    fun updateBackground() = updateBackground(this)

    /**
     * Multiplies by screen density and truncates, e.g. 8 dp at density 2.75 gives 22.0, so 22 px.
     */
    fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * Needs `binding` and a style. The background steps overwrite one another, so the last one
     * that applies wins.
     */
    fun applyTextStyle() {
        val perfectTxt = getTextStyle()
        val textView: TextView = binding.textView

        // With `hasBackground` false the preview's current background is left as it is.
        if (perfectTxt.hasBackground) {
            if (perfectTxt.backgroundColor != 0) {
                textView.setBackgroundColor(perfectTxt.backgroundColor)
            }
            // Reapplies the colour with the style's alpha, e.g. alpha 128 on opaque red gives
            // half-transparent red. A `backgroundColor` of 0 still gets a background here.
            if (perfectTxt.backgroundAlpha < 255) {
                textView.setBackgroundColor(
                    Color.argb(
                        perfectTxt.backgroundAlpha,
                        Color.red(perfectTxt.backgroundColor),
                        Color.green(perfectTxt.backgroundColor),
                        Color.blue(perfectTxt.backgroundColor)
                    )
                )
            }
            // A positive radius replaces the plain colour with a rounded drawable that always
            // carries `backgroundAlpha`.
            if (perfectTxt.cornerRadius > 0) {
                val gradientDrawable = GradientDrawable().apply {
                    cornerRadius = dpToPx(perfectTxt.cornerRadius).toFloat()
                    setColor(
                        Color.argb(
                            perfectTxt.backgroundAlpha,
                            Color.red(perfectTxt.backgroundColor),
                            Color.green(perfectTxt.backgroundColor),
                            Color.blue(perfectTxt.backgroundColor)
                        )
                    )
                }
                textView.background = gradientDrawable
            }
        }
        // A value of 0 leaves the current vertical padding and the slider unchanged.
        if (perfectTxt.verticalPadding > 0) {
            textView.setPadding(textView.paddingLeft, dpToPx(perfectTxt.verticalPadding), textView.paddingRight, dpToPx(perfectTxt.verticalPadding))
            binding.seekBar2.progress = perfectTxt.verticalPadding
        }
        if (perfectTxt.horizontalPadding > 0) {
            // Sets raw, unconverted pixels and syncs the slider. Setting a slider's progress also
            // notifies its change listener.
            textView.setPadding(perfectTxt.horizontalPadding, textView.paddingTop, perfectTxt.horizontalPadding, textView.paddingBottom)
            binding.seekBar6.progress = perfectTxt.horizontalPadding

        }
        textView.text = perfectTxt.text
        // The text watcher is registered before this method first runs, so this `setText` reaches
        // it.
        binding.editText.setText(perfectTxt.text)
        // Horizontal padding is applied again here, converted from dp, and replaces the raw value
        // set above. This runs even when horizontalPadding is 0, which clears the horizontal
        // padding.
        textView.setPadding(dpToPx(perfectTxt.horizontalPadding), textView.paddingTop, dpToPx(perfectTxt.horizontalPadding), textView.paddingBottom)
        textView.setTextColor(perfectTxt.textColor)
        textView.textAlignment = perfectTxt.textAlignment
        // The plain `textSize` setter interprets the number as sp.
        textView.textSize = perfectTxt.textSize.toFloat()
       // Looks the font up by the stored name rather than by `fontIndex`.
       FontFile.setFontByName(requireContext(), textView, perfectTxt.fontName)
        textView.invalidate()
    }




    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the layout and keeps the binding that every later method uses.
        val view = inflater.inflate(R.layout.fragment_text_tool, container, false)
        binding = FragmentTextToolBinding.bind(view)
         return binding.root
     }

     /**
      * Stretches the dialog window to fill the screen with a transparent backdrop. If the window
      * is missing, it returns without changes.
      */
     override fun onStart() {
         super.onStart()
         dialog?.let {
             val window = it.window ?: return
             window.run {
                 setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                 setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
             }
         }
     }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
         // Defaults apply only when no style was assigned before the view was created. `textColor`
         // -1 is opaque white as an ARGB int.
         if (textStyle == null) {
             textStyle = TextStyle().apply {
                 text = ""
                 textSize = 30
                 fontName = "0.otf"
                 textColor = -1
                 textAlpha = 255
                 backgroundAlpha = 255
                 horizontalPadding = 12
                 fontIndex = 0
                 hasBackground = false
                 cornerRadius = 8
                 textAlignment = View.TEXT_ALIGNMENT_CENTER
             }
         }


         binding.contentLayout.visibility = View.GONE
         // Syncs the horizontal-padding slider before listeners are attached, so this change
         // notifies no listener.
         binding.seekBar6.progress = getTextStyle().horizontalPadding
        val editText: EditText = binding.editText
        editText.requestFocus()
        editText.textSize = 20f
        editText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // The trailing integers passed to the shared listener classes choose their behaviour
        // inside those classes.
        binding.seekBar3.setOnSeekBarChangeListener(TextStyleSeekListener(this, binding))
         binding.seekBar6.setOnSeekBarChangeListener(TextStyleSeekListener(binding, this, 1))
         binding.seekBar2.setOnSeekBarChangeListener(TextStyleSeekListener(binding, this, 2))
         binding.seekBar1.setOnSeekBarChangeListener(TextOpacitySeekListener(this, 0))
         binding.seekBar5.setOnSeekBarChangeListener(TextStyleSeekListener(binding, this, 3))
         binding.seekBar4.setOnSeekBarChangeListener(TextOpacitySeekListener( this,1))
         // Registered before `applyTextStyle` below, so its `setText` goes through this watcher.
         binding.editText.addTextChangedListener(MultiModeTextWatcher( this, 2))
         binding.checkBox.setOnCheckedChangeListener(TextToolCheckListener(this, 0))
         binding.recyclerView2.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
         binding.recyclerView2.adapter = LargeColorAdapter(requireActivity(), false, AlignItemListener(2, binding, this))
         binding.recyclerView1.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
         binding.recyclerView1.adapter = LargeColorAdapter(requireActivity(), false, SpacingItemListener(2, binding, this))
         binding.recyclerView3.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        fontAdapter = StickerIconAdapter(requireActivity(), FontFile.listFonts,  this)
         binding.recyclerView3.adapter = fontAdapter
         // Runs after all listeners are attached, so slider updates inside it reach them.
         applyTextStyle()
         // Once the keyboard height is known, lay out the panels for it
         if (requireContext().getSharedPreferences("photo_editor_app", 0).getInt("height_of_keyboard", -1) > 0) {
             val keyboardHeight = requireContext().getSharedPreferences("photo_editor_app", 0).getInt("height_of_keyboard", -1)
             handler.post(DelayedTask(keyboardHeight, 1, this))
         }
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val recyclerView = binding.recyclerView4
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setHasFixedSize(true)
        // The tool bar's icons come from the two resource arrays, and taps go to an
        // `ActionHandler` for this fragment and binding.
        val toolsAdapter = StickerIconAdapter(
            requireActivity(),
            ImageSegmentationUtils.loadBottomTools(
                requireContext(),
                R.array.tit_text_toolbar,
                R.array.txt_toolbar
            ),
            ActionHandler(2, this, binding)
        )
        recyclerView.adapter = toolsAdapter
        // Marks the first tool as selected and invokes its click handler, so its panel is showing
        // when the dialog opens.
        toolsAdapter.selectedPosition = 0
        (toolsAdapter.listener as ToolClickListener).onToolClick(0)
        toolsAdapter.notifyDataSetChanged()
     }

    /**
     * Back on the dialog: the editor's checkBackPress shows a text sticker hidden for editing again,
     * or, with no text placed, leaves the text tool.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        editorListener?.checkBackPress()
    }

    /**
     * `fontIndex` indexes `FontFile.listFonts`, and an out-of-range index throws. Both the name
     * and the index are stored so a later `applyTextStyle` restores the same font.
     */
    override fun onResourceSelected(fontIndex: Int) {

        FontFile.setFontByName(requireContext(), binding.textView, FontFile.listFonts[fontIndex])
        getTextStyle().apply {
            fontName = FontFile.listFonts[fontIndex]
            this.fontIndex = fontIndex
        }
     }

    companion object {
        @JvmStatic
        fun updateBackground(fragment: TextFragment) {
            val backgroundColor = fragment.getTextStyle().backgroundColor
            val red = Color.red(backgroundColor)
            val green = Color.green(backgroundColor)
            val blue = Color.blue(backgroundColor)
            val shapeDrawable = GradientDrawable()
            shapeDrawable.setColor(Color.argb(fragment.getTextStyle().backgroundAlpha, red, green, blue))
            shapeDrawable.cornerRadius = fragment.dpToPx(fragment.getTextStyle().cornerRadius).toFloat()
            fragment.binding.textView.background = shapeDrawable
        }

        @JvmStatic
        fun toggleKeyboard(context: Context, view: View, show: Boolean) {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
            if (show) {
                inputMethodManager.showSoftInput(view, 1)
            } else {
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }


}
