package app.db.dao

import base.BaseDao

abstract class SuspendingUseCase<T> : BaseDao<T>() {

    /**
     * tryFetch always runs first; fetchFallback runs at most once, after it.
     */
    open suspend operator fun invoke(input: T) {
        val result = tryFetch(input)
        // -1 means the first call did not take effect, so the fallback runs instead.
        if (result != -1L) return
        fetchFallback(input)
    }
}
