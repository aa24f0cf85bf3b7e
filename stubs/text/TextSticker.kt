/* Stand-in for the sticker-view library that the editor's sticker layer is built on (not served here), written
 * from the app's calls: the text sticker draws a TextStyle (the text dialog's result) as a picture, and keeps the
 * style so the text can be edited again. Kotlin, so that it reads TextStyle's properties however they are declared. */
package text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import sticker.Sticker
import kotlin.math.ceil
import kotlin.math.max

/**
 * The text in its font, size (sp), colour and text alpha, aligned as the style says, inside its padding (dp); with
 * the background on, a rounded rectangle (corner in dp) of the background colour and alpha behind it.
 */
class TextSticker(context: Context, style: TextStyle) : Sticker() {
    /** The sticker's own copy: what the caller does with its style later does not change the drawn sticker. */
    private val style: TextStyle = copyOf(style)

    /** A copy of the style the sticker was made with (the text dialog edits it without touching the sticker). */
    val textStyle: TextStyle
        get() = copyOf(style)

    private val density = context.resources.displayMetrics.density
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val layout: StaticLayout
    private val paddingX: Float
    private val paddingY: Float
    private val contentWidth: Int
    private val contentHeight: Int

    init {
        val text: String = style.text
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, style.textSize.toFloat(), context.resources.displayMetrics
        )
        textPaint.typeface = try {
            Typeface.createFromAsset(context.assets, "fonts/" + style.fontName)
        } catch (e: RuntimeException) {
            Typeface.DEFAULT
        }
        val width = max(1, ceil(StaticLayout.getDesiredWidth(text, textPaint)).toInt())
        layout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
            .setAlignment(alignment(style.textAlignment))
            .build()
        paddingX = style.horizontalPadding.toFloat() * density
        paddingY = style.verticalPadding.toFloat() * density
        contentWidth = ceil(width + 2 * paddingX).toInt()
        contentHeight = ceil(layout.height + 2 * paddingY).toInt()
    }

    override fun getWidth(): Int = contentWidth

    override fun getHeight(): Int = contentHeight

    override fun drawContent(canvas: Canvas) {
        val fade = alpha / 255f
        if (style.hasBackground) {
            val color = style.backgroundColor
            backgroundPaint.color = Color.argb(
                (style.backgroundAlpha.toFloat() * fade).toInt(), Color.red(color), Color.green(color), Color.blue(color)
            )
            val corner = style.cornerRadius.toFloat() * density
            canvas.drawRoundRect(RectF(0f, 0f, contentWidth.toFloat(), contentHeight.toFloat()), corner, corner, backgroundPaint)
        }
        val color = style.textColor
        textPaint.color = Color.argb(
            (style.textAlpha.toFloat() * fade).toInt(), Color.red(color), Color.green(color), Color.blue(color)
        )
        canvas.save()
        canvas.translate(paddingX, paddingY)
        layout.draw(canvas)
        canvas.restore()
    }

    private fun alignment(textAlignment: Int): Layout.Alignment = when (textAlignment) {
        View.TEXT_ALIGNMENT_CENTER -> Layout.Alignment.ALIGN_CENTER
        View.TEXT_ALIGNMENT_TEXT_END, View.TEXT_ALIGNMENT_VIEW_END -> Layout.Alignment.ALIGN_OPPOSITE
        else -> Layout.Alignment.ALIGN_NORMAL
    }

    private fun copyOf(from: TextStyle): TextStyle = TextStyle().also {
        it.text = from.text
        it.textSize = from.textSize
        it.fontName = from.fontName
        it.fontIndex = from.fontIndex
        it.textColor = from.textColor
        it.textAlpha = from.textAlpha
        it.hasBackground = from.hasBackground
        it.backgroundColor = from.backgroundColor
        it.backgroundAlpha = from.backgroundAlpha
        it.cornerRadius = from.cornerRadius
        it.horizontalPadding = from.horizontalPadding
        it.verticalPadding = from.verticalPadding
        it.spacing = from.spacing
        it.textAlignment = from.textAlignment
        it.width = from.width
        it.height = from.height
    }
}
