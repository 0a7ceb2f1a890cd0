package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import backend.BackendServer
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import home.viewmodel.ContractViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/** Beneficiaries through the screens: the landing lists them by share; kebab → split evenly, accept the terms, submit → in progress; a new person added through the accordion form, the terms accepted on their own screen. */
@RunWith(RobolectricTestRunner::class)
class BeneficiariesScreensTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private inline fun <reified F : Fragment> screen(main: MainActivity, id: Int): F {
        val nav = Navigation.findNavController(main, R.id.navHost)
        StartedApp.until { nav.currentDestination?.id == id }
        StartedApp.idle()
        return main.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment as F
    }

    @Test
    fun splitEvenlyAcceptTermsAndSubmitShowsTheChangeInProgress() {
        val main = StartedApp.signIn()
        // Served with the smaller share first; the landing shows the larger first.
        BackendServer.state.demo.beneficiaries.reverse()
        ViewModelProvider(main)[ContractViewModel::class.java].apply {
            loadedContractId = "CTR-1003"
            selectedProduct = ContractViewModel.ProductDetails("PRD-RETIRE", "Retirement Annuity", "RA300300300")
        }
        Navigation.findNavController(main, R.id.navHost).navigate(R.id.beneficiariesLandingFragment)
        val landing = screen<BeneficiariesLandingFragment>(main, R.id.beneficiariesLandingFragment)
        StartedApp.until { landing.binding.activeBeneficiariesContainer.childCount == 2 }
        val rows = landing.binding.activeBeneficiariesContainer.let { c -> (0 until c.childCount).map { texts(c.getChildAt(it)).joinToString(" ") } }
        assertTrue(rows.toString(), rows[0].contains("Sipho") && rows[1].contains("Lerato"))

        landing.binding.kebabMenu.performClick()
        StartedApp.idle()
        landing.childFragmentManager.findFragmentByTag(BeneficiariesLandingFragment.TAG)!!.requireView()
            .findViewById<View>(R.id.splitPercentage)!!.performClick()

        val split = screen<BeneficiariesSplitFragment>(main, R.id.beneficiariesSplitFragment)
        StartedApp.until { split.splitValues.isNotEmpty() }
        split.binding.evenSplitCheckbox.performClick()
        // Ticking the box itself accepts the latest terms (its label opens them); they are fetched on submit.
        split.binding.termsAndConditionsCheckBox.findViewById<View>(R.id.checkboxBox)!!.performClick()
        assertTrue(split.binding.termsAndConditionsCheckBox.isChecked())
        split.binding.submitButton.performClick()

        // The success modal's Done leads back to the landing, which shows the change in progress.
        StartedApp.until { main.findViewById<View>(R.id.modalPrimaryButton)?.isShown == true }
        main.findViewById<View>(R.id.modalPrimaryButton)!!.performClick()
        val after = screen<BeneficiariesLandingFragment>(main, R.id.beneficiariesLandingFragment)
        StartedApp.until { after.binding.infoCard.text?.toString() == main.getString(R.string.beneficiariesLanding_note_inProgress) }
        assertEquals(2, after.binding.activeBeneficiariesContainer.childCount)
    }

    @Test
    fun addANewPersonAcceptTheTermsOnTheirScreenAndSubmit() {
        val main = StartedApp.signIn()
        ViewModelProvider(main)[ContractViewModel::class.java].apply {
            loadedContractId = "CTR-1002"
            selectedProduct = ContractViewModel.ProductDetails("PRD-FUNERAL", "Funeral Cover", "FN200200200")
        }
        val nav = Navigation.findNavController(main, R.id.navHost)
        nav.navigate(R.id.beneficiariesLandingFragment)
        val landing = screen<BeneficiariesLandingFragment>(main, R.id.beneficiariesLandingFragment)
        StartedApp.until { landing.binding.landingContentGroup.isShown }
        // No beneficiaries on the funeral cover yet: adding starts with the person/company choice.
        landing.binding.addBeneficiaryButton.performClick()
        screen<BeneficiaryDetailsPreambleFragment>(main, R.id.beneficiaryDetailsPreambleFragment).binding.radioPerson.performClick()

        // The accordion form: person and contact details (SA ID gives the gender and birth date).
        val edit = screen<EditBeneficiaryDetailsFragment>(main, R.id.editBeneficiaryDetailsFragment)
        val form = edit.requireView()
        form.findViewById<OMDropDown>(R.id.titleDropdown)!!.selectItem(1)
        form.findViewById<OMDropDown>(R.id.relationshipDropDown)!!.selectItem(1)
        form.findViewById<OMEditText>(R.id.firstNamesInput)!!.setText("Thandi")
        form.findViewById<OMEditText>(R.id.surnameInput)!!.setText("Demo")
        form.findViewById<RadioButton>(R.id.saIdRadio)!!.performClick()
        form.findViewById<OMEditText>(R.id.idNumberInput)!!.setText("9001014800086")
        form.findViewById<OMEditText>(R.id.emailInput)!!.setText("thandi@example.com")
        edit.binding.continueButton.performClick()

        // The summary's Confirm keeps the new person in the pending changes.
        screen<BeneficiaryDetailsSummaryFragment>(main, R.id.beneficiaryDetailsSummaryFragment).binding.confirmButton.performClick()
        screen<PendingTransactionFragment>(main, R.id.beneficiariesPendingTransactionFragment).binding.continueButton.performClick()

        // The only beneficiary takes the whole share; the terms open on their own screen and are accepted there.
        val split = screen<BeneficiariesSplitFragment>(main, R.id.beneficiariesSplitFragment)
        StartedApp.until { split.splitValues.isNotEmpty() }
        split.binding.evenSplitCheckbox.performClick()
        split.binding.termsAndConditionsCheckBox.findViewById<View>(R.id.checkboxTextView)!!.performClick()
        val terms = screen<AcceptBeneficiariesTermsAndConditionsFragment>(main, R.id.acceptBeneficiariesTermsAndConditionsFragment)
        StartedApp.until { terms.acceptButton.isEnabled && (terms.contentView.adapter?.itemCount ?: 0) > 0 }
        terms.acceptButton.performClick()
        val back = screen<BeneficiariesSplitFragment>(main, R.id.beneficiariesSplitFragment)
        assertTrue(back.binding.termsAndConditionsCheckBox.isChecked())
        back.binding.submitButton.performClick()

        StartedApp.until { main.findViewById<View>(R.id.modalPrimaryButton)?.isShown == true }
        main.findViewById<View>(R.id.modalPrimaryButton)!!.performClick()
        val after = screen<BeneficiariesLandingFragment>(main, R.id.beneficiariesLandingFragment)
        StartedApp.until { after.binding.infoCard.text?.toString() == main.getString(R.string.beneficiariesLanding_note_inProgress) }
        val sent = BackendServer.state.demo.store["profile.beneficiaryTransactions"].toString()
        assertTrue(sent, sent.contains("Thandi") && sent.contains("9001014800086"))
    }
}
