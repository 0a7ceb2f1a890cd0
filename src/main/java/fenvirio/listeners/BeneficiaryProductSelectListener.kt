/*
 * Stores the selected drop-down item as the fragment's title option, then either validates the
 * title or clears its error.
 */
package fenvirio.listeners

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiaryDetailsFragment
import com.ralrerix.myoldmutual.model.BasicInputOption

class BeneficiaryProductSelectListener(
    val dropDown: OMDropDown,
    val fragment: ApplicationBeneficiaryDetailsFragment
) : OMDropDown.OnItemSelectedListener {
    override fun onItemSelected(position: Int, id: Int) {
        fragment.titleOption = dropDown.selectedItem as? BasicInputOption

        // While no relationship is chosen, the title error is cleared rather than shown.
        if (fragment.relationshipOption == null) {
            fragment.binding.titleDropdown.clearError()
        } else {
            fragment.validateTitle()
        }
    }
}
