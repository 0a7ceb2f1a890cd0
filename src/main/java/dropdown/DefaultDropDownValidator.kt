/*
 * Reports NO_SELECTION while the drop-down has no selected item, and null, meaning valid, once one
 * is chosen.
 */
package dropdown

import com.ralrerix.commonui.view.OMDropDown

/** Fails with [ErrorType.NO_SELECTION] while nothing is selected. */
class DefaultDropDownValidator(errorMap: Map<Any, CharSequence>) : DropDownValidator(errorMap) {
    enum class ErrorType { NO_SELECTION }

    override fun check(dropDown: OMDropDown): Any? =
        if (dropDown.selectedItem == null) ErrorType.NO_SELECTION else null
}
