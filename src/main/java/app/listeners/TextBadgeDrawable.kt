/*
 * Draws a text label inside a right-pointing, arrow-shaped tag filled with a diagonal two-color
 * gradient. The init block measures the text with a bold white paint and derives the tag height
 * and spacing from the font. It sizes the bounds and the gradient once, and draw reuses those
 * values on every call.
 */
package app.listeners

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable

class TextBadgeDrawable(
    textSize: Int,
    text: String,
    startColor: Int,
    endColor: Int
) : Drawable() {

    private val text
            : String
    private val textPaint
            : Paint
    private val bubblePaint
            : Paint
    private val charWidth
            : Float
    private val bubbleHeight
            : Float
    private val baselineOffset
            : Float
    private val spacing
            : Float


    init {
        this.text =
            text
        this.textPaint =
            Paint()

        this.textPaint.color =
            Color.WHITE

        this.textPaint.textSize =
            textSize.toFloat()

        this.textPaint.isAntiAlias =
            true

        this.textPaint.isFakeBoldText =
            true

        this.textPaint.textAlign =
            Paint.Align.LEFT

        this.textPaint.typeface =
            Typeface.DEFAULT_BOLD

        val textContentWidth =
            this.textPaint.measureText(
                text
            )

        val textContentHeight =
            this.textPaint.measureText(
                "m"
            )

        // The width of a narrow glyph serves as both the left inset of the text and the spacing
        // unit.
        this.charWidth =
            this.textPaint.measureText(
                "l"
            )

        this.baselineOffset =
            this.textPaint.fontMetrics.descent / 2

        this.spacing =
            charWidth

        val baseline =
            textPaint.fontMetrics.ascent * -1

        val width =
            0f +
                    spacing +
                    textContentWidth

        // Tag height is the font's ascent, negated because it is negative, plus one spacing above
        // and below; an ascent of -20 and spacing of 6 give 32.
        this.bubbleHeight =
            baseline +
                    spacing * 2

        this.bubblePaint =
            Paint()
        .apply {
            isAntiAlias = true
            pathEffect =
                CornerPathEffect(
                    bubbleHeight / 8
                )
        }

        // A new Drawable starts with empty bounds, so this sets right to the text area plus half
        // the tag height and bottom to the tag height. Spacing 6, text width 40 and height 32 give
        // 62 by 32.
        setBounds(
            Rect(
                bounds.left,
                bounds.top,
                bounds.right + width.toInt() + (bubbleHeight / 2f).toInt(),
                bounds.bottom + bubbleHeight.toInt()
            )
        )

        // Runs from bottom-left to the top of the text width and mirrors beyond that, so the tip
        // repeats the colors in reverse.
        val gradient =
            LinearGradient(
                0f,
                bubbleHeight,
                width,
                0f,
                startColor,
                endColor,
                Shader.TileMode.MIRROR
            )

        bubblePaint.shader = gradient
    }

    override fun draw(
        canvas: Canvas
    ) {

        // Points are measured from the canvas origin, and only the right edge follows bounds, so
        // the tip sits at bounds.right, half way down.
        val path =
            Path().apply {
                moveTo(0f, 0f)
                lineTo(bounds.right - bubbleHeight / 2, 0f)
                lineTo(bounds.right.toFloat(), bubbleHeight / 2)
                lineTo(bounds.right - bubbleHeight / 2, bubbleHeight)
                lineTo(0f, bubbleHeight)
                close()
            }

        canvas.drawPath(
            path,
            bubblePaint
        )
        // Text starts one charWidth in, with its baseline one spacing and half a descent above the
        // tag's bottom.
        canvas.drawText(
            text,
            bounds.left + charWidth,
            bubbleHeight - baselineOffset - spacing,
            textPaint
        )
    }

    /**
     * Alpha and color filter reach only the gradient fill; the white text is unaffected.
     */
    override fun setAlpha(
        alpha: Int
    ) {
        bubblePaint.alpha = alpha
    }

    override fun setColorFilter(
        colorFilter: ColorFilter?
    ) {
        bubblePaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Same width as the init bounds: spacing, text width, and the tip.
     */
    override fun getIntrinsicWidth(): Int {
        return (spacing + textPaint.measureText(text)).toInt() + (bubbleHeight / 2f).toInt()
    }

    override fun getIntrinsicHeight(): Int {
        return bubbleHeight.toInt()
    }
}
