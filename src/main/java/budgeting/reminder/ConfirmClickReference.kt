/*
 * Adapts a ClickListener to a no-argument function that forwards every call.
 */
package budgeting.reminder

import budgeting.reminder.ReminderDialog.ClickListener

class ConfirmClickReference(private val receiver: ClickListener) : () -> Unit {
    override fun invoke() = receiver.onClick()
}
