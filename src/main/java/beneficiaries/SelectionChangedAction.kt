/*
 * Keeps the delete screen's multi-select sheet and its select-all checkbox in step with the
 * adapter's current selection.
 */
package beneficiaries

import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.DeleteBeneficiariesFragment
import kotlin.jvm.internal.FunctionReferenceImpl

class SelectionChangedAction(private val receiver: Any?): () -> Unit {
    override fun invoke() {
        val receiver = this.receiver as DeleteBeneficiariesFragment
        val selectedPositions = receiver.beneficiaryAdapter?.selectedPositions
        // This branch covers both a missing adapter and an empty selection: the sheet collapses
        // and select-all is unchecked.
        if (selectedPositions.isNullOrEmpty()) {
            receiver.collapseSheet()
            receiver.binding.selectAllCheckBox.isChecked = false
            return
        }
        receiver.multiSelectSheetBehavior.setState(3)
        val size = selectedPositions.size
        val count = receiver.beneficiaryAdapter?.selectableCount
        // With 3 of 3 selectable rows selected, updateState gets (true, false); with 2 of 3 it
        // gets (false, true). A null selectableCount counts as not all selected.
        val allSelected = count != null && size == count
        receiver.binding.selectAllCheckBox.updateState(allSelected, !allSelected)
    }
}
