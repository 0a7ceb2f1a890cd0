/*
 * Fills the beneficiary form from a chosen covered member, or resets it for manual entry when no
 * member is chosen. A member with personal information fills the fields and then locks them.
 * Otherwise every field's text, selection, stored value and error is cleared, and the fields are
 * unlocked.
 */
package fenvirio.listeners

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiaryDetailsFragment

class BeneficiarySelectListener(
    val dropDown: OMDropDown,
    val fragment: ApplicationBeneficiaryDetailsFragment
) : OMDropDown.OnItemSelectedListener {
    override fun onItemSelected(position: Int, id: Int) {
        // An item of another type, or a member with no personal information, takes the reset
        // branch.
        val option = dropDown.selectedItem as? ApplicationBeneficiaryDetailsFragment.BeneficiaryOption
        val member = option?.member
        val person = member?.personalInformation
        if (member != null && person != null) {
            val relationship = if (member.isDirectFamily) {
                // Any spouse relationship is shown with the plain "Spouse" label
                member.toDisplayTitle(fragment.requireContext()).toString().let {
                    if (it.contains("spouse", ignoreCase = true)) "Spouse" else it
                }
            } else {
                // Members outside direct family use their cover option's relationship type name as
                // it stands.
                member.coverOption.relationshipTypeName
            }
            fragment.fillBeneficiaryDetails(person, relationship)
            fragment.setFieldsEnabled(false)
        } else {
            // No covered member chosen: reset the form for manual entry
            with(fragment) {
                // Held true only while the fields and values are reset, and set back to false once
                // the errors are cleared.
                initialized.set(true)
                binding.titleDropdown.clearSelection()
                binding.relationshipDropdown.clearSelection()
                binding.firstNameInput.setText(null)
                binding.lastNameInput.setText(null)
                binding.dateOfBirthInput.setText(null)
                dateOfBirth = null
                titleOption = null
                relationshipOption = null

                binding.titleDropdown.clearError()
                binding.firstNameInput.clearError()
                binding.lastNameInput.clearError()
                binding.dateOfBirthInput.clearError()
                binding.relationshipDropdown.clearError()
                initialized.set(false)
            }
            fragment.setFieldsEnabled(true)
        }
    }
}
