package dropdown

import com.ralrerix.commonui.view.OMDropDown

/** Fails with [Error.REQUIRED] while nothing is selected, [Error.EXCLUDED_VALUE] for an excluded item. */
class ExcludedValuesValidator(private val excluded: List<Any>) : DropDownValidator() {
    enum class Error { EXCLUDED_VALUE, REQUIRED }

    override fun check(dropDown: OMDropDown): Any? = when (dropDown.selectedItem) {
        null -> Error.REQUIRED
        in excluded -> Error.EXCLUDED_VALUE
        else -> null
    }
}
