package profile

import app.ui.list.TextItem

/** The header of a section of documents: its year. */
data class HeaderItem(override val text: String) : TextItem
