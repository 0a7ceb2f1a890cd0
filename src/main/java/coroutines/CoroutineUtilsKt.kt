/*
 * Builds the context for a new coroutine from the scope's context plus a caller-given context. Any
 * TopicOperation element is replaced by its copy() result, and Dispatchers.Default is added when
 * no interceptor is left. tryUndispatchedResult stores a context and result on the nearest
 * UndispatchedCoroutine in the caller chain, but only when the context holds UndispatchedMarker.
 */
package coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined = coroutineContext.let { parent ->
        when (parent.fold(false) { acc, curr -> acc or (curr is TopicOperation<*>) }) {
            false -> parent
            else -> parent.fold<CoroutineContext>(EmptyCoroutineContext) { acc, curr ->
                when (curr) {
                    is TopicOperation<*> -> acc + curr.copy()
                    else -> acc + curr
                }
            }
        }
    }.let { parent ->
        parent + context
    }.let {
        // Falls back to the default dispatcher when no interceptor is present
        if (it !== Dispatchers.Default && it[ContinuationInterceptor] == null)
            it + Dispatchers.Default
        else it
    }
    return combined
}

// Walks up the caller frames until an undispatched coroutine is found
private tailrec fun CoroutineStackFrame.findParentState(): UndispatchedCoroutine<*>? {
    // Only the receiver is checked for DispatchedContinuation. The search for an
    // UndispatchedCoroutine starts at its caller and returns null at the end of the chain.
    return when (this) {
        is DispatchedContinuation<*> -> null
        else -> when (val caller = callerFrame) {
            null -> null
            is UndispatchedCoroutine<*> -> caller
            else -> caller.findParentState()
        }
    }
}

/**
 * Returns null when the receiver is not a stack frame, when the marker is absent, or when no
 * UndispatchedCoroutine caller is found. Otherwise it returns that frame after saving both values
 * on it.
 */
internal fun Continuation<*>.tryUndispatchedResult(context: CoroutineContext,
                                                   result: Any?): UndispatchedCoroutine<*>? {
    if (this !is CoroutineStackFrame) return null
    if (context[UndispatchedMarker] == null) return null
    return findParentState()?.also {
        it.savedContext = context
        it.savedResult = result
    }
}
