package syrito

import app.ui.list.SelectableSectionAdapter
import com.ralrerix.myoldmutual.R

class SyriToAdapter(items: List<SyriToItem>) : SelectableSectionAdapter<SyriToItem>(
    items, viewMappings, isEnabled = { it !is SyriToItem.Heading },
) {

    init {
        filter(null)
    }

    companion object {

        /**
         * Keys 0 and 1 map to header and content layouts; both share one holder class, which
         * branches on item type.
         */
        val viewMappings = mapOf(
            0 to SelectableSectionAdapter.LayoutItemMapping(
                layout = R.layout.listitem_rewards_transaction_history_title,
                itemType = SelectableSectionAdapter.ItemType.HEADER,
                createHolder = { SyriToViewHolder(it) }
            ),
            1 to SelectableSectionAdapter.LayoutItemMapping(
                layout = R.layout.listitem_rewards_transaction_history_details,
                itemType = SelectableSectionAdapter.ItemType.CONTENT,
                createHolder = { SyriToViewHolder(it) }
            )
        )
    }

}
