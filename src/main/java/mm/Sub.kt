/*
 * A Node linked to an optional Item and carrying an enabled flag.
 */
package mm

interface Sub : Node {
    val item: Item?

    val isEnabled: Boolean
}
