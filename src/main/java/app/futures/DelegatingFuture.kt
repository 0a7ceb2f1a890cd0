package app.futures

import jobs.Job
import jobs.JobSupport
import listenable.ListenableFuture
import settable.SettableFuture

// Completes or cancels the underlying future when the upstream job finishes
class DelegatingFuture<R>(
    /**
     * The job whose completion is forwarded.
     */
    val upstream: Job,

    /**
     * The future all calls are delegated to.
     */
    val underlying: SettableFuture<R> = SettableFuture(),
    ): ListenableFuture<R> by underlying {

    /**
     * Registered during construction, so the callback is attached before the object is handed out;
     * it receives this cast to match the callback's type.
     */
    init { (upstream as JobSupport).invokeOnCompletion(false, true, FutureCompletionCallback(future = this as DelegatingFuture<Any?>)) }
}
