/*
 * A RecyclerView adapter over a fixed list of partial beneficiaries. onCreateViewHolder builds an
 * empty EXISTING-mode card inside a BeneficiarySplitViewHolder, and onBindViewHolder fills that
 * card with the item at the position. Clicks go to a ClickHandler given this adapter and the row
 * position.
 */
package beneficiaries

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.beneficiaries.ui.BeneficiaryCardView
import app.beneficiaries.ui.BeneficiarySplitViewHolder
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.AddExistingBeneficiaryFragment
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PartialBeneficiary
import fenvirio.listeners.ClickHandler

class BeneficiaryListAdapter(val beneficiaries: List<PartialBeneficiary>, val fragment: AddExistingBeneficiaryFragment): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = beneficiaries.size

    /**
     * The cast relies on onCreateViewHolder being the only source of holders. The safe cast to the
     * card view means a different itemView only skips filling content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BeneficiarySplitViewHolder).run {
            val beneficiary = beneficiaries[position]
            (itemView as? BeneficiaryCardView)?.set(beneficiary)
            // The listener is replaced on every bind, so a recycled view reports its current
            // position rather than an old one.
            itemView.setOnClickListener(ClickHandler(this@BeneficiaryListAdapter, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // No beneficiary is passed here, because content arrives in onBindViewHolder. The layout
        // params make each card fill the list's width and wrap its height.
        return BeneficiarySplitViewHolder(BeneficiaryCardView(fragment.requireContext(), BeneficiaryCardView.DisplayMode.EXISTING, null).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }
}
