/*
 * One title and description pair, shown as a row on the confirmation card.
 */
package norrivik

data class ConfirmationCardEntry(
    val title: CharSequence?,
    val description: CharSequence?
)
