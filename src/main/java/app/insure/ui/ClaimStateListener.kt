/*
 * Handles a choice in a yes/no dropdown on the claims notification fragment: the answer is stored
 * in the fragment's recovered field, its errors are cleared, and the vehicle state dropdown's
 * visibility follows the answer.
 */
package app.insure.ui

import android.view.View
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.insure.fragments.InsureClaimsNotificationFragment
import com.ralrerix.myoldmutual.insure.model.YesNo

class ClaimStateListener(val dropDown: OMDropDown,
                         val fragment: InsureClaimsNotificationFragment)
    : OMDropDown.OnItemSelectedListener {

    /**
     * Listens to the user's yes/no answer. A yes shows the vehicle state dropdown, a no hides it.
     */
    override fun onItemSelected(position: Int, id: Int) {
        val selectedItem = dropDown.selectedItem
        // An item that is not a YesNo becomes null; null is still stored and leaves visibility
        // unchanged.
        val yesNoAnswer = selectedItem as? YesNo

        fragment.binding.layoutRoot.requestFocus()

        fragment.recovered = yesNoAnswer
        fragment.clearErrors()

        when (yesNoAnswer) {
            YesNo.YES -> fragment.binding.vehicleStateDropdown.visibility = View.VISIBLE
            YesNo.NO -> fragment.binding.vehicleStateDropdown.visibility = View.GONE
            null -> Unit
        }
    }

}
