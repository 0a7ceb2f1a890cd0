package app.db.dao

import entity.PageEntity

/**
 * Binds the shared insert-then-update invoke to PageEntity records.
 */
abstract class PageUseCase : SuspendingUseCase<PageEntity>() {
    abstract suspend fun fetchPage(pageId: String): PageEntity?
    abstract suspend fun delete(item: PageEntity): Int
}
