/*
 * Writes the given string as the label of the given CheckBox.
 */
package app.renmelix.ui

import android.widget.CheckBox

internal object CheckBoxTextSetter : (String, CheckBox) -> Unit {
    override fun invoke(checkBoxText: String, checkBox: CheckBox) {
        checkBox.text = checkBoxText
    }
}
