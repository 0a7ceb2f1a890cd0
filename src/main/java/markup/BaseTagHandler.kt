/*
 * Lets Html.fromHtml turn custom tags into spans. On an opening tag it pushes the tag, its start
 * offset in the output and its attributes onto a stack. On the matching closing tag it pops that
 * record, has the handler from the subclass build a span over the text written since, and attaches
 * it. List tags get extra attributes for ordering and nesting depth, and paragraph spans are moved
 * onto their own lines. Subclasses supply the handlers and may override applySpan.
 */
package markup

import android.annotation.SuppressLint
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.ParagraphStyle
import org.xml.sax.XMLReader
import java.util.Locale
import java.util.Stack

abstract class BaseTagHandler: Html.TagHandler {
    data class TagInfo(val tag: String, val start: Int, val attributes: MutableMap<String, String>)

    /**
     * Union of every handler's tags, computed once on first use, so listOfHandlers must return the
     * same handlers each time.
     */
    private val allTags by lazy { listOfHandlers().flatMap { it.tags } }
    /**
     * Open custom tags with the innermost on top; only tags in allTags are pushed, so ordinary
     * HTML tags never reach it.
     */
    private val openTags = Stack<TagInfo>()

    @SuppressLint("PrivateApi")
    override fun handleTag(opening: Boolean, rawTag: String, output: Editable, xmlReader: XMLReader) {
        val tag = rawTag.lowercase(Locale.ROOT)

        if (tag in allTags) {
            // When several handlers claim a tag, the first in list order wins.
            listOfHandlers().find { tag in it.tags }?.let { handler ->
                if (opening) {
                    val start = output.length
                    val attributes = xmlReader.attributes

                    openTags.push(TagInfo(tag, start, attributes))

                    // An "om-ol" tag gets applySpan both on open (isOpening true) and on close
                    // (isOpening false); the value returned on open is not attached.
                    if (tag == "om-ol") {
                        openTags.peek().attributes["isOpening"] = "true"
                        applySpan(handler, openTags.peek(), output)
                    }
                } else {
                    // A closing tag that does not match the top of the stack is ignored and leaves
                    // the stack as it is.
                    if (openTags.peek().tag == tag) {
                        val tagInfo = openTags.pop()
                        val additionalOffset: Int

                        // isOrderedListItem is true when the directly enclosing open tag is om-ol.
                        // Indentation counts the enclosing om-ol and om-ul tags minus one, so an
                        // item in a single list gets 0 and one in a list nested inside another
                        // gets 1.
                        if (tag == "om-li") {
                            tagInfo.attributes["isOrderedListItem"] =
                                    (openTags.peek().tag == "om-ol").toString()

                            tagInfo.attributes["indentation"] =
                                    (openTags.count { it.tag == "om-ol" || it.tag == "om-ul" } - 1).toString()
                        }

                        if (tag == "om-ol") {
                            tagInfo.attributes["isOpening"] = "false"
                        }

                        applySpan(handler, tagInfo, output)?.let { span ->
                            if (span is ParagraphStyle) {
                                // Paragraph spans must start and end on their own lines
                                if (tagInfo.start > 0) {
                                    // Example: the tag opened at 10. If output[9] is a space, it
                                    // becomes the newline and the span starts at 10. Otherwise a
                                    // newline is inserted at 10, shifting the content right by
                                    // one, so the span starts at 11.
                                    if (output[tagInfo.start - 1].isWhitespace()) {
                                        output.replace(tagInfo.start - 1, tagInfo.start, "\n")
                                        additionalOffset = 0
                                    } else {
                                        output.insert(tagInfo.start, "\n")
                                        additionalOffset = 1
                                    }
                                } else {
                                    additionalOffset = 0
                                }

                                // The trailing newline ends the paragraph so that following text
                                // stays outside it.
                                output.append("\n")
                            } else {
                                additionalOffset = 0
                            }

                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside
                            // the span.
                            output.setSpan(span, tagInfo.start + additionalOffset, output.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        }
    }

    /**
     * Consulted on every tag; order matters because the first handler claiming a tag is used.
     */
    protected abstract fun listOfHandlers(): List<TagHandler>

    // Reads the attributes of the element being parsed from the parser's private fields;
    // each attribute takes five slots, with the name at offset 1 and the value at offset 4
    @get:SuppressLint("PrivateApi")
    private val XMLReader.attributes: MutableMap<String, String> get() {
        // Stays empty when any reflected field is null; getDeclaredField throws if the reader
        // lacks one of these fields.
        val result = mutableMapOf<String, String>()

        javaClass.getDeclaredField("theNewElement")
                .apply { isAccessible = true }[this]?.let { element ->

                    element.javaClass.getDeclaredField("theAtts")
                            .apply { isAccessible = true }[element]?.let { atts ->

                                (atts.javaClass.getDeclaredField("data")
                                        .apply { isAccessible = true }[atts] as Array<Any?>?)?.let { data ->

                                    (atts.javaClass.getDeclaredField("length")
                                            .apply { isAccessible = true }[atts] as Int?)?.let { length ->

                                            for (i in 0.until(length * 5).step(5)) {
                                                // A later attribute with the same name overwrites an
                                                // earlier one.
                                                result[data[1 + i] as String] = data[4 + i] as String
                                            }
                                    }
                                }
                            }
                }

        return result
    }

    /**
     * Passes the handler everything emitted since the tag opened, including the text of nested
     * tags.
     */
    protected open fun applySpan(handler: TagHandler, tagInfo: TagInfo, output: Editable): Any? {
        return handler.handleTag(
            tagInfo.tag,
            output.subSequence(tagInfo.start, output.length).toString(),
            tagInfo.attributes
        )
    }
}
