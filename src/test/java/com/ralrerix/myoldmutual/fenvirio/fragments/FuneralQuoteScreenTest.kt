package com.ralrerix.myoldmutual.fenvirio.fragments

import android.view.View
import android.widget.TextView
import backend.BackendServer
import backend.ProfileEndpoints
import com.google.android.material.button.MaterialButton
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.fragments.RenmeLixScreenTest
import com.ralrerix.myoldmutual.renmelix.fragments.SubmitRenmeLixFragment
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.shown

/** The funeral plan quote: details (age from the ID number, cover, premium) → confirmation → submitted quote → the application's steps → stored application. */
@RunWith(RobolectricTestRunner::class)
class FuneralQuoteScreenTest {

    @After
    fun restoreQuoteEndpoint() = ProfileEndpoints.register()


    /** Opens the funeral plan's product page from Home's solutions, and taps "Get a quote". */
    private fun openQuote(main: MainActivity): QuoteDetailsFragment {
        val info = RenmeLixScreenTest.openProduct(main, "Funeral Plus")
        val label = main.getString(R.string.renmeLix_button_quote)
        StartedApp.until { StartedApp.find<TextView>(info.view!!).any { it.text.toString() == label } }
        var button: View = StartedApp.find<TextView>(info.view!!).first { it.text.toString() == label }
        while (!button.hasOnClickListeners()) button = button.parent as View
        StartedApp.tap(button)
        return shown(main)
    }

    /** Signs in and quotes cover for the customer, a spouse and children, up to the confirmation screen. */
    private fun quoteForMyself(): Pair<MainActivity, QuoteConfirmationFragment> {
        val main = StartedApp.signIn()
        val details = openQuote(main)
        StartedApp.until { details.binding.coverCategoryDropDown.adapter != null }
        // The person picks the first plan (the family plan) from the list.
        choose(details.binding.coverCategoryDropDown, 0)
        // The age comes from the demo customer's ID number (born 1 January 1980).
        assertEquals((java.time.Period.between(java.time.LocalDate.of(1980, 1, 1), java.time.LocalDate.now()).years).toString(),
            details.binding.coveredMemberAgeInput.text.toString())
        StartedApp.tap(details.binding.spouseCheckBox)
        StartedApp.tap(details.binding.childCheckBox)
        StartedApp.tap(details.binding.addButton)
        return main to shown(main)
    }

    /** From [card] on lives covered, gives that person's details (title, first name, surname Demo, born 12 June [year]) and saves. */
    private fun giveDetails(main: MainActivity, card: View, title: Int, firstName: String, year: Int) {
        StartedApp.tap(card.findViewById(R.id.addDetailsButton))
        val life = shown<ApplicationLifeDetailsFragment>(main)
        choose(life.binding.titleDropdown, title)
        life.binding.firstNamesInput.setText(firstName)
        life.binding.surnameInput.setText("Demo")
        StartedApp.tap(life.binding.dateOfBirthInput.editText)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).apply {
            updateDate(year, 5, 12); StartedApp.tap(getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        }
        StartedApp.tap(life.binding.saveButton)
    }

    @Test
    fun thePremiumFollowsTheCoverAndTheSpouseBoxUpToTheConfirmation() {
        val main = StartedApp.signIn()
        val details = openQuote(main)
        StartedApp.until { details.binding.coverCategoryDropDown.adapter != null }
        choose(details.binding.coverCategoryDropDown, 0)
        assertEquals("Up to 64 years old", details.binding.coveredMemberAgeInput.inputLayout.helperText.toString())
        val card = details.binding.moneyCard
        val alone = card.secondaryValue.toString()

        // Cover for a spouse too costs more; then R12 000 of cover, stepped down with the slider's minus button.
        StartedApp.tap(details.binding.spouseCheckBox)
        StartedApp.until { card.secondaryValue.toString() != alone }
        val minus = details.binding.fenviRioSlider.findViewById<View>(R.id.btnDecrement)!!
        while (details.binding.fenviRioSlider.value > 12000f) StartedApp.tap(minus)
        assertEquals("R12 000.00", card.primaryValue.toString())
        val premium = card.secondaryValue.toString()
        assertTrue(premium, Regex("""R\d+\.00 p\.m\.""").matches(premium))

        StartedApp.tap(details.binding.addButton)
        val confirmation = shown<QuoteConfirmationFragment>(main)
        // The customer's card is titled as in the application, though the cover adds a spouse.
        assertTrue(main.getString(R.string.fenvirio_heading_quoteDetailsMyself) in StartedApp.texts(confirmation.view!!))
        assertEquals(premium, confirmation.view!!.findViewById<com.ralrerix.myoldmutual.fenvirio.views.MoneyCardView>(R.id.totalMoneyCard)!!.primaryValue.toString())
    }

    @Test
    fun backFromTheQuoteShowsTheFormAsQuoted() {
        val (main, confirmation) = quoteForMyself()
        val premium = confirmation.view!!.findViewById<com.ralrerix.myoldmutual.fenvirio.views.MoneyCardView>(R.id.totalMoneyCard)!!.primaryValue.toString()
        main.onBackPressedDispatcher.onBackPressed()
        val details = shown<QuoteDetailsFragment>(main) { it.binding.coverCategoryDropDown.adapter != null }
        // The family plan's form again: the ticked boxes, no relationship to pick, the quoted premium.
        assertTrue(details.binding.spouseCheckBox.isChecked && details.binding.childCheckBox.isChecked)
        assertFalse(details.binding.relationshipDropDown.isShown)
        assertEquals(premium, details.binding.moneyCard.secondaryValue.toString())
    }

    @Test
    fun aQuoteForMyselfAndAMotherIsAppliedForThroughEveryStepToTheStoredApplication() {
        val (main, confirmation) = quoteForMyself()
        // A second life: a parent, aged 70.
        StartedApp.tap(confirmation.view!!.findViewById(R.id.addCoverButton))
        val parent = shown<QuoteDetailsFragment>(main)
        choose(parent.binding.coverCategoryDropDown, 1)
        choose(parent.binding.relationshipDropDown, 0)
        parent.binding.coveredMemberAgeInput.setText("70")
        StartedApp.tap(parent.binding.addButton)
        val both = shown<QuoteConfirmationFragment>(main)
        StartedApp.tap(both.view!!.findViewById(R.id.applyButton))
        val question = shown<QuoteReplacementPolicyFragment>(main)
        assertEquals(1, (BackendServer.state.demo.store["profile.funeralQuotes"] as JsonArray).size)
        // Continue is offered once the question is answered: not replacing a policy.
        assertFalse(question.binding.continueButton.isEnabled)
        StartedApp.tap(question.view!!.findViewById(R.id.noButton))
        StartedApp.tap(question.binding.continueButton)

        // Lives covered: the parent's details are still to be given, so Continue is refused with the card marked.
        var lives = shown<ApplicationLivesCoveredFragment>(main) { it.binding.parentsCardContainer.childCount > 0 }
        val parentCard = lives.binding.parentsCardContainer.getChildAt(0)
        StartedApp.tap(lives.binding.continueButton)
        assertTrue(parentCard.findViewById<View>(R.id.errorText)!!.isShown)
        assertEquals(R.id.fenvirioApplicationLivesCoveredFragment, main.navController.currentDestination?.id)
        giveDetails(main, parentCard, 1, "Nomsa", 1955)
        // Back on lives covered, the mother's card shows her name; the quote asked cover for a spouse and children, so
        // the customer's card is followed by a spouse slot and a child slot; filled in, each is titled by its relationship.
        lives = shown<ApplicationLivesCoveredFragment>(main) { "Nomsa Demo" in StartedApp.texts(it.binding.parentsCardContainer) }
        assertEquals(3, lives.binding.directFamilyCardContainer.childCount)
        giveDetails(main, lives.binding.directFamilyCardContainer.getChildAt(1), 0, "Sizwe", 1982)
        lives = shown<ApplicationLivesCoveredFragment>(main) { "Sizwe Demo" in StartedApp.texts(it.binding.directFamilyCardContainer) }
        giveDetails(main, lives.binding.directFamilyCardContainer.getChildAt(2), 3, "Zola", 2015)
        lives = shown<ApplicationLivesCoveredFragment>(main) { "Zola Demo" in StartedApp.texts(it.binding.directFamilyCardContainer) }
        assertEquals(listOf("Spouse", "Child"), (1..2).map { StartedApp.texts(lives.binding.directFamilyCardContainer.getChildAt(it)).first() })
        StartedApp.tap(lives.binding.continueButton)

        // Beneficiaries: the mother, taken from the lives covered, with her cellphone number.
        val beneficiaries = shown<ApplicationBeneficiariesFragment>(main)
        StartedApp.tap(beneficiaries.binding.addBeneficiaryButton)
        val beneficiary = shown<ApplicationBeneficiaryDetailsFragment>(main) { it.binding.existingMembersDropdown.adapter != null }
        choose(beneficiary.binding.existingMembersDropdown, 1)
        beneficiary.binding.cellphoneInput.setText("0827654321")
        StartedApp.tap(beneficiary.binding.saveButton)
        val listed = shown<ApplicationBeneficiariesFragment>(main) { it.binding.cardContainer.childCount > 0 }
        StartedApp.until { !listed.binding.noBeneficiariesHeading.isShown }
        StartedApp.tap(listed.binding.continueButton)

        // Payment from a bank account.
        val payment = shown<ApplicationPaymentDetailsFragment>(main) { it.binding.bankDropDown.adapter != null }
        choose(payment.binding.bankDropDown, 0)
        payment.binding.accountNumberInput.setText("1234567890")
        StartedApp.tap(payment.binding.accountTypeGroup.getChildAt(0))
        choose(payment.binding.debitOrderDayDropdown, 3)
        StartedApp.tap(payment.binding.submitButton)

        // The summary: the declarations accepted through the tick box's label, then submitted.
        val summary = shown<ApplicationSummaryFragment>(main)
        StartedApp.until { summary.declarationsViewModel.latestTerms.value?.hasValue() == true }
        StartedApp.tap(summary.binding.acceptDeclarationCheckbox.findViewById<View>(R.id.checkboxTextView)!!)
        val declarations = shown<AcceptFenviRioApplyDeclarationsFragment>(main)
        StartedApp.until { declarations.contentView.findViewById<TextView>(R.id.listItemText)?.text?.isNotBlank() == true }
        StartedApp.tap(declarations.acceptButton)
        val accepted = shown<ApplicationSummaryFragment>(main)
        assertTrue(accepted.binding.acceptDeclarationCheckbox.isChecked())
        StartedApp.tap(accepted.binding.submitButton)

        StartedApp.until { BackendServer.state.demo.store["profile.funeralApplications"] != null }
        val stored = (BackendServer.state.demo.store["profile.funeralApplications"] as JsonArray).single().jsonObject
        assertEquals("FP200001", stored["policyNumber"]!!.jsonPrimitive.content)
        val members = (stored["coveredMembers"] as JsonArray).map { it.jsonObject }
        assertEquals(listOf("Nomsa", "Thandi"), members.map { it["personalInformation"]!!.jsonObject["firstName"]!!.jsonPrimitive.content })
        // The application keeps the quoted cover (family, with the spouse and the child) and the quoted total.
        val quote = (BackendServer.state.demo.store["profile.funeralQuotes"] as JsonArray).single().jsonObject
        assertEquals("Family", members[1]["coverOption"]!!.jsonObject["id"]!!.jsonPrimitive.content)
        assertEquals(listOf("Sizwe", "Zola"), (members[1]["relatedCoveredMembers"] as JsonArray).map { it.jsonObject["personalInformation"]!!.jsonObject["firstName"]!!.jsonPrimitive.content })
        assertEquals(0, quote["totalPremium"]!!.jsonPrimitive.content.toBigDecimal().compareTo(stored["totalPremium"]!!.jsonPrimitive.content.toBigDecimal()))
        val mother = (stored["beneficiaries"] as JsonArray).single().jsonObject
        assertEquals("MOTHER", mother["relationshipType"]!!.jsonPrimitive.content)
        assertEquals("100", mother["percentage"]!!.jsonPrimitive.content)
        assertEquals("7890", stored["debitAccount"]!!.jsonPrimitive.content)
    }

    @Test
    fun whenTwoRetriesFailTooTheQuoteLeadsToCallMeBack() {
        val (main, confirmation) = quoteForMyself()
        BackendServer.route("POST", "api/v2/fenvirio/quote") { BackendServer.error(503, "Service unavailable") }
        StartedApp.tap(confirmation.view!!.findViewById<View>(R.id.applyButton)!!)
        repeat(2) {
            StartedApp.until { confirmation.banner?.hasActiveState == true }
            StartedApp.tap(retryButton(confirmation.banner!!))
        }
        // The call-me-back form asks a call about the members quoted.
        val callMeBack = shown<SubmitRenmeLixFragment>(main)
        callMeBack.binding.firstNameInput.setText("Thandi")
        callMeBack.binding.surnameInput.setText("Demo")
        callMeBack.binding.cellphoneNumberInput.setText("0821234567")
        callMeBack.binding.termsCheckBox.setChecked(true)
        StartedApp.tap(callMeBack.binding.submitButton)
        StartedApp.until { BackendServer.state.demo.store["profile.callBacks"] != null }
        val callBack = (BackendServer.state.demo.store["profile.callBacks"] as JsonArray).single().jsonObject
        assertEquals("FENVIRIO", callBack["kind"]!!.jsonPrimitive.content)
        assertEquals(1, (callBack["coveredMembers"] as JsonArray).size)
    }

    companion object {
        /** Opens [dropDown]'s list and taps its row at [index], as a person does. */
        fun choose(dropDown: com.ralrerix.commonui.view.OMDropDown, index: Int) {
            dropDown.editText.showDropDown()
            StartedApp.idle()
            val popup = android.widget.AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(dropDown.editText)
            val list = (popup as android.widget.ListPopupWindow).listView!!
            StartedApp.until { list.childCount > index }
            list.performItemClick(list.getChildAt(index), index, list.adapter.getItemId(index))
            StartedApp.idle()
        }
    }

    private fun retryButton(banner: BannerView): View =
        listOf(R.id.inlineButton, R.id.primaryButton).map { banner.findViewById<MaterialButton>(it)!! }.first { it.visibility == View.VISIBLE }
}
