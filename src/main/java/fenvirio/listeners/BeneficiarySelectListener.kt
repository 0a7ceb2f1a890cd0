package fenvirio.listeners

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiaryDetailsFragment
import extensions.beneficiaryRelationshipDescription

class BeneficiarySelectListener(
    val dropDown: OMDropDown,
    val fragment: ApplicationBeneficiaryDetailsFragment
) : OMDropDown.OnItemSelectedListener {
    /**
     * A covered member with personal information fills and locks the form; anything else clears
     * and unlocks it.
     */
    override fun onItemSelected(position: Int, id: Int) {
        val option = dropDown.selectedItem as? ApplicationBeneficiaryDetailsFragment.BeneficiaryOption
        val member = option?.member
        val person = member?.personalInformation
        if (member != null && person != null) {
            // Derived relationships use the localized description; others use the stored
            // relationship description.
            val relationship = if (member.hasDerivedRelationship()) {
                // Any spouse relationship is shown with the plain "Spouse" label
                member.beneficiaryRelationshipDescription(fragment.requireContext()).let {
                    if (it.contains("spouse", ignoreCase = true)) "Spouse" else it
                }
            } else {
                member.relationship.description
            }
            fragment.fillBeneficiaryDetails(person, relationship)
            // Filled fields are disabled so they stay as taken from the chosen member.
            fragment.setFieldsEnabled(false)
        } else {
            // No covered member chosen: reset the form for manual entry
            with(fragment) {
                // initialized is true only while the fields below are cleared, and false again
                // afterwards.
                initialized.set(true)
                binding.beneficiaryTitleDropDown.clearSelection()
                binding.beneficiaryProductDropDown.clearSelection()
                binding.beneficiaryFirstName.setText(null)
                binding.beneficiarySurname.setText(null)
                binding.beneficiaryIdNumber.setText(null)
                dateOfBirth = null
                titleOption = null
                relationshipOption = null

                binding.beneficiaryTitleDropDown.clearError()
                binding.beneficiaryFirstName.clearError()
                binding.beneficiarySurname.clearError()
                binding.beneficiaryIdNumber.clearError()
                binding.beneficiaryProductDropDown.clearError()
                initialized.set(false)
            }
            fragment.setFieldsEnabled(true)
        }
    }
}
