package app.futures

import java.util.concurrent.CancellationException

class FutureCompletionCallback(
    /**
     * Receives the upstream job's outcome in [FutureCompletionCallback.invoke] and passes it
     * on to [DelegatingFuture.underlying].
     */
    val future: DelegatingFuture<Any>,
): (Throwable?) -> Unit {

    override fun invoke(poison: Throwable?) {
        fun Throwable?.test() = apply {
            // Cancellation cancels underlying; other failures set their cause, or themselves if
            // none; a normal end only requires underlying to be done already.
            when (this) {
                null -> require(future.underlying.isDone)
                is CancellationException -> future.underlying.cancel(true)
                else -> future.underlying.setException(cause ?: this)
            }
        }

        poison.test()
    }
}
