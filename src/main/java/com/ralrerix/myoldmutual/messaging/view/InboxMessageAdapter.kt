/*
 * Shows inbox messages as a selectable list split into date sections, each led by a header row,
 * with one footer row after the last section. The constructor maps view types 0, 1 and 2 to the
 * header, message and footer layouts, and picks a type by item class, so the shared placeholder
 * gets the footer. filter rebuilds the rows from allItems, and filterBySubject builds its subject
 * predicate.
 */
package com.ralrerix.myoldmutual.messaging.view

import app.localization.Localization
import app.image.Contract
import app.ui.bindings.ViewHolderBinding
import app.ui.list.SelectableSectionAdapter
import app.ui.list.SelectableSectionAdapter.ItemType.CONTENT
import app.ui.list.SelectableSectionAdapter.ItemType.FOOTER
import app.ui.list.SelectableSectionAdapter.ItemType.HEADER
import app.ui.list.SelectableSectionAdapter.LayoutItemMapping
import app.ui.list.TextItemViewHolder
import app.ui.list.TextItem
import com.ralrerix.myoldmutual.R
import java.time.LocalDate
import java.time.ZoneId

class InboxMessageAdapter(
    messages: List<Contract>,
    filterBySubject: String?
) : SelectableSectionAdapter<Contract>(
    messages,
    mapOf(
        0 to LayoutItemMapping(R.layout.listitem_inbox_message_header, HEADER) { view -> TextItemViewHolder(view) },
        1 to LayoutItemMapping(R.layout.listitem_inbox_message, CONTENT) { view -> MessageViewHolder(view) },
        2 to LayoutItemMapping(R.layout.listitem_inbox_message_footer, FOOTER) { view -> ViewHolderBinding(view) }
    ),
    { item ->
        when (item) {
            is DateHeader -> 0
            is Contract -> 1
            else -> 2
        }
    }
) {

    // Builds the first sections from the given subject; a null or blank subject shows every
    // message.
    init {
        filterBySubject(filterBySubject)
    }

    override fun filter(predicate: ((Contract) -> Boolean)?) {
        val filteredMessages = if (predicate != null) allItems.filter(predicate) else allItems

        // Midnight today. A message at 23:00 the day before is below it but not below yesterday's
        // midnight, so it goes under "Yesterday". Later times, even future ones, count as "Today".
        val today = LocalDate.now().atStartOfDay()
        val yesterday = today.minusDays(1)

        val pattern = Localization.dateFormatter()

        // mutableMapOf keeps insertion order, so sections appear in the order of their first
        // message, and later messages with the same label join that section.
        val groupedMessages: MutableMap<String, MutableList<Contract>> = mutableMapOf()
        filteredMessages.forEach { message ->
            val dateTime = message.date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()
            val categoryKey = if (dateTime >= today) {
                "Today"
            } else if (dateTime >= yesterday) {
                "Yesterday"
            } else {
                dateTime.format(pattern)
            }
            groupedMessages.getOrPut(categoryKey) { mutableListOf() }.add(message)
        }

        // With no matching messages the list stays empty, without a footer.
        val footerList = if (groupedMessages.isNotEmpty()) listOf(placeholder) else emptyList()
        val newItemList = groupedMessages.entries
            .flatMap { (key, messages) ->
                listOf(DateHeader(key)) + messages
            } + footerList
        // Rows are compared first, so re-filtering to the same rows keeps the selection;
        // DateHeader is a data class, so equal labels compare equal.
        val dataChanged = items != newItemList
        items = newItemList
        if (dataChanged) {
            clearSelection()
            updateSelectableCount()
        }
    }

    fun filterBySubject(subject: String?) {
        if (subject.isNullOrBlank())
            filter(null)
        else
            filter { it.payload.getString("msgSubClass") == subject }
    }

    companion object {
        // Item appended after the last section so the footer row is shown
        @JvmField
        val placeholder: Any = Any()
    }
}

/** The header of a section of messages: their date label. */
private data class DateHeader(override val text: String) : TextItem
