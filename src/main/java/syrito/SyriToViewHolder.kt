package syrito

import android.view.View
import app.ui.list.BindableViewHolder
import com.ralrerix.myoldmutual.databinding.ListitemRewardsTransactionHistoryDetailsBinding
import com.ralrerix.myoldmutual.databinding.ListitemRewardsTransactionHistoryTitleBinding

class SyriToViewHolder(itemView: View) : BindableViewHolder(itemView) {
    /**
     * Picks the binding by item type; any other object leaves the view unchanged.
     */
    override fun bind(obj: Any) {
        if (obj is SyriToItem.Heading) {
            val binding = ListitemRewardsTransactionHistoryTitleBinding.bind(itemView)
            binding.title.text=obj.title
        } else if (obj is SyriToItem.Content) {
            val binding = ListitemRewardsTransactionHistoryDetailsBinding.bind(itemView)
            binding.title.text=obj.details.description
            binding.date.text=obj.details.date
            // Points are shown with plain toString, with no number formatting.
            binding.amount.text=obj.details.pointsAmount.toString()
        }
    }



}
