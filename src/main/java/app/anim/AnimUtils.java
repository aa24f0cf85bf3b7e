package app.anim;

/** A small declaration of a library type that a library branch of app.wallpaper.TabBoundsHelper / LayoutListener
 * (a merged class) names; nothing in the app creates that branch, it is kept compiling. */
public final class AnimUtils {
    private AnimUtils() {
    }

    public static int lerp(int from, int to, float fraction) {
        // Example: from 10 to 20 at 0.25 gives 10 + round(2.5) = 13.
        return from + Math.round(fraction * (to - from));
    }
}
