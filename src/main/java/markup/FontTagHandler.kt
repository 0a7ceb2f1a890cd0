/*
 * Maps each short font tag to a font resource and returns a TypefaceSpan for it. Typefaces load on
 * a tag's first use and are cached by tag name, so repeated tags share one Typeface.
 */
package markup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.ralrerix.myoldmutual.R
import ui.spans.TypefaceSpan

class FontTagHandler(@SuppressLint("StaticFieldLeak") private val context: Context) : TagHandler {
    private val fontResIds = mapOf(
        "ms-el" to R.font.montserrat_extra_light,
        "ms-l" to R.font.montserrat_light,
        "ms-r" to R.font.montserrat_regular,
        "ms-m" to R.font.montserrat_medium,
        "ms-sb" to R.font.montserrat_semi_bold,
        "ms-b" to R.font.montserrat_bold,
        "ms-eb" to R.font.montserrat_extra_bold,
        "pal-l" to R.font.palanquin_thin,
        "pal-r" to R.font.palanquin_regular
    )
    /**
     * Entries are never removed, so the cache holds at most one typeface per key of fontResIds.
     */
    private val loadedTypefaces = mutableMapOf<String, Typeface>()
    /**
     * The tags this handler claims are exactly the keys of the font map.
     */
    override val tags = fontResIds.keys.toList()

    override fun handleTag(tag: String?, value: String, attributes: Map<String, String>) =
            tag?.let {
                when {
                    it in loadedTypefaces -> TypefaceSpan(loadedTypefaces[it]!!)

                    else ->
                        fontResIds[it]?.let { resId ->
                            ResourcesCompat.getFont(context, resId)!!.let { typeface ->
                                loadedTypefaces[it] = typeface
                                TypefaceSpan(typeface)
                            }
                        }
                }
            }
}
