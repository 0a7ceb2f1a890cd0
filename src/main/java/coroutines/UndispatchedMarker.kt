package coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Context element whose presence lets [tryUndispatchedResult] record state on an undispatched caller.
 */
object UndispatchedMarker : CoroutineContext.Element, CoroutineContext.Key<UndispatchedMarker> {
    /**
     * The object is its own key, so context[UndispatchedMarker] finds it.
     */
    override val key: CoroutineContext.Key<*>
        get() = this
}
