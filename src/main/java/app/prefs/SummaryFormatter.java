package app.prefs;

/** A small declaration of a library type that a library branch of app.wallpaper.TabBoundsHelper / LayoutListener
 * (a merged class) names; nothing in the app creates that branch, it is kept compiling. */
public interface SummaryFormatter {
    /**
     * Returns the preference's summary text; declared only to keep compiling.
     */
    CharSequence getSummaryText(androidx.preference.Preference preference);
}
