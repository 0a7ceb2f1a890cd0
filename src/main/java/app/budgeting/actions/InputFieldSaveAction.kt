package app.budgeting.actions

import app.util3.MfaSubmission
import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import com.ralrerix.myoldmutual.budgeting.model.MfaDetail

/**
 * Primary button of the MFA dialog: sends the value typed into the dialog's input for the detail's
 * refresh request, and keeps the submission as the host's pending state so the poll that follows
 * a successful submission can be started. The dialog itself is dismissed by its click listener.
 */
class InputFieldSaveAction(
    private val detail: MfaDetail,
    private val host: BudgetingModalHost,
    private val requestType: AccountStatus.RequestType
) : () -> Unit {
    override fun invoke() {
        val input = detail.input?.copy(value = host.dialog?.binding?.otpInput?.getTextString().orEmpty())
        val submission = MfaSubmission(detail.accountLoginId, detail.refreshRequestId, listOfNotNull(input), requestType)
        host.pendingState = submission
        host.viewModel.submitMfa(submission)
        host.dialog = null
    }
}
