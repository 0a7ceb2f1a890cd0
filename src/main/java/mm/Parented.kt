/*
 * An Item that can point to another Item as its parent.
 */
package mm

interface Parented : Item {
    val parent: Item?
}
