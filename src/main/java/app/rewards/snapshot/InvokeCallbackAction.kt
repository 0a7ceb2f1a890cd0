/*
 * Adapts any lambda to a Function0 object that simply calls it.
 */
package app.rewards.snapshot

internal class InvokeCallbackAction(
    private val callback: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
