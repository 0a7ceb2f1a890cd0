/*
 * Lists beneficiaries under a single content view type 0, each drawn as a card in REMOVING mode,
 * with a start checkbox and the split, and bound through BeneficiaryItemViewHolder.
 */
package app.beneficiaries.ui

import app.ui.list.SelectableSectionAdapter
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary

class BeneficiarySelectionAdapter(
    beneficiaries: List<Beneficiary>
) : SelectableSectionAdapter<Beneficiary>(
    beneficiaries,
    mapOf(
        0 to SelectableSectionAdapter.ViewItemMapping(
            SelectableSectionAdapter.ItemType.CONTENT,
            {
                BeneficiaryCardView(it, BeneficiaryCardView.DisplayMode.REMOVING, null)
            },
            { BeneficiaryItemViewHolder(it) }
        )
    ),
    { 0 }
) {
    init {
        filter(null)
    }
}
