/*
 * Focus-change callback that fills an empty field with a prefix when it gains focus, either
 * appended to its text or shown as prefixText, and clears the field when it loses focus.
 */
package app.listeners

import com.ralrerix.commonui.view.OMEditText

class PrefixFocusHandler(
    val editText: OMEditText,
    val appendMode: Boolean,
    val prefix: String
) : (Boolean) -> Unit {

    override fun invoke(hasFocus: Boolean) {
        if (hasFocus) {
            if (editText.text.isNullOrEmpty()) {
                if(appendMode) {
                    editText.apply {
                        val currentText = text ?: return
                        currentText.append(prefix)
                    }
                    return
                }
                editText.apply {
                    prefixText = prefix
                }
                return
            }
        }
        // On blur, a field holding only the prefix (compared with whitespace stripped) is emptied
        // again.
        if(!hasFocus && prefix == editText.buildValueString(true)) {
            editText.setText(null)
        }

    }
}
