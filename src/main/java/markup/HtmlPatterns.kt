/*
 * Regexes for paragraph tags, and for bold or list tag names inside brackets.
 */
package markup

object HtmlPatterns {
    val paragraphTagPattern = "</?p>".toRegex()

    val boldTagPattern = "(?<=</?)(?:(?:b)|(?:strong))(?=>)".toRegex()

    val listTagPattern = "(?<=</?)((?:ol)|(?:ul)|(?:li))(?=>)".toRegex()
}
