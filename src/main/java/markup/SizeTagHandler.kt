/*
 * Makes a FontSizeSpan from a size tag's value attribute. The value is read either as a number of
 * sp or as the name of a dimen resource. If neither works, it returns null.
 */
package markup

import android.content.Context
import android.util.TypedValue
import ui.spans.FontSizeSpan

class SizeTagHandler(val context: Context) : TagHandler {
    companion object {
        const val TAG = "size"
    }

    override val tags = listOf(TAG)

    override fun handleTag(tag: String?, value: String, attributes: Map<String, String>): Any? {
        // A null tag yields no span.
        if (tag == null) return null

        val attribute = attributes["value"]

        // For "12" at a scaled density of 2, this gives 24 px.
        val attributeValueFloat = attribute?.toFloatOrNull()

        val spFloatValue =
            // plain number: treated as sp
            attributeValueFloat?.let {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    it,
                    context.resources.displayMetrics
                )
            }
                ?: // otherwise a declared dimension resource
                context.resources.getIdentifier(attribute, "dimen", context.packageName)
                    .takeUnless { it == 0 }
                    ?.let { context.resources.getDimension(it) }

        // When getIdentifier returns 0, meaning no such dimen, this is null and no span is made.
        return spFloatValue?.let {
            FontSizeSpan(it)
        }
    }
}
