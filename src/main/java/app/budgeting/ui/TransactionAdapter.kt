/*
 * Shows ContentBlock items as heading rows and transaction rows. Each block's priority serves as
 * its view type and as the key into layouts, so a priority other than 0 or 1 makes
 * onCreateViewHolder throw. Binding sets heading text, or the initial, description, amount and
 * divider of a transaction row. Other block types are left untouched.
 */
package app.budgeting.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.ContentBlock
import app.util3.ContentBlock.TextContentBlock
import app.util3.ContentBlock.TransactionContentBlock
import com.ralrerix.myoldmutual.R

internal class TransactionAdapter internal constructor(
    private val context: Context,
    private val items: List<ContentBlock>,
    private val layouts: Map<Int, Int> = mapOf(
        0 to R.layout.listitem_budgeting_transaction_heading,
        1 to R.layout.listitem_budgeting_transaction_row
    )
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Heading blocks must have priority 0 and transaction blocks priority 1 to get their matching
     * layouts.
     */
    override fun getItemViewType(position: Int): Int = items[position].priority

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TransactionViewHolder.
        with(holder as TransactionViewHolder) {
            // Position 0 never follows a heading. For [heading, tx, tx], position 1 hides its
            // divider and position 2 shows it.
            val previousIsHeading: Boolean = position != 0 && items[position - 1] is TextContentBlock
            when (val item: ContentBlock = items[position]) {
                is TextContentBlock -> {
                    headingListItemText.text = item.text
                }
                is TransactionContentBlock -> {
                    // An empty description shows no initial.
                    initialsView.text = item.transaction.description.firstOrNull()?.toString() ?: ""
                    descriptionText.text = item.transaction.description
                    transactionValueText.text = item.transaction.amount.decoratedValue
                    // Divider
                    if (!previousIsHeading) {
                        dividerView.visibility = View.VISIBLE
                    } else {
                        dividerView.visibility = View.GONE
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = layouts[viewType] ?: throw IllegalArgumentException("Unknown view type")
        val view: View = LayoutInflater.from(context)
            .inflate(layout, parent, false)

        return TransactionViewHolder(view)
    }

    /**
     * Ids are positions, not tied to the transaction shown.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
