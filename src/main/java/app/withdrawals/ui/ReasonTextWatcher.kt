/*
 * Text watcher for the free-text reason field; only afterTextChanged acts, and the two other
 * callbacks do nothing.
 */
package app.withdrawals.ui

import android.text.Editable
import app.listeners.SimpleTextWatcher
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.ReasonsFragment

internal class ReasonTextWatcher(
    private val reasonsFragment: ReasonsFragment,
) : SimpleTextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) = Unit

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Reads the field through the binding rather than the Editable passed in, stores it as the
        // selected withdrawal reason, then revalidates so the error follows each edit.
        reasonsFragment.selectedWithdrawalReason = reasonsFragment.binding.otherFreeText.text.toString()
        reasonsFragment.validateOtherReason()
    }
}
