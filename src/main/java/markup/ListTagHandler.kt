/*
 * Turns om-ol and om-li tags into list spans. A stack holds one counter for each open ordered
 * list. An opening om-ol must come before its items, and each item reads and then advances the
 * counter on top. Tags not matched below, om-ul among them, give null.
 */
package markup

import android.content.Context
import android.util.TypedValue
import app.interop.getThemeDimension
import com.ralrerix.myoldmutual.R
import java.util.Stack

class ListTagHandler(val context: Context) : TagHandler {
    companion object {
        const val TAG_ORDERED_LIST = "om-ol"
        const val TAG_UNORDERED_LIST = "om-ul"
        const val TAG_LIST_ITEM = "om-li"
    }

    /**
     * The top entry is the next number for the innermost open ordered list.
     */
    val numberedLevels = Stack<Int>()

    override val tags: List<String>
        get() = listOf(TAG_UNORDERED_LIST, TAG_ORDERED_LIST, TAG_LIST_ITEM)

    /**
     * These are resolved from the theme on first use, so the attributes must be defined when a
     * list item is handled.
     */
    private val numberedGap by lazy { context.theme.getThemeDimension(R.attr.listNumberedGap).toInt() }
    private val tagBulletColour by lazy {
        val value = TypedValue()
        context.theme.resolveAttribute(R.attr.listTagBulletColour, value, true)
        value.data
    }
    private val tagBulletGap by lazy { context.theme.getThemeDimension(R.attr.listTagBulletGap).toInt() }
    private val tagBulletRadius by lazy { context.theme.getThemeDimension(R.attr.listTagBulletRadius).toInt() }

    override fun handleTag(tag: String?, value: String, attributes: Map<String, String>): Any? {
        return when (tag) {
            TAG_ORDERED_LIST -> {
                // A missing or non-"true" isOpening counts as closing. A pop on an empty stack
                // throws EmptyStackException.
                when (attributes["isOpening"].toBoolean()) {
                    true -> numberedLevels.push(1)
                    false -> numberedLevels.pop()
                }
            }

            TAG_LIST_ITEM -> {
                // A missing value means 0, but a non-numeric value throws NumberFormatException.
                val indentation = attributes["indentation"]?.toInt() ?: 0

                when (attributes["isOrderedListItem"].toBoolean()) {
                    true -> {
                        // After push(1), the first item gets 1 and leaves 2, and the second gets
                        // 2. An ordered item with no open list throws here.
                        val number = numberedLevels.pop()
                        numberedLevels.push(number + 1)
                        OrderedListMarginSpan(numberedGap, indentation, number)
                    }

                    false -> CircleBulletSpan(indentation, tagBulletGap, tagBulletColour, tagBulletRadius)
                }
            }

            else -> null
        }
    }
}
