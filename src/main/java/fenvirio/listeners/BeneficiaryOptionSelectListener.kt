/*
 * Passes the drop-down's current selection to the fragment as the chosen relationship; an item
 * that is not a basic input option arrives as null.
 */
package fenvirio.listeners

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiaryDetailsFragment
import com.ralrerix.myoldmutual.model.BasicInputOption

class BeneficiaryOptionSelectListener(
    val dropDown: OMDropDown,
    val fragment: ApplicationBeneficiaryDetailsFragment
) : OMDropDown.OnItemSelectedListener {
    override fun onItemSelected(position: Int, id: Int) {
        fragment.onRelationshipSelected(dropDown.selectedItem as? BasicInputOption)
    }
}
