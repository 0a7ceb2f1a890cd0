/*
 * ExpandableView calls these on its header whenever its item's state flips.
 */
package accordion

interface ExpandableHeader {
    fun expand()
    fun collapse()
}
