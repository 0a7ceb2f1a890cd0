package app.db.dao

import entity.GoalsCacheEntry

abstract class ItemUseCase : SuspendingUseCase<GoalsCacheEntry>() {
    /**
     * Unlike the other lookups, findItem is not suspending; null when nothing is cached.
     */
    abstract fun findItem(itemId: String): GoalsCacheEntry?
}
