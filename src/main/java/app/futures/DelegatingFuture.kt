package app.futures

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job

// Completes or cancels the underlying future when the upstream job finishes
class DelegatingFuture<R : Any>(
    /**
     * The job whose completion is forwarded.
     */
    val upstream: Job,

    /**
     * The future all calls are delegated to.
     */
    val underlying: SettableFuture<R> = SettableFuture.create(),
    ): ListenableFuture<R> by underlying {

    /**
     * Registered during construction, so the callback is attached before the object is handed out;
     * it receives this cast to match the callback's type.
     */
    init { upstream.invokeOnCompletion(FutureCompletionCallback(future = this as DelegatingFuture<Any>)) }
}
