@file:JvmName("Markup")

package markup

import android.content.Context
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns the app's HTML markup into styled text: paragraph tags are dropped, bold becomes the bold
 * font tag and list tags become the app's own list tags, which the [HtmlTagHandlers] draw.
 */
@JvmOverloads
fun String.toMarkup(context: Context, numberedListLevel: Int? = null): Spanned =
    parseHtml(context, HtmlTagHandlers(context, numberedListLevel))

/** The same conversion with the given [tagHandler] drawing the app's own tags. */
@Suppress("UNUSED_PARAMETER")
fun String.parseHtml(context: Context, tagHandler: Html.TagHandler): Spanned =
    HtmlCompat.fromHtml(
        replace(HtmlPatterns.paragraphTagPattern, "")
            .replace(HtmlPatterns.boldTagPattern, "ms-b")
            .replace(HtmlPatterns.listTagPattern, "om-$1"),
        HtmlCompat.FROM_HTML_MODE_LEGACY,
        null,
        tagHandler
    )

// The same conversion under the names the screens use.
fun String.toStyledText(context: Context): Spanned = toMarkup(context)

fun String.toSpanned(context: Context): Spanned = toMarkup(context)

fun String.htmlStringToSpanned(context: Context): Spanned = toMarkup(context)

fun String.parseMarkup(context: Context): Spanned = toMarkup(context)

/** Decodes HTML (tags and entities) into text; null stays null. */
fun String?.fromHtml(): Spanned? = this?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

fun CharSequence?.toStringOrNull(): String? = this?.toString()
