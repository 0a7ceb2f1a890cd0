/*
 * Accepts a reason only if it has a letter, its trimmed lowercase form is not a
 * NOT_APPLICABLE_VALUES entry, and its untrimmed length is within minLength..maxLength inclusive.
 */
package app.withdrawals.ui

import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.ReasonsFragment

internal class ReasonLengthValidator(
    private val minLength: Int,
    private val maxLength: Int,
) : (String) -> Boolean {

    override fun invoke(value: String) = value.any(Char::isLetter).and(
        value.trim().lowercase().let {
            !ReasonsFragment.NOT_APPLICABLE_VALUES.contains(it)
                    && value.length in minLength..maxLength
        }
    )
}
