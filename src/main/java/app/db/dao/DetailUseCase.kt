package app.db.dao

import entity.UserEntity

/**
 * Suspending lookup by id; invoke keeps the inherited tryFetch-then-fallback order.
 */
abstract class DetailUseCase : SuspendingUseCase<UserEntity>() {
    abstract suspend fun fetchDetail(detailId: String): UserEntity
}
