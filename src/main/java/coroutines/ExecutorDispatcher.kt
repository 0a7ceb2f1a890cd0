/*
 * Adapts a plain Executor into a closable coroutine dispatcher that also handles delays. dispatch
 * runs blocks on the executor. If the executor rejects a block, dispatch cancels the coroutine's
 * context and runs the block on Dispatchers.IO. Delays go through the executor's own schedule when
 * it is a ScheduledExecutorService; otherwise, or on rejection, they go to DefaultExecutor. Two
 * dispatchers are equal only when they wrap the very same executor instance.
 */
package coroutines

import concurrency.ScheduledExecutorReflection
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CloseableCoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.cancel

@OptIn(ExperimentalCoroutinesApi::class, InternalCoroutinesApi::class)
class ExecutorDispatcher(val executor: Executor) : CloseableCoroutineDispatcher(), Delay {

    init {
        // Any throwable from the reflective call is swallowed, so construction goes on whether or
        // not the setter is available.
        try {
            // Applies the reflected policy setter when the executor is a scheduled thread pool
            ((executor as? ScheduledThreadPoolExecutor)
                ?.apply { ScheduledExecutorReflection.removeOnCancelPolicy?.invoke(this, true) })
        } catch (t: Throwable) {
            // ignore
        }
    }

    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            CancellationException("The task was rejected").let {
                it.initCause(e)
                context.cancel(it)
            }
            Dispatchers.IO.dispatch(context, block)
        }
    }

    override fun toString(): String = executor.toString()
    /**
     * Equality uses executor identity, which matches the identityHashCode used by hashCode.
     */
    override fun equals(other: Any?): Boolean = other is ExecutorDispatcher && other.executor === executor
    override fun hashCode(): Int = System.identityHashCode(executor)

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // future is null when the executor cannot schedule or rejects the task. For a plain
        // Executor, a delay of 500 gives null here and goes to DefaultExecutor.
        val future = (executor as? ScheduledExecutorService)
            ?.let {
                val block = ResumeRunnable(this, continuation)
                val context = continuation.context
                return@let try {
                    it.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
                } catch (e: RejectedExecutionException) {
                    CancellationException("The task was rejected").let {
                        it.initCause(e)
                        context.cancel(it)
                    }
                    null
                }
            }

        when (future) {
            null -> DefaultExecutor.scheduleResumeAfterDelay(timeMillis, continuation)
            else -> continuation.invokeOnCancellation(CancelFutureHandler(future))
        }
    }
}
