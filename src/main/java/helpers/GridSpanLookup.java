package helpers;

/** The grid span rule under the name the wallpaper screens use: app.wallpaper.GridSpanLookup. */
public final class GridSpanLookup extends app.wallpaper.GridSpanLookup {
    public GridSpanLookup(int mode) {
        super(mode);
    }
}
