package app.db.dao

import base.BaseDao
import com.ralrerix.myoldmutual.NotificationType
import entity.Reminder

abstract class RefreshLoader : BaseDao<Reminder>() {
    abstract fun findCached(key: String, type: NotificationType): Reminder?

    open suspend fun refresh(reminder: Reminder) {
        // On a cache hit the cached entity is copied in before fetchFallback; otherwise only
        // tryFetch runs.
        val cached = findCached(reminder.key, reminder.type)
        if (cached != null) {
            reminder.entity = cached.entity
            fetchFallback(reminder)
        } else {
            tryFetch(reminder)
        }
    }
}
