package app.ui.list

/** An item shown by [TextItemViewHolder] as a single line of text. */
interface TextItem {
    val text: CharSequence?
}
