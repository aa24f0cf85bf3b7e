package helpers;

/** The binding classes' view lookup under this package's name: the one in {@link util.BitmapLoader}. */
public final class BitmapLoader extends util.BitmapLoader {
    /**
     * Private constructor: the class only gives util.BitmapLoader's static members this package's
     * name and is never instantiated.
     */
    private BitmapLoader() {
    }
}
