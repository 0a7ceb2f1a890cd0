/*
 * Draws a pill-shaped count badge near the top-right corner of its bounds, as an outlined rounded
 * rectangle with a text label. The init block converts fixed dp sizes to pixels once and builds
 * three paints from a Config. draw then paints the outline, the body and the text in that order,
 * and the outline and body share one geometry helper. Callers set count and text from outside:
 * count only decides whether anything is drawn, while the length of text sets the badge width.
 */
package app.listeners

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue

class BadgeDrawable(
    config: Config
) : Drawable() {

    // region Properties

    val maxDigits
            : Int
    private val verticalOffset
            : Int
    private val charWidth
            : Int
    private val horizontalPadding
            : Float
    private val horizontalInset
            : Int
    private val innerInset
            : Int
    private val badgeHeight
            : Int
    private val cornerRadius
            : Float

    private var badgePaint
            : Paint
    var backgroundPaint
            : Paint
    private var textPaint
            : Paint
    /**
     * Drawing is skipped while this is zero or negative; nothing here ties it to text.
     */
    var count
            : Int = 0
    /**
     * Each character widens the badge by charWidth, and the string is drawn exactly as given.
     */
    var text
            : String = "0"
    private var badgeColor
            : Int
    var backgroundColor
            : Int
    private var textColor
            : Int
    private var typeface
            : Typeface?

    // endregion


    // region Constructor

    init {

        this.verticalOffset =
            dpToPx(2f).toInt()

        this.typeface =
            config.typeface

        this.maxDigits =
            config.maxDigits

        this.backgroundColor =
            config.badgeBackgroundColor

        this.badgeColor =
            config.badgeColor

        this.textColor =
            config.textColor

        val textSize =
            dpToPx(12f)

        charWidth =
            dpToPx(7f).toInt()

        horizontalPadding =
            dpToPx(5.9f)
        horizontalInset =
            dpToPx(2f).toInt()
        badgeHeight =
            dpToPx(15f).toInt()
        innerInset = dpToPx(8f).toInt()
        // Half of badgeHeight, so the body's short ends become semicircles; the larger outline
        // reuses the same radius.
        cornerRadius =
            badgeHeight / 2f

        backgroundPaint =
            Paint().apply {
                isAntiAlias = true
                color = backgroundColor
            }
        badgePaint =
            Paint().apply {
                isAntiAlias = true
                color = badgeColor
            }
        textPaint =
            Paint().apply {
                isAntiAlias = true
                color = textColor
                this.textSize = textSize
                typeface = this@BadgeDrawable.typeface
                textAlign = Paint.Align.LEFT
                }
    }

    /**
     * Builds the badge rectangle from the right and top of bounds, grown on every side by padding.
     * Example at one pixel per dp, with bounds right 100, top 0, text "12" and padding 0: left 90,
     * top -2, right 112 and bottom 13, so the badge overhangs the bounds.
     */
    private fun drawBadgeShape(
        canvas: Canvas,
        paint: Paint,
        padding: Int
    ) {

        val left =
            bounds.right -
                    horizontalInset -
                    innerInset -
                    padding

        val top =
            bounds.top -
                    verticalOffset -
                    padding

        // Despite their names, width and height are the right and bottom edges passed to Rect, not
        // sizes.
        val width =
            bounds.right -
                    horizontalInset +
                    text.length * charWidth+padding

        val height =
            bounds.top +
                    badgeHeight -
                    verticalOffset+padding

        val rect =
            Rect(
                left,
                top,
                width,
                height
            )

        canvas.drawRoundRect(
            RectF(rect),
            cornerRadius,
            cornerRadius,
            paint
        )
    }

    /**
     * Uses TypedValue's scaled-pixel unit with the system display metrics, so the result follows
     * both screen density and the system font scale.
     */
    private fun dpToPx(
        dp: Float
    ): Float {

        val metrics =
            Resources
                .getSystem()
                .displayMetrics

        return TypedValue
            .applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                dp,
                metrics
            )
    }

    // endregion

    // region Drawing

    override fun draw(
        canvas: Canvas
    ) {
        // Nothing is painted, not even the outline, while count is below 1.
        if (count < 1)
        {
            return
        }

        // border
        drawBadgeShape(
            canvas,
            backgroundPaint,
            4
        )

        // badge body
        drawBadgeShape(
            canvas,
            badgePaint,
            0
        )

        // text
        canvas.drawText(
            text,
            bounds.right -
                    horizontalPadding,

            (bounds.centerY() - verticalOffset).toFloat(),

            textPaint
        )
    }

    // endregion


    // region Graphics overrides

    override fun setAlpha(
        alpha: Int
    ) {
        // Only the body paint takes alpha and color filters; the outline and text paints keep
        // their own settings.
        badgePaint.alpha = alpha
    }

    override fun setColorFilter(
        colorFilter: ColorFilter?
    ) {
        badgePaint.colorFilter = colorFilter
    }

    /**
     * Always reports translucent because the rounded corners leave transparent pixels; getOpacity
     * is deprecated on newer APIs, hence the suppression.
     */
    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {

        return PixelFormat
            .TRANSLUCENT
    }

    // endregion


    class Config(
        val maxDigits: Int,
        val typeface: Typeface?,
        val badgeBackgroundColor: Int,
        val badgeColor: Int,
        val textColor: Int
    ) {


        /**
         * Compares all five fields in turn and stops at the first difference; typeface equality
         * uses Typeface's own equals.
         */
        override fun equals(
            other: Any?
        ) = when {

            this === other ->
                true

            other !is Config ->
                false

            maxDigits !=
                    other.maxDigits ->
                false

            typeface !=
                    other.typeface ->
                false

            badgeBackgroundColor !=
                    other.badgeBackgroundColor ->
                false

            badgeColor !=
                    other.badgeColor ->
                false

            textColor !=
                    other.textColor ->
                false

            else ->
                true
        }

        /**
         * Folds the fields together with multiplier 31, counting a null typeface as 0, so equal
         * configs get equal hashes.
         */
        override fun hashCode() =
            maxDigits

                .let {

                    it * 31 +
                            (typeface?.hashCode() ?: 0)
                }

                .let {

                    it * 31 +
                            badgeBackgroundColor
                }

                .let {

                    it * 31 +
                            badgeColor
                }

                .let {

                    it * 31 +
                            textColor
                }


        override fun toString() =
            "Config" + "(" +

                    "maxDigits=" +
                    maxDigits + ", " +

                    "typeface=" +
                    typeface + ", " +

                    "badgeBackgroundColor=" +
                    badgeBackgroundColor + ", " +

                    "badgeColor=" +
                    badgeColor + ", " +

                    "textColor=" +
                    textColor + ")"

    }

}
