/*
 * Binds the text tool panel: bind walks twenty-four ids in a fixed order, keeps sixteen of the
 * found views, and passes them with the root to the constructor. The constructor stores each view
 * under its layout-derived name and again under one or more other names, so several fields can
 * point at the same SeekBar, CheckBox, ScrollView or RecyclerView. Five of the other fields come
 * from three ids looked up inside the root, and bind never checks those ids. inflate builds the
 * tree without a parent, and getRoot hands back the ConstraintLayout to display.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.R;

public final class FragmentTextToolBinding {
    public final ConstraintLayout rootView;
    public final CheckBox checkboxBold;
    /**
     * The inner ConstraintLayout with id layout; controlPanel refers to the same object.
     */
    public final ConstraintLayout layout;
    public final ScrollView layoutMenu;
    public final RecyclerView recycleViewAlci;
    public final RecyclerView recycleViewColorBackground;
    public final RecyclerView recycleViewColorStroke;
    public final RecyclerView recycleViewColorText;
    public final SeekBar seekbarAlpha;
    public final SeekBar seekbarCorner;
    public final SeekBar seekbarSpace;
    public final SeekBar seekbarSroke;
    public final SeekBar seekbarTextBackgroundPadding;
    public final SeekBar seekbarTextSize;
    public final ConstraintLayout textLayout;
    /**
     * Although named textView, this view is an EditText, and previewText and tvPreview both refer
     * to it.
     */
    public final EditText textView;
    /**
     * The only one of the five text_view TextViews that is kept; bind checks text_view1 to
     * text_view4 but discards them.
     */
    public final TextView textView5;

    /** The same view under the name the adapters use. */
    public final EditText previewText;
    /** The same view under the name the adapters use. */
    public final EditText tvPreview;
    /** The same view under the name the adapters use. */
    public final EditText editText;
    /** The same view under the name the adapters use. */
    public final EditText tvEdit;
    /** The same view under the name the adapters use. */
    public final SeekBar seekBar1;
    /** The same view under the name the adapters use. */
    public final SeekBar sbBackgroundOpacity;
    /** The same view under the name the adapters use. */
    public final SeekBar seekBar2;
    /** The same view under the name the adapters use. */
    public final SeekBar sbPaddingVertical;
    /** The same view under the name the adapters use. */
    public final SeekBar seekBar3;
    /** The same view under the name the adapters use. */
    public final SeekBar sbTextOpacity;
    /** The same view under the name the adapters use. */
    public final SeekBar seekBar4;
    /** The same view under the name the adapters use. */
    public final SeekBar seekBar5;
    /** The same view under the name the adapters use. */
    public final SeekBar sbTextSize;
    /** The same view under the name the adapters use. */
    public final SeekBar seekBar6;
    /** The same view under the name the adapters use. */
    public final SeekBar sbPaddingHorizontal;
    /** The same view under the name the adapters use. */
    public final SeekBar sbSpacing;
    /** The same view under the name the adapters use. */
    public final CheckBox checkBox;
    /** The same view under the name the adapters use. */
    public final CheckBox cbBackground;
    /** The same view under the name the adapters use. */
    public final CheckBox toggleButton;
    /** The same view under the name the adapters use. */
    public final ScrollView contentLayout;
    /** The same view under the name the adapters use. */
    public final ScrollView llBrushSettings;
    /** The same view under the name the adapters use. */
    public final LinearLayout llColorPicker;
    /** The same view under the name the adapters use. */
    public final ConstraintLayout controlPanel;
    /** The same view under the name the adapters use. */
    public final ConstraintLayout previewLayout;
    /** The same view under the name the adapters use. */
    public final RecyclerView recyclerView1;
    /** The same view under the name the adapters use. */
    public final RecyclerView recyclerView2;
    /** The same view under the name the adapters use. */
    public final RecyclerView recyclerView3;
    /** The same view under the name the adapters use. */
    public final RecyclerView recyclerView4;

    /**
     * When called from bind, every parameter is already non-null. A direct caller passing null
     * leaves that field and its aliases null. A null rootView makes the findViewById calls below
     * throw NullPointerException.
     */
    public FragmentTextToolBinding(ConstraintLayout rootView, CheckBox checkboxBold, ConstraintLayout layout, ScrollView layoutMenu, RecyclerView recycleViewAlci, RecyclerView recycleViewColorBackground, RecyclerView recycleViewColorStroke, RecyclerView recycleViewColorText, SeekBar seekbarAlpha, SeekBar seekbarCorner, SeekBar seekbarSpace, SeekBar seekbarSroke, SeekBar seekbarTextBackgroundPadding, SeekBar seekbarTextSize, ConstraintLayout textLayout, EditText textView, TextView textView5) {
        this.rootView = rootView;
        this.checkboxBold = checkboxBold;
        this.layout = layout;
        this.layoutMenu = layoutMenu;
        this.recycleViewAlci = recycleViewAlci;
        this.recycleViewColorBackground = recycleViewColorBackground;
        this.recycleViewColorStroke = recycleViewColorStroke;
        this.recycleViewColorText = recycleViewColorText;
        this.seekbarAlpha = seekbarAlpha;
        this.seekbarCorner = seekbarCorner;
        this.seekbarSpace = seekbarSpace;
        this.seekbarSroke = seekbarSroke;
        this.seekbarTextBackgroundPadding = seekbarTextBackgroundPadding;
        this.seekbarTextSize = seekbarTextSize;
        this.textLayout = textLayout;
        this.textView = textView;
        this.textView5 = textView5;
        // previewText and tvPreview alias the EditText found under text_view; they are not a
        // separate preview widget.
        this.previewText = textView;
        this.tvPreview = textView;
        // editText and tvEdit come from the same id, text_tool_edit, which bind never checks. Both
        // are null when the layout lacks that view, and otherwise both hold the same view, since
        // each search finds the same first match.
        this.editText = rootView.findViewById(R.id.text_tool_edit);
        this.tvEdit = rootView.findViewById(R.id.text_tool_edit);
        // The aliases do not follow field order: seekBar1 and sbBackgroundOpacity both mean
        // seekbar_sroke, seekBar3 and sbTextOpacity mean seekbar_alpha, and seekBar4 alone means
        // seekbar_corner. Repointing an alias changes which setting every user of that name
        // drives.
        this.seekBar1 = seekbarSroke;
        this.sbBackgroundOpacity = seekbarSroke;
        // The vertical padding bar is found by text_tool_padding_vertical, outside bind's checks.
        // If it is missing, seekBar2 and sbPaddingVertical are null, while seekBar6 and
        // sbPaddingHorizontal still point at seekbar_text_background_padding.
        this.seekBar2 = rootView.findViewById(R.id.text_tool_padding_vertical);
        this.sbPaddingVertical = rootView.findViewById(R.id.text_tool_padding_vertical);
        this.seekBar3 = seekbarAlpha;
        this.sbTextOpacity = seekbarAlpha;
        this.seekBar4 = seekbarCorner;
        this.seekBar5 = seekbarTextSize;
        this.sbTextSize = seekbarTextSize;
        this.seekBar6 = seekbarTextBackgroundPadding;
        this.sbPaddingHorizontal = seekbarTextBackgroundPadding;
        // sbSpacing is the only second name for seekbar_space.
        this.sbSpacing = seekbarSpace;
        // Three names share the one bold CheckBox. A checked-change listener set through
        // cbBackground or toggleButton therefore replaces one set through checkBox, because they
        // are the same object.
        this.checkBox = checkboxBold;
        this.cbBackground = checkboxBold;
        this.toggleButton = checkboxBold;
        // contentLayout and llBrushSettings both reach the ScrollView layout_menu.
        this.contentLayout = layoutMenu;
        this.llBrushSettings = layoutMenu;
        // The generic findViewById result is cast to LinearLayout on assignment. A view of another
        // type under text_tool_color_picker throws ClassCastException here, and an absent one
        // leaves the field null.
        this.llColorPicker = rootView.findViewById(R.id.text_tool_color_picker);
        this.controlPanel = layout;
        this.previewLayout = textLayout;
        // The recyclerView numbers follow neither layout order nor name order: 1 is the background
        // colours, 2 the text colours, 3 recycle_view_alci and 4 the stroke colours.
        this.recyclerView1 = recycleViewColorBackground;
        this.recyclerView2 = recycleViewColorText;
        this.recyclerView3 = recycleViewAlci;
        this.recyclerView4 = recycleViewColorStroke;
    }

    /**
     * Each lookup sets i first, so the exception names the first missing id in the order below.
     * For example, with checkbox_bold and layout present but layout_menu missing, the message
     * names layout_menu even if later views are also absent.
     */
    public static FragmentTextToolBinding bind(View view) {
        int i = R.id.checkbox_bold;
        // The cast is applied to the lookup result, so a view of the wrong type under an id throws
        // ClassCastException instead of the missing-view message.
        CheckBox checkboxBold = (CheckBox) BitmapLoader.findViewById(view, R.id.checkbox_bold);
        if (checkboxBold != null) {
            i = R.id.layout;
            ConstraintLayout layout = (ConstraintLayout) BitmapLoader.findViewById(view, R.id.layout);
            if (layout != null) {
                i = R.id.layout_menu;
                ScrollView layoutMenu = (ScrollView) BitmapLoader.findViewById(view, R.id.layout_menu);
                if (layoutMenu != null) {
                    i = R.id.recycle_view_alci;
                    RecyclerView recycleViewAlci = (RecyclerView) BitmapLoader.findViewById(view, R.id.recycle_view_alci);
                    if (recycleViewAlci != null) {
                        i = R.id.recycle_view_color_background;
                        RecyclerView recycleViewColorBackground = (RecyclerView) BitmapLoader.findViewById(view, R.id.recycle_view_color_background);
                        if (recycleViewColorBackground != null) {
                            i = R.id.recycle_view_color_stroke;
                            RecyclerView recycleViewColorStroke = (RecyclerView) BitmapLoader.findViewById(view, R.id.recycle_view_color_stroke);
                            if (recycleViewColorStroke != null) {
                                i = R.id.recycle_view_color_text;
                                RecyclerView recycleViewColorText = (RecyclerView) BitmapLoader.findViewById(view, R.id.recycle_view_color_text);
                                if (recycleViewColorText != null) {
                                    i = R.id.seekbar_alpha;
                                    SeekBar seekbarAlpha = (SeekBar) BitmapLoader.findViewById(view, R.id.seekbar_alpha);
                                    if (seekbarAlpha != null) {
                                        i = R.id.seekbar_corner;
                                        SeekBar seekbarCorner = (SeekBar) BitmapLoader.findViewById(view, R.id.seekbar_corner);
                                        if (seekbarCorner != null) {
                                            i = R.id.seekbar_space;
                                            SeekBar seekbarSpace = (SeekBar) BitmapLoader.findViewById(view, R.id.seekbar_space);
                                            if (seekbarSpace != null) {
                                                i = R.id.seekbar_sroke;
                                                SeekBar seekbarSroke = (SeekBar) BitmapLoader.findViewById(view, R.id.seekbar_sroke);
                                                if (seekbarSroke != null) {
                                                    i = R.id.seekbar_text_background_padding;
                                                    SeekBar seekbarTextBackgroundPadding = (SeekBar) BitmapLoader.findViewById(view, R.id.seekbar_text_background_padding);
                                                    if (seekbarTextBackgroundPadding != null) {
                                                        i = R.id.seekbar_text_size;
                                                        SeekBar seekbarTextSize = (SeekBar) BitmapLoader.findViewById(view, R.id.seekbar_text_size);
                                                        if (seekbarTextSize != null) {
                                                            i = R.id.text_layout;
                                                            ConstraintLayout textLayout = (ConstraintLayout) BitmapLoader.findViewById(view, R.id.text_layout);
                                                            // Kept as textLayout and exposed again as
                                                            // previewLayout.
                                                            if (textLayout != null) {
                                                                // text_layout1 to text_layout3 must exist as
                                                                // TextViews, but none of them is kept in the
                                                                // binding.
                                                                i = R.id.text_layout1;
                                                                if (((TextView) BitmapLoader.findViewById(view, R.id.text_layout1)) != null) {
                                                                    i = R.id.text_layout2;
                                                                    if (((TextView) BitmapLoader.findViewById(view, R.id.text_layout2)) != null) {
                                                                        i = R.id.text_layout3;
                                                                        if (((TextView) BitmapLoader.findViewById(view, R.id.text_layout3)) != null) {
                                                                            // text_view must be an EditText, because the lookup
                                                                            // result is cast to EditText.
                                                                            i = R.id.text_view;
                                                                            EditText textView = (EditText) BitmapLoader.findViewById(view, R.id.text_view);
                                                                            if (textView != null) {
                                                                                // text_view1 to text_view4 are only checked for
                                                                                // presence.
                                                                                i = R.id.text_view1;
                                                                                if (((TextView) BitmapLoader.findViewById(view, R.id.text_view1)) != null) {
                                                                                    i = R.id.text_view2;
                                                                                    if (((TextView) BitmapLoader.findViewById(view, R.id.text_view2)) != null) {
                                                                                        i = R.id.text_view3;
                                                                                        if (((TextView) BitmapLoader.findViewById(view, R.id.text_view3)) != null) {
                                                                                            i = R.id.text_view4;
                                                                                            if (((TextView) BitmapLoader.findViewById(view, R.id.text_view4)) != null) {
                                                                                                i = R.id.text_view5;
                                                                                                TextView textView5 = (TextView) BitmapLoader.findViewById(view, R.id.text_view5);
                                                                                                if (textView5 != null) {
                                                                                                    // textView8 is the last required view; it too is
                                                                                                    // checked and then dropped.
                                                                                                    i = R.id.textView8;
                                                                                                    if (((TextView) BitmapLoader.findViewById(view, R.id.textView8)) != null) {
                                                                                                        // The root is cast to ConstraintLayout only once all
                                                                                                        // checks pass, so a different root type fails here
                                                                                                        // with ClassCastException.
                                                                                                        return new FragmentTextToolBinding((ConstraintLayout) view, checkboxBold, layout, layoutMenu, recycleViewAlci, recycleViewColorBackground, recycleViewColorStroke, recycleViewColorText, seekbarAlpha, seekbarCorner, seekbarSpace, seekbarSroke, seekbarTextBackgroundPadding, seekbarTextSize, textLayout, textView, textView5);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentTextToolBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the root's layout attributes are not applied until the caller
        // attaches the view.
        return bind(layoutInflater.inflate(R.layout.fragment_text_tool, null, false));
    }

    /**
     * Returns the same ConstraintLayout that bind received, which is the view to add to the
     * screen.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
