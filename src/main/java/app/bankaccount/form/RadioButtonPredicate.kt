package app.bankaccount.form

import com.ralrerix.commonui.view.OMRadioButton

/**
 * True only for OMRadioButton instances; null and any other type give false.
 */
object RadioButtonPredicate : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean = p1 is OMRadioButton
}
