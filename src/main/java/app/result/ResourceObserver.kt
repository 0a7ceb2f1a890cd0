/*
 * Passes each non-null Resource to the callback and, when one is given, runs emptyAction on null
 * values.
 */
package app.result

/**
 * [CallbackObserver] of [Resource] values.
 */
class ResourceObserver<T> : CallbackObserver<Resource<T>> {
    constructor(callback: (Resource<T>) -> Unit) : super(callback = callback)
    constructor(
        callback: (Resource<T>) -> Unit,
        emptyAction: () -> Unit
    ) : super(
        callback = callback,
        emptyAction = emptyAction
    )
}
