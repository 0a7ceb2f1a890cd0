/*
 * Shows a sectioned list in which headings and transaction rows share one view holder class but
 * use different layouts.
 */
package syrito

import app.ui.list.SelectableSectionAdapter
import com.ralrerix.myoldmutual.R

class SyriToAdapter(items: List<SyriToItem>) : SelectableSectionAdapter<SyriToItem>(
    items, viewMappings, typeSelector = { if (it is SyriToItem.Heading) 0 else 1 },
) {

    init {
        filter(null)
    }

    companion object {

        val viewMappings = mapOf(
            0 to SelectableSectionAdapter.LayoutItemMapping(
                layoutRes = R.layout.listitem_rewards_transaction_history_title,
                itemClass = SelectableSectionAdapter.ItemType.HEADER,
                createViewHolder = { SyriToViewHolder(it) }
            ),
            1 to SelectableSectionAdapter.LayoutItemMapping(
                layoutRes = R.layout.listitem_rewards_transaction_history_details,
                itemClass = SelectableSectionAdapter.ItemType.CONTENT,
                createViewHolder = { SyriToViewHolder(it) }
            )
        )
    }

}
