package app.db.converter

import com.ralrerix.myoldmutual.NotificationType

/**
 * Room type converter: a reminder's NotificationType is stored as its enum name.
 */
class ReminderTypeConverter {
    fun typeToString(type: NotificationType?): String? = type?.name
}
