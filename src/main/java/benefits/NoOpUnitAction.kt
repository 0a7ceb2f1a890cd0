/*
 * A singleton no-argument callback that does nothing when invoked.
 */
package benefits

object NoOpUnitAction : () -> Unit{
    override fun invoke() {}
}
