/*
 * Records each drop-down bank choice in the fragment's selection state and resets the branch.
 */
package app.banking.ui

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.profile.fragments.NewBankDetailsFragment
import com.ralrerix.myoldmutual.profile.model.Bank

internal class BankSelectedListener(val dropDown : OMDropDown, val fragment: NewBankDetailsFragment) : OMDropDown.OnItemSelectedListener {
    override fun onItemSelected(position: Int, id: Int) {
        val item = dropDown.selectedItem as? Bank
        val state = fragment.selectionState
        state.bank = item
        state.branch = null

        // If the selection is not a Bank, bank stays null and no branches are bound.
        if (item != null) {
            fragment.bindBranches(item.branches)
        }
    }
}
