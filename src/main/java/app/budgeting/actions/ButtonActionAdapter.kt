/*
 * Adapts a plain lambda to ReminderDialog.ClickListener, so each click runs it.
 */
package app.budgeting.actions

import budgeting.reminder.ReminderDialog

class ButtonActionAdapter(private val action: () -> Unit) : ReminderDialog.ClickListener {
    override fun onClick() = action()
}
