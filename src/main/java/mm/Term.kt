/*
 * A Node with terms, an optional flag, an Item and an Entry list.
 */
package mm

interface Term : Node, Termed {
    val isOptional: kotlin.Boolean

    val item: Item?

    val terms4: List<Entry?>?
}
