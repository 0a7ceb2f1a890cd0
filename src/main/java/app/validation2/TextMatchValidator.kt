/*
 * Validates text by one of three strategies chosen by constructor: a caller's predicate, equality
 * with another field's text, or a whole-text regex match.
 */
package app.validation2

import android.widget.EditText

// kind: 0 = predicate, 1 = same text as another field, 2 = whole text matches a regex
class TextMatchValidator private constructor(
    private val kind: Int,
    private val target: Any
) : TextValidator() {

    constructor(field: EditText) : this(1, field)

    constructor(predicate: (String) -> Boolean) : this(0, predicate)

    constructor(pattern: String) : this(2, pattern.toRegex())

    constructor(pattern: String, option: RegexOption) : this(2, pattern.toRegex(option))

    override fun validate(text: String): Boolean = when(kind) {
        0 -> (target as (String) -> Boolean)(text)
        // Reads the other field's text on each call, so later edits there are seen at the next
        // validation.
        1 -> text.contentEquals((target as EditText).text)
        else -> (target as Regex).matches(text)
    }

}
