package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import android.view.View
import android.widget.RadioButton
import app.beneficiaries.ui.BeneficiaryCardView
import app.home.sections.DrilldownSectionView
import app.home.sections.SolutionCardView
import app.ui.cards.ProductInfoCard
import backend.BackendServer
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.home.views.ExpandableCardView
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import home.viewmodel.ContractDocumentsJobTest
import testing.StartedApp
import testing.StartedApp.find
import testing.StartedApp.shown
import testing.StartedApp.texts
import java.math.BigDecimal

/**
 * Beneficiaries from the contract screen (home → solution card → contract → the beneficiaries card):
 * listed by share; split evenly (remainder to the first) and submitted; one deleted, the other's share
 * edited, submitted; a new person added with a phone number, through the accordion form and the summary.
 */
@RunWith(RobolectricTestRunner::class)
class BeneficiariesScreensTest {

    /** Home → [category]'s solution card → the [contract] row → the contract screen's beneficiaries card. */
    private fun openBeneficiaries(main: MainActivity, category: ProductCategory, contract: String): BeneficiariesLandingFragment {
        ContractDocumentsJobTest.openContract(main, category, contract)
        val root = main.window.decorView
        StartedApp.until { find<DrilldownSectionView>(root).isNotEmpty() }
        val card = find<ExpandableCardView>(root).first { it.headingText.toString() == "Beneficiaries" }
        StartedApp.tap(card.findViewById<View>(R.id.toggleButtonContainer)!!)
        return shown<BeneficiariesLandingFragment>(main) { it.binding.landingContentGroup.isShown }
    }

    private fun rows(landing: BeneficiariesLandingFragment, count: Int): List<BeneficiaryCardView> {
        StartedApp.until { landing.binding.activeBeneficiariesContainer.childCount == count }
        return StartedApp.all(landing.binding.activeBeneficiariesContainer).filterIsInstance<BeneficiaryCardView>()
    }

    private fun submit(main: MainActivity, split: BeneficiariesSplitFragment): BeneficiariesLandingFragment {
        StartedApp.tap(split.binding.submitButton)
        StartedApp.until { main.findViewById<View>(R.id.modalPrimaryButton)?.isShown == true }
        StartedApp.tap(main.findViewById<View>(R.id.modalPrimaryButton)!!)
        return shown(main) { it.binding.infoCard.text?.toString() == main.getString(R.string.beneficiariesLanding_note_inProgress) }
    }

    @Test
    fun splitEvenlyAcceptTermsAndSubmitShowsTheChangeInProgress() {
        val main = StartedApp.signIn()
        // A third beneficiary on the retirement annuity: 100 does not split evenly in three.
        BackendServer.state.demo.beneficiaries.add(JsonObject(BackendServer.state.demo.beneficiaries[1] + mapOf(
            "beneficiaryId" to JsonPrimitive("BEN-3"), "firstName" to JsonPrimitive("Ayanda"), "percentage" to JsonPrimitive(0))))
        val landing = openBeneficiaries(main, ProductCategory.SAVE_AND_INVEST, "Retirement Annuity")
        // The landing's own title, not the contract's.
        assertEquals("Beneficiaries", main.toolbar.toolbar.title.toString())
        val rows = rows(landing, 3).map { texts(it).joinToString(" ") }
        assertTrue(rows.toString(), rows[0].contains("Sipho") && rows[1].contains("Lerato"))
        assertTrue(texts(landing.requireView()).toString(), landing.binding.activeBeneficiariesCount.text.contains("3"))

        StartedApp.tap(landing.binding.kebabMenu)
        // The menu sheet opens as its fragment's view is made.
        StartedApp.until { landing.childFragmentManager.findFragmentByTag(BeneficiariesLandingFragment.TAG)?.view != null }
        StartedApp.tap(landing.childFragmentManager.findFragmentByTag(BeneficiariesLandingFragment.TAG)!!.requireView()
            .findViewById<View>(R.id.splitPercentage)!!)

        val split = shown<BeneficiariesSplitFragment>(main) { it.splitValues.isNotEmpty() }
        assertEquals(listOf(34, 33, 33).map { BigDecimal(it) }, split.splitValues)
        // The shares as loaded are not even, so the box is clear; ticking it applies the even split.
        assertFalse(split.binding.evenSplitCheckbox.isChecked)
        StartedApp.tap(split.binding.evenSplitCheckbox)
        assertEquals(listOf(34, 33, 33), split.beneficiaries.map { it.sharePercentage.toInt() })
        assertTrue(split.binding.percentageTotal.text.toString(), split.binding.percentageTotal.text.toString() == "Total: 100.00% of 100%")
        // Ticking the box itself accepts the latest terms (its label opens them); they are fetched on submit.
        StartedApp.tap(split.binding.termsAndConditionsCheckBox.findViewById<View>(R.id.checkboxBox)!!)
        assertTrue(split.binding.termsAndConditionsCheckBox.isChecked())

        assertEquals(3, submit(main, split).binding.activeBeneficiariesContainer.childCount)
    }

    @Test
    fun openingTheTermsAndComingBackWithoutAcceptingSubmitsNothing() {
        val main = StartedApp.signIn()
        val landing = openBeneficiaries(main, ProductCategory.SAVE_AND_INVEST, "Retirement Annuity")
        rows(landing, 2)
        StartedApp.tap(landing.binding.kebabMenu)
        StartedApp.until { landing.childFragmentManager.findFragmentByTag(BeneficiariesLandingFragment.TAG)?.view != null }
        StartedApp.tap(landing.childFragmentManager.findFragmentByTag(BeneficiariesLandingFragment.TAG)!!.requireView()
            .findViewById<View>(R.id.splitPercentage)!!)
        val split = shown<BeneficiariesSplitFragment>(main) { it.splitValues.isNotEmpty() }
        StartedApp.tap(split.binding.evenSplitCheckbox)

        // The terms open on their own screen; the user reads them and goes back without accepting.
        StartedApp.tap(split.binding.termsAndConditionsCheckBox.findViewById<View>(R.id.checkboxTextView)!!)
        shown<AcceptBeneficiariesTermsAndConditionsFragment>(main) { it.acceptButton.isEnabled }
        main.onBackPressedDispatcher.onBackPressed()
        val back = shown<BeneficiariesSplitFragment>(main) { it.itemViews.isNotEmpty() }
        StartedApp.until { back.termsViewModel.termsLiveData.value?.hasValue == true }
        StartedApp.idle()

        // Neither accepted nor sent: the split waits for the user's own Submit.
        assertFalse(back.binding.termsAndConditionsCheckBox.isChecked())
        assertFalse(back.splitViewModel.accepted)
        assertEquals(null, BackendServer.state.demo.store["profile.beneficiaryTransactions"])
    }

    @Test
    fun deleteOneEditTheOtherSharesAndSubmit() {
        val main = StartedApp.signIn()
        val landing = openBeneficiaries(main, ProductCategory.SAVE_AND_INVEST, "Retirement Annuity")
        StartedApp.tap(rows(landing, 2).first { texts(it).contains("Sipho Demo") })

        // Sipho's summary (view only): Delete, confirmed, leads to the pending changes.
        val summary = shown<BeneficiaryDetailsSummaryFragment>(main) { it.binding.cardContainer.childCount > 0 }
        // Sipho has no additional name: the heading reads "Sipho Demo", with no double space.
        assertTrue(texts(summary.requireView()).toString(), texts(summary.requireView()).contains("Sipho Demo"))
        assertTrue(summary.binding.deleteBeneficiaryButton.isShown && summary.binding.deleteBeneficiaryButton.isEnabled)
        StartedApp.tap(summary.binding.deleteBeneficiaryButton)
        val confirm = ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.primaryButton)!!
        assertTrue(confirm.isShown && confirm.isEnabled)
        StartedApp.tap(confirm)
        StartedApp.tap(shown<PendingTransactionFragment>(main).binding.continueButton)

        // Lerato alone keeps 40: a total short of 100 is refused; her share edited to 100 is accepted.
        val split = shown<BeneficiariesSplitFragment>(main) { it.itemViews.isNotEmpty() }
        val lerato = split.itemViews.single()
        lerato.input.setText("90")
        StartedApp.idle()
        assertTrue(split.binding.percentageTotalError.isShown)
        assertFalse(split.binding.submitButton.isEnabled)
        lerato.input.setText("100")
        StartedApp.idle()
        assertFalse(split.binding.percentageTotalError.isShown)
        StartedApp.tap(split.binding.termsAndConditionsCheckBox.findViewById<View>(R.id.checkboxBox)!!)
        assertTrue(split.binding.submitButton.isEnabled)
        submit(main, split)

        val sent = BackendServer.state.demo.store["profile.beneficiaryTransactions"].toString()
        assertTrue(sent, sent.contains("\"deletions\":[{") && sent.contains("BEN-1") && sent.contains("BEN-2") && sent.contains("\"sharePercentage\":100"))
    }

    @Test
    fun addANewPersonWithAPhoneAcceptTheTermsOnTheirScreenAndSubmit() {
        val main = StartedApp.signIn()
        val landing = openBeneficiaries(main, ProductCategory.INSURE, "Family Funeral Cover")
        assertEquals(0, landing.binding.activeBeneficiariesContainer.childCount)
        // No beneficiaries on the funeral cover yet: adding starts with the person/company choice.
        StartedApp.tap(landing.binding.addBeneficiaryButton)
        StartedApp.tap(shown<BeneficiaryDetailsPreambleFragment>(main).binding.radioPerson)

        // The accordion form: person and contact details (SA ID gives the gender and birth date).
        val edit = shown<EditBeneficiaryDetailsFragment>(main)
        val form = edit.requireView()
        form.findViewById<OMDropDown>(R.id.titleDropdown)!!.selectItem(1)
        form.findViewById<OMDropDown>(R.id.relationshipDropDown)!!.selectItem(3)
        form.findViewById<OMDropDown>(R.id.countryOfBirthDropdown)!!.selectItem(0)
        form.findViewById<OMDropDown>(R.id.nationalityDropdown)!!.selectItem(0)
        form.findViewById<OMEditText>(R.id.firstNamesInput)!!.setText("Thandi")
        StartedApp.tap(form.findViewById<RadioButton>(R.id.saIdRadio)!!)
        form.findViewById<OMEditText>(R.id.idNumberInput)!!.setText("9001014800086")
        form.findViewById<OMEditText>(R.id.phoneNumberInput)!!.setText("082 123 4567")
        // Without a surname the form stays open, the field saying what is wrong.
        StartedApp.tap(edit.binding.continueButton)
        StartedApp.idle()
        assertEquals(R.id.editBeneficiaryDetailsFragment, main.navController.currentDestination?.id)
        assertEquals("Surname is missing or not valid.", form.findViewById<OMEditText>(R.id.surnameInput)!!.inputLayout.error.toString())
        form.findViewById<OMEditText>(R.id.surnameInput)!!.setText("Demo")
        StartedApp.tap(edit.binding.continueButton)

        // The summary shows the phone number; Confirm keeps the new person in the pending changes.
        val summary = shown<BeneficiaryDetailsSummaryFragment>(main) { it.binding.cardContainer.childCount > 0 }
        assertTrue(texts(summary.requireView()).toString(), texts(summary.requireView()).contains("+27 82 123 4567"))
        StartedApp.tap(summary.binding.confirmButton)
        // The pending changes list the new person, without "No beneficiaries yet" beside her.
        val pending = shown<PendingTransactionFragment>(main)
        StartedApp.until { !pending.requireView().findViewById<View>(R.id.noBeneficiariesHeading)!!.isShown }
        StartedApp.tap(pending.binding.continueButton)

        // The new person's row names the relationship; the only beneficiary takes the whole share; the
        // terms open on their own screen and are accepted there.
        val split = shown<BeneficiariesSplitFragment>(main) { it.splitValues.isNotEmpty() }
        assertTrue(texts(split.requireView()).toString(), texts(split.requireView()).contains("Sibling, 01 Jan 1990"))
        StartedApp.tap(split.binding.evenSplitCheckbox)
        StartedApp.tap(split.binding.termsAndConditionsCheckBox.findViewById<View>(R.id.checkboxTextView)!!)
        val terms = shown<AcceptBeneficiariesTermsAndConditionsFragment>(main) {
            it.acceptButton.isEnabled && (it.contentView.adapter?.itemCount ?: 0) > 0
        }
        StartedApp.tap(terms.acceptButton)
        val back = shown<BeneficiariesSplitFragment>(main)
        assertTrue(back.binding.termsAndConditionsCheckBox.isChecked())
        submit(main, back)

        val sent = BackendServer.state.demo.store["profile.beneficiaryTransactions"].toString()
        assertTrue(sent, sent.contains("Thandi") && sent.contains("9001014800086") && sent.contains("\"relationship\":\"Sibling\"")
            && sent.contains("082 123 4567"))
    }
}
