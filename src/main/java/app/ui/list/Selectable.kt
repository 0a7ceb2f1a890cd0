package app.ui.list

/** Tells whether items at given positions can be selected. */
interface Selectable {
    /** Determines [Boolean] flag indicating whether the item at the given [Int] is selectable. */
    fun isSelectable(position: Int): Boolean
}
