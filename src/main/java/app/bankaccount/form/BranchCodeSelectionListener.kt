/*
 * Handles a choice in the branch code picker. It stores the branch's code in the view model and
 * puts the same branch's name into the name picker. If the choice is not a Branch, it stores null
 * and leaves the name picker alone. It re-validates only while an error is already showing.
 */
package app.bankaccount.form

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.profile.model.Branch

class BranchCodeSelectionListener(
    val branchCodeDropDown: OMDropDown,
    val form: BankAccountForm<*>,
) : OMDropDown.OnItemSelectedListener {

    override fun onItemSelected(position: Int, id: Int) {
        val branch = branchCodeDropDown.selectedItem as? Branch
        form.viewModel.state.branchCode = branch?.code
        branch?.let { form.branchNameDropDown.updateText(it.name, false) }
        if (form.branchCodeDropDown.hasError()) form.validateBranchCode()
    }
}
