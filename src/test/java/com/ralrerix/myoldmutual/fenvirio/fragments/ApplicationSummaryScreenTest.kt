package com.ralrerix.myoldmutual.fenvirio.fragments

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.fenvirio.viewmodel.FenviRioApplicationViewModel
import app.fenvirio.viewmodel.ReferenceDataViewModel
import app.fenvirio.viewmodel.SubmissionViewModel
import app.fragment.ext.yearsBetween
import app.identity.IdentityParser
import backend.BackendServer
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fenvirio.model.BankInputOption
import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary
import com.ralrerix.myoldmutual.model.BasicInputOption
import com.ralrerix.myoldmutual.model.ContactDetails
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverageLimit
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.PersonalInformation
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.RelationType
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.shown
import java.math.BigDecimal
import java.time.LocalDate

/** The funeral plan application's last step: the summary, the declarations accepted, then submitted. */
@RunWith(RobolectricTestRunner::class)
class ApplicationSummaryScreenTest {


    @Test
    fun theSummarySubmitsTheApplicationOnceTheDeclarationsAreAccepted() {
        val main = StartedApp.signIn()
        // The quote, as the quote screens obtain it for the customer alone.
        val referenceData = ViewModelProvider(main)[ReferenceDataViewModel::class.java]
        StartedApp.await(referenceData.quoteReferenceData) { referenceData.refresh() }
        val birth = IdentityParser.parse("8001015009087").dateOfBirth!!
        val option = referenceData.buildCoverOptions(RelationType.MYSELF).single()
        val premium = referenceData.findRatePremium(CoverageLimit.DIRECT_FAMILY, option, birth.yearsBetween(), 20000)!!
        val member = CoveredMember(CoverageLimit.DIRECT_FAMILY, birth.yearsBetween(), option, 20000, BigDecimal(premium), directFamilyType = RelationType.MYSELF)
        val quotes = SubmissionViewModel(main.application)
        val quoteNumber = StartedApp.await(quotes.quoteResult) { quotes.getQuote(listOf(member)) }.requireValue().quoteNumber

        // The answers of the earlier steps, kept by their screens in the shared application.
        val application = ViewModelProvider(main)[FenviRioApplicationViewModel::class.java]
        application.application.quoteNumber = quoteNumber
        application.addCoveredMember(member)
        application.setCoveredMemberPersonalInformation(member, "MS", "Thandi", "Demo", LocalDate.from(birth), 20000f)
        application.addBeneficiary(Beneficiary("CHILD", 20, PersonalInformation("MR", "Lerato", "Demo", LocalDate.of(2006, 3, 15)),
            ContactDetails("lerato@example.com", "0821234567"), 100))
        application.application.paymentDetails.apply {
            bank = BankInputOption("250655", "DEMO", "Demo Bank", 1); accountNumber = "1234567890"
            accountType = BasicInputOption("CHEQUE", "Cheque / current", 1); debitOrderDate = BasicInputOption("25", "The 25th of the month", 4)
        }

        main.navController.navigate(R.id.fenvirioApplicationSummaryFragment)
        val summary = shown<ApplicationSummaryFragment>(main)
        StartedApp.until { summary.declarationsViewModel.latestTerms.value?.hasValue() == true }
        // Not sent before the declarations are accepted.
        summary.binding.submitButton.performClick()
        StartedApp.idle()
        assertTrue(summary.binding.acceptDeclarationCheckbox.hasError)
        assertNull(BackendServer.state.demo.store["profile.funeralApplications"])

        // The tick box's label opens the declarations; accepting them there ticks it on the summary.
        summary.binding.acceptDeclarationCheckbox.findViewById<View>(R.id.checkboxTextView)!!.performClick()
        val declarations = shown<AcceptFenviRioApplyDeclarationsFragment>(main)
        StartedApp.until { declarations.contentView.findViewById<TextView>(R.id.listItemText)?.text?.isNotBlank() == true }
        declarations.acceptButton.performClick()
        val accepted = shown<ApplicationSummaryFragment>(main)
        assertTrue(accepted.binding.acceptDeclarationCheckbox.isChecked())
        accepted.binding.submitButton.performClick()

        StartedApp.until { BackendServer.state.demo.store["profile.funeralApplications"] != null }
        val stored = (BackendServer.state.demo.store["profile.funeralApplications"] as JsonArray).single().jsonObject
        assertEquals(quoteNumber, stored["quoteNumber"]!!.jsonPrimitive.content)
        assertEquals("FP200001", stored["policyNumber"]!!.jsonPrimitive.content)
        // Done: the stored application is cleared, so leaving the flow asks for no call-back.
        StartedApp.until { application.application.quoteNumber == null }
    }
}
