/*
 * Continuation base that keeps a coroutine context and a cached intercepted continuation. The
 * secondary constructor takes the context from completion. releaseIntercepted returns the cached
 * continuation to the context's ContinuationInterceptor unless it is this object, then sets the
 * field to CompletedContinuation.
 */
package el

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.Transient

/** @suppress **/
internal abstract class ContinuationImpl(
    completion: Continuation<Any?>?,
    private val contextValue: CoroutineContext?
) : BaseContinuationImpl(completion) {
    @Transient
    private var intercepted: Continuation<Any?>? = null

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * Throws if no context was passed and completion was null.
     */
    public override val context: CoroutineContext
        get() = contextValue!!

    @Suppress("NON_FINAL_MEMBER_IN_FINAL_CLASS", "ACCIDENTAL_OVERRIDE")
    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // CompletedContinuation overwrites the field in every case, so it no longer holds the released continuation.
        this.intercepted = CompletedContinuation
    }
}
