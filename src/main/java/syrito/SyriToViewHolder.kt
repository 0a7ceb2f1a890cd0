/*
 * Binds a heading or a transaction row into the layout that its view holder was created for.
 */
package syrito

import android.view.View
import app.ui.list.BindableViewHolder
import com.ralrerix.myoldmutual.databinding.ListitemRewardsTransactionHistoryDetailsBinding
import com.ralrerix.myoldmutual.databinding.ListitemRewardsTransactionHistoryTitleBinding

class SyriToViewHolder(itemView: View) : BindableViewHolder(itemView) {
    override fun bind(data: Any) {
        // Picks the binding class from the item's runtime type, and any other type leaves the view
        // untouched.
        if (data is SyriToItem.Heading) {
            val binding = ListitemRewardsTransactionHistoryTitleBinding.bind(itemView)
            binding.title.text=data.title
        } else if (data is SyriToItem.Content) {
            val binding = ListitemRewardsTransactionHistoryDetailsBinding.bind(itemView)
            binding.title.text=data.details.description
            binding.date.text=data.details.date
            // Shows the raw points number with no formatting.
            binding.amount.text=data.details.pointsAmount.toString()
        }
    }



}
