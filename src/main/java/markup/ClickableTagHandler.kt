/*
 * Maps the "clickable" tag to a ClickableLinkSpan with the configured link color and whatever
 * listener is set when the span is made.
 */
package markup

import android.content.Context
import androidx.annotation.ColorInt

class ClickableTagHandler(context: Context, @ColorInt private val linkColor: Int) :
        TagHandler {
    override val tags = listOf("clickable")
    var clickListener: (() -> Unit)? = null

    /**
     * Gives no span when no listener is set or the tag is null. The listener is captured at
     * creation, so changing it later leaves existing spans as they are.
     */
    override fun handleTag(tag: String?, value: String, attributes: Map<String, String>) =
            clickListener?.let { listener ->
                tag?.let {
                    ClickableLinkSpan(linkColor, listener)
                }
            }
}
