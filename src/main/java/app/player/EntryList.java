package app.player;

/** A small declaration of a library type that a library branch of app.wallpaper.TabBoundsHelper / LayoutListener
 * (a merged class) names; nothing in the app creates that branch, it is kept compiling. */
public interface EntryList extends app.media.MediaEntry {
    /**
     * Count of entries; declared only so the naming branch compiles.
     */
    int size();
}
