package app.db.dao

import base.BaseDao

abstract class SuspendingUseCase<T> : BaseDao<T>() {

    /**
     * insert always runs first; update runs at most once, after it.
     */
    open suspend operator fun invoke(input: T) {
        val result = insert(input)
        // -1 means the first call did not take effect, so the fallback runs instead.
        if (result != -1L) return
        update(input)
    }

    /**
     * Insert-or-update; the generated DAOs run it inside one transaction.
     */
    open suspend fun execute(input: T) = invoke(input)

    companion object {
        /** The inherited insert-or-update, for the generated DAOs' transaction blocks. */
        @JvmStatic
        suspend fun <T> runSuspend(owner: SuspendingUseCase<T>, input: T) = owner.invoke(input)
    }
}
