package text

/**
 * The style of a text sticker, edited in the text dialog and drawn by the text sticker. Sizes and
 * paddings are in dp (text size in sp), alphas 0..255. Several screens read the same field under
 * other names; those are the properties below the fields.
 */
class TextStyle {
    var text: String = ""
    var textSize: Int = 30
    /**
     * fontName and fontIndex are separate fields; setting one leaves the other as it was.
     */
    var fontName: String = "0.otf"
    var fontIndex: Int = 0
    /**
     * -1 is the ARGB int 0xFFFFFFFF, opaque white.
     */
    var textColor: Int = -1
    var textAlpha: Int = 255
    var hasBackground: Boolean = false
    var backgroundColor: Int = 0
    var backgroundAlpha: Int = 255
    var cornerRadius: Int = 8
    var horizontalPadding: Int = 12
    var verticalPadding: Int = 0
    var spacing: Int = 0
    var textAlignment: Int = 4

    /** The measured size of the preview when the dialog closed, in px. */
    var width: Int = 0
    var height: Int = 0

    /**
     * Each alias below reads and writes the backing field it names, so a value written under one
     * name shows under all of them.
     */
    var font: Int
        get() = fontIndex
        set(value) {
            fontIndex = value
        }
    var textTransparency: Int
        get() = textAlpha
        set(value) {
            textAlpha = value
        }
    var backgroundTransparency: Int
        get() = backgroundAlpha
        set(value) {
            backgroundAlpha = value
        }
    /**
     * showBackground and backgroundEnabled both stand for hasBackground.
     */
    var showBackground: Boolean
        get() = hasBackground
        set(value) {
            hasBackground = value
        }
    var backgroundEnabled: Boolean
        get() = hasBackground
        set(value) {
            hasBackground = value
        }
    /**
     * backgroundProgress is the corner radius, not a background alpha.
     */
    var backgroundProgress: Int
        get() = cornerRadius
        set(value) {
            cornerRadius = value
        }
    /**
     * paddingWidth and paddingHorizontal share horizontalPadding; paddingHeight and
     * paddingVertical share verticalPadding.
     */
    var paddingWidth: Int
        get() = horizontalPadding
        set(value) {
            horizontalPadding = value
        }
    var paddingHorizontal: Int
        get() = horizontalPadding
        set(value) {
            horizontalPadding = value
        }
    var paddingHeight: Int
        get() = verticalPadding
        set(value) {
            verticalPadding = value
        }
    var paddingVertical: Int
        get() = verticalPadding
        set(value) {
            verticalPadding = value
        }
    var textAlign: Int
        get() = textAlignment
        set(value) {
            textAlignment = value
        }
}
