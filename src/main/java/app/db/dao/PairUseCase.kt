package app.db.dao

import entity.UserPreferenceEntity

abstract class PairUseCase : SuspendingUseCase<UserPreferenceEntity>() {
    /**
     * Takes two ids and returns one non-null UserPreferenceEntity.
     */
    abstract suspend fun fetchPair(firstId: String, secondId: String): UserPreferenceEntity
}
