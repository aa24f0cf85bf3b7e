package app.widget;

/** A small declaration of a library type that a library branch of app.wallpaper.TabBoundsHelper / LayoutListener
 * (a merged class) names; nothing in the app creates that branch, it is kept compiling. */
/* NavigationView with the fields its own inset-scrim layout listener reads: l tmpLocation, i the menu presenter,
 * o/p the top/bottom inset scrim flags. */
public class InsetNavigationView extends com.google.android.material.navigation.NavigationView {
    public final int[] l = new int[2];
    public app.callbacks2.MenuHeaderPresenter i = new app.callbacks2.MenuHeaderPresenter();
    public boolean o = true;
    public boolean p = true;

    /**
     * Only this one-argument constructor exists, so the view can be built in code but not inflated
     * from XML, which needs (Context, AttributeSet).
     */
    public InsetNavigationView(android.content.Context context) {
        super(context);
    }
}
