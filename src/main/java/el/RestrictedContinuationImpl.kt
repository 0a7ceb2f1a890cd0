/*
 * Base continuation for restricted suspension, whose context is always EmptyCoroutineContext.
 */
package el

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * All restricted coroutines must have [kotlin.coroutines.EmptyCoroutineContext] as their context.
 */
/** @suppress **/
@Suppress("ACCIDENTAL_OVERRIDE")
internal abstract class RestrictedContinuationImpl(
    completion: Continuation<Any?>?
) : BaseContinuationImpl(completion) {
    init {
        // A non-null completion with any other context fails construction with
        // IllegalArgumentException; a null completion passes.
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
