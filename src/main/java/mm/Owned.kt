/*
 * A Coded value that also exposes an owner Item, which may be null.
 */
package mm

interface Owned : Coded {
    val owner: Item?
}
