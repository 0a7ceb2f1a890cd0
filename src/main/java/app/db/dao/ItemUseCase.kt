package app.db.dao

import entity.GoalsCacheEntry

abstract class ItemUseCase : SuspendingUseCase<GoalsCacheEntry>() {
    /**
     * Unlike the other lookups, findItem is not suspending and returns non-null.
     */
    abstract fun findItem(itemId: String): GoalsCacheEntry
}
