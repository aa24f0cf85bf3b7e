package app.callbacks2;

/** A small declaration of a library type that a library branch of app.wallpaper.TabBoundsHelper / LayoutListener
 * (a merged class) names; nothing in the app creates that branch, it is kept compiling. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /**
     * Not rounded: 8 dp at density 2.75 is 22.0 px.
     */
    public static float dpToPx(android.content.Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The part of the window not covered by system windows such as the status bar.
     */
    public static android.graphics.Rect getWindowBounds(android.app.Activity activity) {
        android.graphics.Rect bounds = new android.graphics.Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(bounds);
        return bounds;
    }
}
