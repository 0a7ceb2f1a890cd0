/*
 * Function object that returns true only for values that are OMRadioButton instances.
 */
package app.bankaccount.form

import com.ralrerix.commonui.view.OMRadioButton

object RadioButtonPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value is OMRadioButton
}
