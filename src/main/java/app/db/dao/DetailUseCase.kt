package app.db.dao

import entity.UserEntity

/**
 * Suspending lookup by id; invoke keeps the inherited insert-then-update order.
 */
abstract class DetailUseCase : SuspendingUseCase<UserEntity>() {
    abstract suspend fun fetchDetail(detailId: String): UserEntity?
}
