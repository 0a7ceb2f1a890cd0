/*
 * The secondary reminder dialog handler. It deletes nothing and only closes the dialog, when one
 * is set, and then the sheet.
 */
package app.budgeting.contract

import budgeting.reminder.ReminderDialog

class RemoveAccountSecondaryListener(
    private val actionSheet: BudgetingContractDetailsActionSheet,
) : ReminderDialog.ClickListener {
    override fun onClick() {
        actionSheet.reminderDialog?.dialog?.dismiss()
        actionSheet.dismiss()
    }
}
