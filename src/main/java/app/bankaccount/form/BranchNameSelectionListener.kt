/*
 * Handles a choice in the branch name picker. It stores the branch's code in the view model and
 * puts that code into the code picker. If the choice is not a Branch, it stores null. It
 * re-validates only while the name picker is showing an error.
 */
package app.bankaccount.form

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.profile.model.Branch

class BranchNameSelectionListener(
    val branchDropDown: OMDropDown,
    val form: BankAccountForm<*>,
) : OMDropDown.OnItemSelectedListener {

    override fun onItemSelected(position: Int, id: Int) {
        val branch = branchDropDown.selectedItem as? Branch
        form.viewModel.state.branchCode = branch?.code
        branch?.let { form.branchCodeDropDown.updateText(it.code, false) }
        if (form.branchNameDropDown.hasError()) form.validateBranchName()
    }
}
