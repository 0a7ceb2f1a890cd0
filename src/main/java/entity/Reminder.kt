package entity

import com.ralrerix.myoldmutual.NotificationType
import java.time.LocalDate

/**
 * Row of reminder_table: when a user is next reminded of a notification type, and whether the
 * reminder was dismissed.
 */
class Reminder(
    @JvmField var userId: String,
    @JvmField var reminderType: NotificationType,
    @JvmField var reminderDate: LocalDate,
    @JvmField var reminderDismissed: Boolean
) {
    @JvmField var id: Int = 0
}
