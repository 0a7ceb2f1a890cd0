package app.result

/**
 * [CallbackObserver] of [Model] values.
 */
class ResourceObserver<T : Any> : CallbackObserver<Model<T>> {
    /**
     * Without emptyAction, null models are ignored instead of reported.
     */
    constructor(callback: (Model<T>) -> Unit) : super(callback = callback)
    constructor(
        callback: (Model<T>) -> Unit,
        emptyAction: () -> Unit
    ) : super(
        callback = callback,
        emptyAction = emptyAction
    )
}
