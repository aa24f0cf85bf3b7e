/*
 * Checks that the apply screen's layout contains every expected child view, but keeps only one of
 * them. bind looks up thirty ids in a fixed nested order and casts each result to its expected
 * widget class. Only the untyped view found for one id is kept, as overlayView. The first lookup
 * that returns null stops the walk and throws a NullPointerException naming that id's resource,
 * while a view of the wrong class throws ClassCastException at its cast.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import naveen.LovelyRose.liveWallpaper.UEnginePackage.Views.LiveWallpaperViewUgl;

import naveen.LovelyRose.R;

public final class ActivityApplyBinding {
    /**
     * The view found under the twenty-ninth id checked. It is not cast, so any View subclass is
     * accepted there.
     */
    public final View overlayView;

    /**
     * The constructor takes only that one view, so the binding holds no reference to the root or
     * to any other checked child.
     */
    public ActivityApplyBinding(View view) {
        this.overlayView = view;
    }

    /**
     * A binding is returned only when every check passes. Twenty-nine of the thirty results are
     * tested against null and then dropped, so those lookups serve solely as a check of the
     * layout's shape.
     */
    public static ActivityApplyBinding bind(View view) {
        // i is reassigned just before each lookup, so at the throw it holds the id of the first
        // view that came back null. For example, if the first five lookups succeed and the sixth
        // returns null, i holds the sixth id and the message names that view.
        int i = 2131361914;
        if (((LinearLayout) BitmapLoader.findChildViewById(view, 2131361914)) != null) {
            i = 2131361924;
            // Each cast is applied before the null test. Casting null is allowed, so a missing
            // view reaches the throw, while a present view of another class fails right at its
            // cast.
            if (((ImageView) BitmapLoader.findChildViewById(view, 2131361924)) != null) {
                i = 2131361932;
                if (((LinearLayout) BitmapLoader.findChildViewById(view, 2131361932)) != null) {
                    i = 2131361935;
                    if (((ImageView) BitmapLoader.findChildViewById(view, 2131361935)) != null) {
                        i = 2131361953;
                        if (((LinearLayout) BitmapLoader.findChildViewById(view, 2131361953)) != null) {
                            i = 2131361987;
                            if (((LinearLayout) BitmapLoader.findChildViewById(view, 2131361987)) != null) {
                                i = 2131362008;
                                // First of three SeekBar checks. In all, the walk checks nine
                                // LinearLayouts, thirteen ImageViews, three SeekBars, two
                                // Switches, one live wallpaper view, one TextView and one untyped
                                // View.
                                if (((SeekBar) BitmapLoader.findChildViewById(view, 2131362008)) != null) {
                                    i = 2131362119;
                                    // A Switch check; the second Switch comes much later in the
                                    // chain.
                                    if (((Switch) BitmapLoader.findChildViewById(view, 2131362119)) != null) {
                                        i = 2131362141;
                                        // Six ImageView ids follow one another here. Each is
                                        // checked on its own, so the error message says exactly
                                        // which one is absent.
                                        if (((ImageView) BitmapLoader.findChildViewById(view, 2131362141)) != null) {
                                            i = 2131362142;
                                            if (((ImageView) BitmapLoader.findChildViewById(view, 2131362142)) != null) {
                                                i = 2131362143;
                                                if (((ImageView) BitmapLoader.findChildViewById(view, 2131362143)) != null) {
                                                    i = 2131362144;
                                                    if (((ImageView) BitmapLoader.findChildViewById(view, 2131362144)) != null) {
                                                        i = 2131362145;
                                                        if (((ImageView) BitmapLoader.findChildViewById(view, 2131362145)) != null) {
                                                            i = 2131362146;
                                                            if (((ImageView) BitmapLoader.findChildViewById(view, 2131362146)) != null) {
                                                                i = 2131362262;
                                                                if (((LinearLayout) BitmapLoader.findChildViewById(view, 2131362262)) != null) {
                                                                    i = 2131362266;
                                                                    // The exact live wallpaper view class must be
                                                                    // present at this id; a plain View or another widget
                                                                    // placed there throws ClassCastException.
                                                                    if (((LiveWallpaperViewUgl) BitmapLoader.findChildViewById(view, 2131362266)) != null) {
                                                                        i = 2131362320;
                                                                        if (((ImageView) BitmapLoader.findChildViewById(view, 2131362320)) != null) {
                                                                            i = 2131362399;
                                                                            if (((LinearLayout) BitmapLoader.findChildViewById(view, 2131362399)) != null) {
                                                                                i = 2131362400;
                                                                                if (((LinearLayout) BitmapLoader.findChildViewById(view, 2131362400)) != null) {
                                                                                    i = 2131362422;
                                                                                    if (((LinearLayout) BitmapLoader.findChildViewById(view, 2131362422)) != null) {
                                                                                        i = 2131362446;
                                                                                        // Four more ImageViews are checked the same way, and
                                                                                        // none of them is kept.
                                                                                        if (((ImageView) BitmapLoader.findChildViewById(view, 2131362446)) != null) {
                                                                                            i = 2131362447;
                                                                                            if (((ImageView) BitmapLoader.findChildViewById(view, 2131362447)) != null) {
                                                                                                i = 2131362448;
                                                                                                if (((ImageView) BitmapLoader.findChildViewById(view, 2131362448)) != null) {
                                                                                                    i = 2131362449;
                                                                                                    if (((ImageView) BitmapLoader.findChildViewById(view, 2131362449)) != null) {
                                                                                                        i = 2131362549;
                                                                                                        // Two SeekBar checks in a row; as with every check
                                                                                                        // before the stored view, only presence and type
                                                                                                        // matter.
                                                                                                        if (((SeekBar) BitmapLoader.findChildViewById(view, 2131362549)) != null) {
                                                                                                            i = 2131362561;
                                                                                                            if (((SeekBar) BitmapLoader.findChildViewById(view, 2131362561)) != null) {
                                                                                                                i = 2131362607;
                                                                                                                // The second Switch check, with the same
                                                                                                                // cast-then-null-test pattern.
                                                                                                                if (((Switch) BitmapLoader.findChildViewById(view, 2131362607)) != null) {
                                                                                                                    i = 2131362636;
                                                                                                                    // The only TextView in the chain.
                                                                                                                    if (((TextView) BitmapLoader.findChildViewById(view, 2131362636)) != null) {
                                                                                                                        i = 2131362729;
                                                                                                                        // The only lookup whose result is stored. It stays a
                                                                                                                        // plain View and becomes overlayView once the final
                                                                                                                        // check passes.
                                                                                                                        View findViewById = BitmapLoader.findChildViewById(view, 2131362729);
                                                                                                                        if (findViewById != null) {
                                                                                                                            i = 2131362742;
                                                                                                                            // The last required child. Reaching its body means
                                                                                                                            // all thirty lookups returned views of the expected
                                                                                                                            // classes.
                                                                                                                            if (((LinearLayout) BitmapLoader.findChildViewById(view, 2131362742)) != null) {
                                                                                                                                // The root view must be a ConstraintLayout
                                                                                                                                ConstraintLayout rootView = (ConstraintLayout) view;
                                                                                                                                // Only the stored view goes into the binding; the
                                                                                                                                // view passed to bind is not kept.
                                                                                                                                return new ActivityApplyBinding(findViewById);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. getResourceName turns i into its
        // package:type/entry name, and it throws Resources.NotFoundException instead if the id is
        // unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityApplyBinding inflate(LayoutInflater layoutInflater) {
        // Inflates activity_apply with no parent and attachToRoot false, then validates the result
        // through bind.
        return bind(layoutInflater.inflate(R.layout.activity_apply, null, false));
    }
}
