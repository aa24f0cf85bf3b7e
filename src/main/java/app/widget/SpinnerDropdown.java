package app.widget;

/** A small declaration of a library type that a library branch of app.wallpaper.TabBoundsHelper / LayoutListener
 * (a merged class) names; nothing in the app creates that branch, it is kept compiling. */
public class SpinnerDropdown {
    public android.view.View spinner;
    public final android.graphics.Rect visibleRect = new android.graphics.Rect();

    /**
     * All three methods are empty, so calling them changes nothing, not even visibleRect.
     */
    public void computeContentWidth() {
    }

    public void show() {
    }

    public void dismiss() {
    }
}
