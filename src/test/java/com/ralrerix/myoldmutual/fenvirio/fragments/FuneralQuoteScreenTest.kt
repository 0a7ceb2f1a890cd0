package com.ralrerix.myoldmutual.fenvirio.fragments

import android.view.View
import android.widget.TextView
import com.ralrerix.myoldmutual.albera.fragments.ProductInfoFragment
import backend.BackendServer
import backend.ProfileEndpoints
import com.google.android.material.button.MaterialButton
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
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

/** The funeral plan quote: details (age from the ID number, cover, premium) → confirmation → submitted quote. */
@RunWith(RobolectricTestRunner::class)
class FuneralQuoteScreenTest {

    @After
    fun restoreQuoteEndpoint() = ProfileEndpoints.register()


    /** Opens the funeral plan's product page as a solution's product row does, and taps "Get a quote". */
    private fun openQuote(main: MainActivity): QuoteDetailsFragment {
        main.navController.navigate(R.id.action_global_into_homeViewFragment)
        main.navController.navigate(R.id.albeRaProductInfoFragment, ProductInfoFragment.factory(productTitle = "Funeral Plus", productId = "PRD-FUNERAL-PLUS"))
        val info = shown<ProductInfoFragment>(main)
        val label = main.getString(R.string.renmeLix_button_quote)
        StartedApp.until { StartedApp.find<TextView>(info.view!!).any { it.text.toString() == label } }
        var button: View = StartedApp.find<TextView>(info.view!!).first { it.text.toString() == label }
        while (!button.hasOnClickListeners()) button = button.parent as View
        assertTrue(button.isShown && button.isEnabled)
        button.performClick()
        return shown(main)
    }

    /** Signs in and quotes cover for the customer alone, up to the confirmation screen. */
    private fun quoteForMyself(): Pair<MainActivity, QuoteConfirmationFragment> {
        val main = StartedApp.signIn()
        val details = openQuote(main)
        StartedApp.until { details.binding.coverCategoryDropDown.adapter != null }
        // The person picks the first plan (the family plan) from the list.
        details.binding.coverCategoryDropDown.editText.apply { showDropDown(); StartedApp.idle(); listSelection = 0; performCompletion() }
        // The age comes from the demo customer's ID number (born 1 January 1980).
        assertEquals((java.time.Period.between(java.time.LocalDate.of(1980, 1, 1), java.time.LocalDate.now()).years).toString(),
            details.binding.coveredMemberAgeInput.text.toString())
        details.binding.addButton.performClick()
        return main to shown(main)
    }

    @Test
    fun thePremiumFollowsTheCoverAndTheSpouseBoxUpToTheConfirmation() {
        val main = StartedApp.signIn()
        val details = openQuote(main)
        StartedApp.until { details.binding.coverCategoryDropDown.adapter != null }
        details.binding.coverCategoryDropDown.editText.apply { showDropDown(); StartedApp.idle(); listSelection = 0; performCompletion() }
        assertEquals("Up to 64 years old", details.binding.coveredMemberAgeInput.inputLayout.helperText.toString())
        val card = details.binding.moneyCard
        val alone = card.secondaryValue.toString()

        // Cover for a spouse too costs more; then R12 000 of cover, stepped down with the slider's minus button.
        details.binding.spouseCheckBox.performClick()
        StartedApp.until { card.secondaryValue.toString() != alone }
        val minus = details.binding.fenviRioSlider.findViewById<View>(R.id.btnDecrement)!!
        while (details.binding.fenviRioSlider.value > 12000f) minus.performClick()
        assertEquals("R12 000.00", card.primaryValue.toString())
        val premium = card.secondaryValue.toString()
        assertTrue(premium, Regex("""R\d+\.00 p\.m\.""").matches(premium))

        details.binding.addButton.performClick()
        val confirmation = shown<QuoteConfirmationFragment>(main)
        assertEquals(premium, confirmation.view!!.findViewById<com.ralrerix.myoldmutual.fenvirio.views.MoneyCardView>(R.id.totalMoneyCard)!!.primaryValue.toString())
    }

    @Test
    fun aQuoteForMyselfMovesOnToTheReplacementPolicyQuestionThenTheApplication() {
        val (main, confirmation) = quoteForMyself()
        confirmation.view!!.findViewById<View>(R.id.applyButton)!!.performClick()
        val question = shown<QuoteReplacementPolicyFragment>(main)
        assertEquals(1, (BackendServer.state.demo.store["profile.funeralQuotes"] as JsonArray).size)
        // Continue is offered once the question is answered: not replacing a policy.
        assertFalse(question.binding.continueButton.isEnabled)
        question.view!!.findViewById<View>(R.id.noButton)!!.performClick()
        assertTrue(question.binding.continueButton.isEnabled)
        question.binding.continueButton.performClick()
        StartedApp.until { main.navController.currentDestination?.id == R.id.fenvirioApplicationLivesCoveredFragment }
    }

    @Test
    fun whenTwoRetriesFailTooTheQuoteLeadsToCallMeBack() {
        val (main, confirmation) = quoteForMyself()
        BackendServer.route("POST", "api/v2/fenvirio/quote") { BackendServer.error(503, "Service unavailable") }
        confirmation.view!!.findViewById<View>(R.id.applyButton)!!.performClick()
        repeat(2) {
            StartedApp.until { confirmation.banner?.hasActiveState == true }
            retryButton(confirmation.banner!!).performClick()
        }
        // The call-me-back form asks a call about the members quoted.
        val callMeBack = shown<SubmitRenmeLixFragment>(main)
        callMeBack.binding.firstNameInput.setText("Thandi")
        callMeBack.binding.surnameInput.setText("Demo")
        callMeBack.binding.cellphoneNumberInput.setText("0821234567")
        callMeBack.binding.termsCheckBox.setChecked(true)
        callMeBack.binding.submitButton.performClick()
        StartedApp.until { BackendServer.state.demo.store["profile.callBacks"] != null }
        val callBack = (BackendServer.state.demo.store["profile.callBacks"] as JsonArray).single().jsonObject
        assertEquals("FENVIRIO", callBack["kind"]!!.jsonPrimitive.content)
        assertEquals(1, (callBack["coveredMembers"] as JsonArray).size)
    }

    private fun retryButton(banner: BannerView): View =
        listOf(R.id.inlineButton, R.id.primaryButton).map { banner.findViewById<MaterialButton>(it)!! }.first { it.visibility == View.VISIBLE }
}
