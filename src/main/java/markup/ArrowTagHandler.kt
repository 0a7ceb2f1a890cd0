/*
 * Turns an "arrow" markup tag into an inline image span. The enclosed text is drawn by a
 * TextBadgeDrawable, using start and end colors read from the tag's attributes. The text size
 * comes from the constructor or, when that is null, from a dimension resource.
 */
package markup

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.ralrerix.myoldmutual.R
import app.listeners.TextBadgeDrawable

class ArrowTagHandler(
    private val context: Context,
    textSize: Int?
) : TagHandler {
    override val tags = listOf("arrow")
    private val textSize = textSize ?: context.resources.getDimensionPixelSize(R.dimen.text_medium)

    /**
     * Returns null when the tag is null, and BaseTagHandler then attaches nothing.
     */
    override fun handleTag(tag: String?, value: String, attributes: Map<String, String>) =
        tag?.let {
            val colorFrom = attributes["color-from"].parseColor()
            val colorTo = attributes["color-to"].parseColor()

            // ALIGN_CENTER exists only from Android Q, so older versions use ImageSpan's default
            // alignment.
            if (SDK_INT >= Build.VERSION_CODES.Q) {
                ImageSpan(
                    TextBadgeDrawable(textSize, value, colorFrom, colorTo),
                    DynamicDrawableSpan.ALIGN_CENTER
                )
            } else {
                ImageSpan(TextBadgeDrawable(textSize, value, colorFrom, colorTo))
            }
        }

    // Accepts "#rrggbb"-style values or color resource names; falls back to the theme's arrow background color
    private fun String?.parseColor() =
        (this?.let {
            // A malformed hex value makes Color.parseColor throw, and an unknown resource name
            // gives identifier 0, for which getColor throws.
            if (this[0] == '#') Color.parseColor(this)
            else ContextCompat.getColor(context, context.resources.getIdentifier(this, "color", context.packageName))
        } ?: TypedValue().also { context.theme.resolveAttribute(R.attr.defaultArrowBackgroundColor, it, true) }.data)
}
