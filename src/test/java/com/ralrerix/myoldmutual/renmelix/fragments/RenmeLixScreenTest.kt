package com.ralrerix.myoldmutual.renmelix.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.RenmeLixOutcome
import com.ralrerix.myoldmutual.renmelix.model.omf.EmploymentType
import com.ralrerix.myoldmutual.renmelix.model.omf.WageFrequency
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/** A call-back request and a loans enquiry sent from their screens end on the thank-you modal. */
@RunWith(RobolectricTestRunner::class)
class RenmeLixScreenTest {

    private inline fun <reified T : Fragment> shown(main: MainActivity): T {
        var screen: T? = null
        StartedApp.until {
            screen = main.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.fragments.lastOrNull() as? T
            screen?.view != null
        }
        return screen!!
    }

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView && view.isShown) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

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
