/*
 * Handlers list the tag names they take and return a span for a tag, or null.
 */
package markup

interface TagHandler {
    val tags: List<String>
    fun handleTag(tag: String?, value: String, attributes: Map<String, String>): Any?
}
