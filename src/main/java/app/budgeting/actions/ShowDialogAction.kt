package app.budgeting.actions

import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import com.ralrerix.myoldmutual.budgeting.model.MfaDetail

/**
 * Secondary button of the MFA dialog: no answer is sent. showMfaDialog already handled the login
 * (removed from the handled logins and, unless it was a link, marked failed), so this only frees
 * the host for the next dialog; the dialog itself is dismissed by its click listener.
 */
class ShowDialogAction(
    private val host: BudgetingModalHost,
    private val detail: MfaDetail,
    private val requestType: AccountStatus.RequestType
) : () -> Unit {
    override fun invoke() {
        host.dialog = null
        host.pendingState = null
    }
}
