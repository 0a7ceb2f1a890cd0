/*
 * Shows a flat list of Block items as heading rows and provider rows. getItemViewType turns each
 * block into 0 or 1, onCreateViewHolder inflates the layout stored under that number in layouts,
 * and onBindViewHolder fills the row in place. Each bind makes a fresh view binding on the
 * holder's itemView and sets text, logo, divider and click handling. The keys of layouts must
 * match the view types returned here.
 */
package app.budgeting.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ScreenClickListener
import app.ui.loadImage
import app.util3.Block
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ListitemBudgetingProviderBinding
import com.ralrerix.myoldmutual.databinding.ListitemBudgetingProviderHeadingBinding

/**
 * A caller-supplied layouts map without key 0 or 1 makes onCreateViewHolder throw for that row
 * type.
 */
internal class BudgetingProviderAdapter(
    private val context: Context,
    private val items: List<Block>,
    private val layouts: Map<Int, Int> = mapOf(
        0 to R.layout.listitem_budgeting_provider_heading,
        1 to R.layout.listitem_budgeting_provider
    )
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so a new Block subtype needs a view type here and a layout
        // entry.
        return when (items[position]) {
            is Block.TextBlock -> 0
            is Block.ProviderBlock -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ProviderViewHolder.
        with(holder as ProviderViewHolder) {
            // The drawable is fetched on every bind, but only provider rows use it, as the logo
            // placeholder; it may be null.
            val defaultIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_provider_placeholder)

            val item: Block = items[position]
            // Only the final item counts as last. With 5 items, position 4 hides its divider and
            // positions 0 to 3 show it.
            val isLast = (position == items.lastIndex)
            when (item) {
                is Block.TextBlock -> {
                    val binding = ListitemBudgetingProviderHeadingBinding.bind(itemView)
                    with(binding) {
                        listItemText.text = item.text
                    }
                }
                is Block.ProviderBlock -> {
                    val binding = ListitemBudgetingProviderBinding.bind(itemView)
                    with(binding) {
                        listItemText.text = item.provider.name
                        listItemImage.loadImage(
                            url = item.provider.logoUrl,
                            placeholder = defaultIcon
                        )
                        // Both branches are set because a recycled row keeps whatever visibility
                        // its previous item left.
                        listItemDivider.visibility = if (isLast) View.GONE else View.VISIBLE
                        root.setOnClickListener(ScreenClickListener(item))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type without an entry in layouts fails here.
        val layout = layouts[viewType] ?: throw IllegalArgumentException("Unknown view type")
        val view: View = LayoutInflater.from(context)
            .inflate(layout, parent, false)
        return ProviderViewHolder(view)
    }

    /**
     * Ids equal positions, so they follow the slot and not the item's content.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
