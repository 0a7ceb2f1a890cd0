package app.db.dao

import base.BaseDao
import com.ralrerix.myoldmutual.NotificationType
import entity.Reminder

abstract class RefreshLoader : BaseDao<Reminder>() {
    abstract fun findCached(key: String, type: NotificationType): Reminder?
    abstract suspend fun delete(item: Reminder): Int

    open suspend fun refresh(reminder: Reminder) {
        // On a cache hit the cached row's id is copied in before update; otherwise only
        // insert runs.
        val cached = findCached(reminder.userId, reminder.reminderType)
        if (cached != null) {
            reminder.id = cached.id
            update(reminder)
        } else {
            insert(reminder)
        }
    }
}
