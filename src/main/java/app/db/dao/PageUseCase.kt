package app.db.dao

import entity.PageEntity

/**
 * Binds the shared tryFetch-then-fallback invoke to PageEntity records.
 */
abstract class PageUseCase : SuspendingUseCase<PageEntity>() {
    abstract suspend fun fetchPage(pageId: String): PageEntity
}
