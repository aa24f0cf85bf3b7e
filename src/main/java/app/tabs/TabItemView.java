package app.tabs;

/** A small declaration of a library type that a library branch of app.wallpaper.TabBoundsHelper / LayoutListener
 * (a merged class) names; nothing in the app creates that branch, it is kept compiling. */
public class TabItemView extends android.widget.LinearLayout {
    public TabItemView(android.content.Context context) {
        super(context);
    }

    /**
     * The full laid-out width, padding included; zero before the first layout pass.
     */
    public int getContentWidth() {
        return getWidth();
    }

    public int getContentHeight() {
        return getHeight();
    }
}
