package app.menu;

/** A small declaration of a library type that a library branch of app.wallpaper.TabBoundsHelper / LayoutListener
 * (a merged class) names; nothing in the app creates that branch, it is kept compiling. */
public class CascadeMenuEntry {
    /**
     * Null until set; nothing here assigns it.
     */
    public MenuWindow window;
}
