/*
 * Handles a pick in the claim-type dropdown: it casts the selected item to ClaimType, moves focus
 * to the layout root, stores the type on the fragment and clears errors. MOTOR and MOTORCYCLE fill
 * and show the vehicle sub-type dropdown, any other type hides the vehicle fields, and null leaves
 * them as they are.
 */
package app.insure.ui

import android.view.View
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.insure.fragments.InsureClaimsNotificationFragment
import com.ralrerix.myoldmutual.insure.model.ClaimType
import com.ralrerix.myoldmutual.insure.model.VehicleClaimType

class VehicleClaimTypeListener(
    private val dropDown: OMDropDown,
    private val fragment: InsureClaimsNotificationFragment
) : OMDropDown.OnItemSelectedListener {

    override fun onItemSelected(parent: Int, position: Int) {

        val broken = VehicleClaimType.MOTOR_VEHICLE_DAMAGE
        val stolen = VehicleClaimType.STOLEN_MOTOR_VEHICLE
        val lostComponent = VehicleClaimType.LOST_COMPONENT

        // as? turns a non-ClaimType item into null, which still gets stored and clears errors.
        val claimType = dropDown.selectedItem as? ClaimType
        fragment.binding.layoutRoot.requestFocus()
        fragment.claimType = claimType

        fragment.clearErrors()
        // when claim type is selected from the dropdown
        when (claimType) {

            // when the claim type selected is Vehicle
            ClaimType.MOTOR -> {
                // MOTOR gets four sub-types including windscreen damage. MOTORCYCLE below gets the
                // same list without it.
                fragment.setupVehicleClaimDropDown(
                    listOf(
                        broken,
                        stolen,
                        VehicleClaimType.WINDSCREEN_DAMAGE,
                        lostComponent
                    )
                )
                fragment.binding.vehicleClaimDropdown.visibility = View.VISIBLE
            }

            // when the claim type selected is Bike
            ClaimType.MOTORCYCLE -> {
                fragment.setupVehicleClaimDropDown(
                    listOf(
                        broken,
                        stolen,
                        lostComponent
                    )
                )
                fragment.binding.vehicleClaimDropdown.visibility = View.VISIBLE
            }

            null -> Unit

            else -> fragment.hideVehicleFields()
        }
    }
}
