/*
 * A shared no-argument action that does nothing when invoked.
 */
package transactionhistory

object NoOpAction : () -> Unit {

    override fun invoke() {
    }
}
