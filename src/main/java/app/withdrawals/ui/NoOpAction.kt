/*
 * Shared no-argument callback that does nothing when invoked.
 */
package app.withdrawals.ui

internal object NoOpAction : () -> Unit {

    override fun invoke() = Unit
}
