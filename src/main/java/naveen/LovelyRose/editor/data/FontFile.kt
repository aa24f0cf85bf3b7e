package naveen.LovelyRose.editor.data

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

object FontFile {
    /** The font file names under the property name the text dialog reads. */
    @get:JvmName("fontNames")
    val listFonts: List<String>
        get() = getListFonts()

    fun getListFonts(): List<String> {
        // Indices 11 and 36 appear in neither list, so they are dropped. The result holds 39 names
        // in ascending order.
        val otfRange: List<IntRange> = listOf(0..6,8..9,18..18,23..23,34..35,37..38,40..40)
        val ttfRange: List<IntRange> = listOf(7..7,10..10,12..17,19..22,24..33,39..39)
        val range: IntRange = 0..40

        return range.mapNotNull { index ->
            // Check if the index is in OTF range
            val otfMatch = otfRange.any { range -> index in range }
            // Check if the index is in TTF range
            val ttfMatch = ttfRange.any { range -> index in range }

            when {
                // The OTF check comes first, so an index in both lists would get .otf.
                otfMatch -> "$index.otf"  // If in OTF range, use .otf extension
                ttfMatch -> "$index.ttf"  // If in TTF range, use .ttf extension
                else -> null  // If neither, filter out
            }
        }
    }
    fun setFontByName(context: Context, textView: TextView, name: String) {
        // The name is relative to assets/fonts, as returned by getListFonts (for example "7.ttf").
        // A missing asset makes createFromAsset throw.
        val typeface = Typeface.createFromAsset(context.getAssets(), "fonts/$name")
        textView.typeface = typeface
    }
}
