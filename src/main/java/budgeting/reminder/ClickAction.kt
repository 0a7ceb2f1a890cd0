/*
 * Wraps a ClickListener as a no-argument function that forwards each invocation.
 */
package budgeting.reminder

import budgeting.reminder.ReminderDialog.ClickListener

class ClickAction(private val listener: ClickListener) : () -> Unit {
    override fun invoke() = listener.onClick()
}
