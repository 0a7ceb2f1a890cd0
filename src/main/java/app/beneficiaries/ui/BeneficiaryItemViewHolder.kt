/*
 * Binds list items to a BeneficiaryCardView. A non-Beneficiary item binds as null and clears the
 * card. The checkable flag maps to isCheckable and selection maps to isChecked.
 */
package app.beneficiaries.ui

import android.view.View
import app.ui.list.CheckableViewHolder
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary

class BeneficiaryItemViewHolder(view: View) : CheckableViewHolder(view) {
    override fun bind(data: Any) {
        (itemView as? BeneficiaryCardView)?.set(data as? Beneficiary)
    }

    override fun setChecked(checked: Boolean) {
        (itemView as? BeneficiaryCardView)?.isCheckable = checked
    }

    override fun setSelected(selected: Boolean) {
        (itemView as? BeneficiaryCardView)?.isChecked = selected
    }
}
