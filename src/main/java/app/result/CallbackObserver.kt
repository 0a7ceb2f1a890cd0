package app.result

import androidx.lifecycle.Observer

/**
 * [Observer] that delegates non-null values to [callback] and runs [emptyAction] on null values.
 */
open class CallbackObserver<T> @JvmOverloads constructor(
    val callback: (T) -> Unit,
    val emptyAction: (() -> Unit)? = null
) : Observer<T> {
    override fun onChanged(value: T) {
        // Null values skip the callback and run emptyAction if one was given; otherwise nothing
        // happens.
        if (value != null) {
            callback(value)
        } else {
            emptyAction?.invoke()
        }
    }
}
