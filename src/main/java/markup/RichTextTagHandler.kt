/*
 * Parses font and clickable tags through its two handlers. The constructor's listeners go to the
 * clickable tags in the order those tags close.
 */
package markup

import android.content.Context
import android.text.Editable
import androidx.annotation.ColorInt
import com.ralrerix.commonui.view.ClickableTextView

class RichTextTagHandler(
    context: Context,
    @ColorInt linkColor: Int,
    private vararg val listeners: ClickableTextView.ClickListener
) : BaseTagHandler() {
    private val handlers = listOf(
        FontTagHandler(context),
        ClickableTagHandler(context, linkColor)
    )
    /**
     * Never reset, so a clickable tag beyond the number of listeners throws
     * ArrayIndexOutOfBoundsException, including across repeated parses.
     */
    private var nextListenerIndex = 0

    override fun listOfHandlers() = handlers

    override fun applySpan(handler: TagHandler, tagInfo: TagInfo, output: Editable): Any? {
        if (handler is ClickableTagHandler) {
            // Each clickable tag takes the next listener in order
            val listener = listeners[nextListenerIndex++]

            // Set just before super.applySpan so that the shared handler builds this tag's span
            // with this listener.
            with(handler) { clickListener = listener::onClick }
        }

        return super.applySpan(handler, tagInfo, output)
    }
}
