/*
 * Flattens document sections into one list in which each section's year header is followed by its
 * documents. HeaderItem rows get the header layout (type 0), and all other rows get the content
 * layout (type 1). Each filter rebuilds this list from the full sections, and selection is reset
 * only when the rows change.
 */
package profile

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.profile.model.DocumentSection
import app.ui.list.SelectableSectionAdapter

class DocumentAdapter(sections: List<DocumentSection>) : SelectableSectionAdapter<DocumentSection>(
    allItems = sections,
    mappings = mapOf(
        0 to SelectableSectionAdapter.LayoutItemMapping(
            R.layout.listitem_document_header,
            SelectableSectionAdapter.ItemType.HEADER,
            HeaderFactory
        ),
        1 to SelectableSectionAdapter.LayoutItemMapping(
            R.layout.listitem_document,
            SelectableSectionAdapter.ItemType.CONTENT,
            ContentFactory
        )
    ),
    typeSelector = { item -> if (NonHeaderPredicate(item)) 1 else 0 }
) {

    init {
        // Fills items from every section when the adapter is constructed.
        filter(null)
    }

    override fun filter(predicate: ((DocumentSection) -> Boolean)?) {
        val sections = when (predicate) {
            null -> allItems
            else -> allItems.filter(predicate)
        }
        val items = sections.flatMap {
            listOf(HeaderItem(it.year)) + it.documents
        }
        val oldItems = this.items
        // Comparing the lists first keeps the current selection when a filter yields the same
        // rows, for example when the same year is applied again.
        val changed = oldItems != items
        this.items = items
        if (changed) {
            clearSelection()
            updateSelectableCount()
        }
    }

    /** Shows only the section of [year]; null shows every year. */
    fun filterByYear(year: String?) {
        if (year == null) filter(null) else filter { it.year == year }
    }
}
