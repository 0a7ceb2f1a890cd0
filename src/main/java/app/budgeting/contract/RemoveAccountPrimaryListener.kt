/*
 * The primary click handler of the removal reminder dialog. It asks the activity-scoped view model
 * to delete the sheet's account, then closes both the dialog and the sheet.
 */
package app.budgeting.contract

import budgeting.reminder.ReminderDialog
import loading.LoaderHolder

class RemoveAccountPrimaryListener(
    private val actionSheet: BudgetingContractDetailsActionSheet,
) : ReminderDialog.ClickListener {
    override fun onClick() {
        // With no login id nothing runs: no loader, no log, no deletion, and neither the dialog
        // nor the sheet closes.
        actionSheet.content.accountLoginId?.let { loginId ->
            LoaderHolder.loader.show()
            actionSheet.logContentSelected("budgeting_accountRemove")

            actionSheet.contractViewModel.deleteAccount(
                profileId = actionSheet.content.profileId,
                accountLoginId = loginId,
                accountId = actionSheet.content.accountId,
            )
            actionSheet.reminderDialog?.dialog?.dismiss()
            actionSheet.dismiss()
        }
    }
}
