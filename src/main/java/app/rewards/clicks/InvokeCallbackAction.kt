/*
 * Wraps a callback as a function object that calls it once per invoke.
 */
package app.rewards.clicks

class InvokeCallbackAction(
    private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        callback()
    }
}
