package dropdown

import com.ralrerix.commonui.view.OMDropDown

/**
 * Checks an [OMDropDown]'s selection each time the drop-down invokes it; [error] holds the
 * failed rule of the last check and [errorMap] the message for each rule.
 */
abstract class DropDownValidator(var errorMap: Map<Any, CharSequence> = emptyMap()) {
    var error: Any? = null
        private set

    var isValid = false
        private set

    abstract fun check(dropDown: OMDropDown): Any?

    operator fun invoke(dropDown: OMDropDown) {
        error = check(dropDown)
        isValid = error == null
    }

    fun errorMessage(): CharSequence? = error?.let { errorMap[it] }
}
