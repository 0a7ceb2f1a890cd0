/*
 * Wraps an optional ClickListener as a function; with null, invoking does nothing.
 */
package budgeting.reminder

import budgeting.reminder.ReminderDialog.ClickListener

class NullablePrimaryAction(private val listener: ClickListener?) : () -> Unit {
    override fun invoke() = listener?.onClick() ?: Unit
}
