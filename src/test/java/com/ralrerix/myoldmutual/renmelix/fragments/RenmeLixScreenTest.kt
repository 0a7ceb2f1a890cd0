package com.ralrerix.myoldmutual.renmelix.fragments

import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.RenmeLixOutcome
import com.ralrerix.myoldmutual.renmelix.model.omf.EmploymentType
import com.ralrerix.myoldmutual.renmelix.model.omf.WageFrequency
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.shown
import testing.StartedApp.texts

/** A call-back request and a loans enquiry sent from their screens end on the thank-you modal. */
@RunWith(RobolectricTestRunner::class)
class RenmeLixScreenTest {


    private fun thankYouShown(main: MainActivity) {
        val thanks = main.getString(R.string.renmeLix_thankYou, "Thandi")
        StartedApp.until { main.navController.currentDestination?.id == R.id.fullscreenModalFragment && thanks in texts(main.window.decorView) }
    }

    @Test
    fun callMeBackShowsTheThankYouModal() {
        val main = StartedApp.signIn()
        main.navController.navigate(R.id.submitRenmeLixFragment, SubmitRenmeLixFragment.createArguments("contact-us-general", RenmeLixOutcome.SOLUTIONS_FOR_YOU))
        val callMeBack = shown<SubmitRenmeLixFragment>(main)
        // StartedApp.signIn leaves no cached user (the login screen's UserCache), so the form asks for the name.
        callMeBack.binding.firstNameInput.setText("Thandi")
        callMeBack.binding.surnameInput.setText("Demo")
        callMeBack.binding.cellphoneNumberInput.setText("0821234567")
        callMeBack.binding.termsCheckBox.setChecked(true)
        callMeBack.binding.submitButton.performClick()
        thankYouShown(main)
    }

    @Test
    fun loansEnquiryShowsTheThankYouModal() {
        val main = StartedApp.signIn()
        main.navController.navigate(R.id.omfRenmeLixFragment)
        val loans = shown<OmfRenmeLixLoansFragment>(main)
        StartedApp.idle()
        // The customer's name, ID number and cellphone are filled in; the rest is the customer's choice.
        loans.binding.employmentTypeDropdown.setSelectedItem(EmploymentType.PERMANENT)
        loans.binding.wageDropdown.setSelectedItem(WageFrequency.MONTHLY)
        loans.binding.payslipRadioGroup.check(R.id.payslipYes)
        loans.binding.creditCheckPermissionCheckBox.setChecked(true)
        loans.binding.personalInformationCheckbox.setChecked(true)
        loans.binding.submitButton.performClick()
        thankYouShown(main)
    }
}
