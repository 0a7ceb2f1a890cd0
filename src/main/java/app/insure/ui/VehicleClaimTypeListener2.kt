package app.insure.ui

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.insure.fragments.InsureClaimsNotificationFragment
import com.ralrerix.myoldmutual.insure.model.VehicleClaimType

class VehicleClaimTypeListener2(val dropDown: OMDropDown,
                               val fragment: InsureClaimsNotificationFragment)
    : OMDropDown.OnItemSelectedListener {

    /**
     * Listens to the user selecting the vehicle claim type. When the vehicle claim type changes
     * then show the form fields that belong to it.
     */
    override fun onItemSelected(position: Int, id: Int) {
        val selectedItem = dropDown.selectedItem
        // A selection that is not a VehicleClaimType becomes null here rather than throwing.
        val vehicleClaimType = selectedItem as? VehicleClaimType

        fragment.binding.layoutRoot.requestFocus()
        // The view model is told of the change before the new type is stored and errors are
        // cleared.
        fragment.viewModel.onClaimTypeChanged()
        fragment.vehicleClaimType = vehicleClaimType
        fragment.clearErrors()

        // A null type matches no branch, so the visible fields stay as they were.
        when (fragment.vehicleClaimType) {
            VehicleClaimType.MOTOR_VEHICLE_DAMAGE -> fragment.showMotorFields()
            VehicleClaimType.STOLEN_MOTOR_VEHICLE -> fragment.showStolenFields()
            VehicleClaimType.WINDSCREEN_DAMAGE,
            VehicleClaimType.LOST_COMPONENT -> fragment.showOtherFields()
            null -> Unit
        }
    }

}
