/*
 * Reacts to radio-group changes on the new-bank-details form: the type given at construction picks
 * which group it serves, and both branches end by re-running the form check to enable or disable
 * submit.
 */
package app.banking.ui

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.profile.fragments.NewBankDetailsFragment

internal class BankDetailsCheckedListener(val fragment: NewBankDetailsFragment, val type: Int) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (type) {
            // Type 0: the checked button's tag, which must be a String, becomes the selected
            // account-type code; a non-String tag throws.
            0 -> {
                val selectedAccountTypeRadioButton = fragment.binding.accountTypeGroup.requireViewById<RadioButton>(checkedId)
                val tag = selectedAccountTypeRadioButton.tag as String
                fragment.selectedAccountTypeCode = tag
                fragment.binding.submitButton.isEnabled = fragment.isFormValid()
            }
            else -> {
                fragment.binding.layoutRoot.requestFocus()
                // Any other type: the yes button shows the primary-holder group and hides the
                // secondary one, and any other checked id does the reverse.
                val isPrimary = checkedId == R.id.yesButton

                fragment.binding.primaryAccountHolderGroup.visibility = if (isPrimary) View.VISIBLE else View.GONE
                fragment.binding.secondaryAccountHolderGroup.visibility = if (isPrimary) View.GONE else View.VISIBLE
                fragment.binding.submitButton.isEnabled = fragment.isFormValid()
            }
        }
    }
}
