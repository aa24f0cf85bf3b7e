/*
 * Binds the mirror tool layout. bind checks an inner container, the square layout, two
 * RecyclerViews, the toolbar and two plain views; it keeps all of them except the container and
 * toolbar, and the getters return them under the tool's names. inflate builds the tree and hands
 * it to bind, which throws a NullPointerException naming the first missing view.
 */
package naveen.LovelyRose.databinding;

import util.BitmapLoader;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import naveen.LovelyRose.R;
import naveen.LovelyRose.views.SquareLayout;

/**
 * getRoot and getRootLayout return the same root object. view3 is reachable only through its
 * public field.
 */
public final class ActivityMirrorToolBinding {
    public final ConstraintLayout rootView;

    public final SquareLayout mainLayout;
    public final RecyclerView propRecyclerView;
    public final RecyclerView recyclerViewAspect;
    public final View view2;
    public final View view3;

    /**
     * The two lists arrive in lookup order: the first becomes propRecyclerView and the second
     * recyclerViewAspect. Both are RecyclerView, so swapped arguments would still compile.
     */
    public ActivityMirrorToolBinding(ConstraintLayout rootView2, SquareLayout squareLayout,
            RecyclerView recyclerView, RecyclerView recyclerView2, View view2, View view3) {
        this.rootView = rootView2;
        this.mainLayout = squareLayout;
        this.propRecyclerView = recyclerView;
        this.recyclerViewAspect = recyclerView2;
        this.view2 = view2;
        this.view3 = view3;
    }

    /**
     * id is updated before each lookup, so the exception after the nested checks names the view
     * that came back null. The root itself must be a ConstraintLayout for the cast in the final
     * constructor call.
     */
    public static ActivityMirrorToolBinding bind(View rootView2) {
        int id = 2131362151;
        if ((ConstraintLayout) BitmapLoader.findView(rootView2, 2131362151) != null) {
            id = 2131362313;
            SquareLayout squareLayout = (SquareLayout) BitmapLoader.findView(rootView2, 2131362313);
            if (squareLayout != null) {
                id = 2131362457;
                RecyclerView recyclerView = (RecyclerView) BitmapLoader.findView(rootView2, 2131362457);
                if (recyclerView != null) {
                    id = 2131362483;
                    RecyclerView recyclerView2 = (RecyclerView) BitmapLoader.findView(rootView2, 2131362483);
                    if (recyclerView2 != null) {
                        id = 2131362658;
                        if ((Toolbar) BitmapLoader.findView(rootView2, 2131362658) != null) {
                            id = 2131362725;
                            // The two plain views are kept as View with no cast, so a view of any
                            // class with these ids passes.
                            View view2 = BitmapLoader.findView(rootView2, 2131362725);
                            if (view2 != null) {
                                id = 2131362730;
                                View view3 = BitmapLoader.findView(rootView2, 2131362730);
                                if (view3 != null) {
                                    return new ActivityMirrorToolBinding((ConstraintLayout) rootView2, squareLayout, recyclerView, recyclerView2, view2, view3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    public static ActivityMirrorToolBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, leaving the caller to attach the root.
        return bind(inflater.inflate(R.layout.activity_mirror_tool, null, false));
    }

    // The names the mirror tool uses for these views.

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /** The square area MirrorView is added to. */
    public SquareLayout getMirrorView() {
        return mainLayout;
    }

    /** The 2D/3D thumbnail list. */
    public RecyclerView getPrimaryRecycler() {
        return propRecyclerView;
    }

    /** The bottom tool strip (2D, 3D). */
    public RecyclerView getSecondaryRecycler() {
        return recyclerViewAspect;
    }

    /**
     * Returns view2, the first of the two plain views found in bind.
     */
    public View getFirstSpacerView() {
        return view2;
    }
}
