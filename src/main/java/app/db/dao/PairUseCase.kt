package app.db.dao

import entity.UserPreferenceEntity

abstract class PairUseCase : SuspendingUseCase<UserPreferenceEntity>() {
    /**
     * Takes the user's digital id and the preference key; null when no row matches.
     */
    abstract suspend fun fetchPair(digitalId: String, field: String): UserPreferenceEntity?
}
