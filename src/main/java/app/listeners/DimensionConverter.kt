package app.listeners

import android.content.Context
import androidx.annotation.DimenRes

/**
 * Margins given as dimension resources; -1 means no resource was given for that side.
 */
data class DimensionConverter(
    @DimenRes val start: Int = -1,
    @DimenRes val top: Int = -1,
    @DimenRes val end: Int = -1,
    @DimenRes val bottom: Int = -1
) {
    /** The bottom dimension in pixels, used as the spacing below each item. */
    fun pixels(context: Context): Int = resolve(context, bottom)

    companion object {
        /** The pixel size of [dimenRes], or 0 for -1 (no resource). */
        @JvmStatic
        fun resolve(context: Context, @DimenRes dimenRes: Int): Int =
            if (dimenRes == -1) 0 else context.resources.getDimensionPixelSize(dimenRes)

        @JvmStatic
        fun toPixels(context: Context, @DimenRes dimenRes: Int): Int = resolve(context, dimenRes)

        @JvmStatic
        fun dimensionPx(context: Context, @DimenRes dimenRes: Int): Int = resolve(context, dimenRes)

        @JvmStatic
        fun getPixelSize(context: Context, @DimenRes dimenRes: Int): Int = resolve(context, dimenRes)
    }
}
