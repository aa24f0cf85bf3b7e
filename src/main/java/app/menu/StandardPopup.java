package app.menu;

/** A small declaration of a library type that a library branch of app.wallpaper.TabBoundsHelper / LayoutListener
 * (a merged class) names; nothing in the app creates that branch, it is kept compiling. */
public class StandardPopup {
    public MenuWindow popupWindow;
    public android.view.View anchorView;

    /**
     * This always reports not showing, and dismiss() below does nothing.
     */
    public boolean isShowing() {
        return false;
    }

    public void dismiss() {
    }
}
