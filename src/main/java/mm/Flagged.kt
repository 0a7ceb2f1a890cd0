/*
 * A Node with flagged and selected states and an optional Item.
 */
package mm

interface Flagged : Node {
    val isFlagged: Boolean

    val isSelected: Boolean
    val item: Item?
}
