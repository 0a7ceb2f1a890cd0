package app.result

import androidx.lifecycle.Observer

/**
 * [Observer] that delegates non-null values to [callback] and runs [emptyAction] on null values.
 */
open class CallbackObserver<T>(
    val callback: (T) -> Unit,
    val emptyAction: (() -> Unit)?
) : Observer<T?> {
    /** With one lambda (also as a trailing lambda), that lambda is the [callback]. */
    constructor(callback: (T) -> Unit) : this(callback, null)

    override fun onChanged(value: T?) {
        // Null values skip the callback and run emptyAction if one was given; otherwise nothing
        // happens.
        if (value != null) {
            callback(value)
        } else {
            emptyAction?.invoke()
        }
    }
}
