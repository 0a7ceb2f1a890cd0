/*
 * Gathers the font, arrow, list and size handlers into one list. numberedListLevel goes only to
 * the arrow handler.
 */
package markup

import android.content.Context

class HtmlTagHandlers(context: Context, numberedListLevel: Int?) : BaseTagHandler() {
    private val handlers = listOf(
        FontTagHandler(context),
        ArrowTagHandler(context, numberedListLevel),
        ListTagHandler(context),
        SizeTagHandler(context)
    )

    override fun listOfHandlers() = handlers
}
