/*
 * Finds each child view by id on first access and keeps it. requireViewById throws if the id is
 * missing, so the adapter reads headingListItemText only on heading rows and the other four fields
 * only on transaction rows.
 */
package app.budgeting.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.view.InitialsView

internal class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val headingListItemText: TextView by lazy { itemView.requireViewById(R.id.headingListItemText) }
    val descriptionText: TextView by lazy { itemView.requireViewById(R.id.transactionDescriptionText) }
    val transactionValueText: TextView by lazy { itemView.requireViewById(R.id.transactionValueText) }
    val initialsView: InitialsView by lazy { itemView.requireViewById(R.id.initialsView) }
    val dividerView: View by lazy { itemView.requireViewById(R.id.listItemDivider) }
}
