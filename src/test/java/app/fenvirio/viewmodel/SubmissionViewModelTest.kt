package app.fenvirio.viewmodel

import app.fragment.ext.yearsBetween
import app.identity.IdentityParser
import app.network.ApiResult
import com.ralrerix.myoldmutual.fenvirio.model.BankDetail
import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary
import com.ralrerix.myoldmutual.fenvirio.model.PaymentInformation
import com.ralrerix.myoldmutual.model.ContactDetails
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverageLimit
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.PersonalInformation
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.RelationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StartedApp
import java.math.BigDecimal
import java.time.LocalDate

/** The funeral plan: reference data → age from the ID number, cover and premium → quote → application → policy. */
@RunWith(RobolectricTestRunner::class)
class SubmissionViewModelTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        StartedApp.signIn()
    }

    @Test
    fun aQuoteIsPricedFromTheReferenceRatesThenTheApplicationIsSubmitted() {
        val referenceData = ReferenceDataViewModel(app)
        assertEquals(ApiResult.OK, StartedApp.await(referenceData.quoteReferenceData) { referenceData.refresh() }.status)

        // The demo customer's own ID number gives the main member's age.
        val birth = IdentityParser.parse("8001015009087").dateOfBirth!!
        val age = birth.yearsBetween()
        val option = referenceData.buildCoverOptions(RelationType.MYSELF).single()
        val premium = referenceData.findRatePremium(CoverageLimit.DIRECT_FAMILY, option, age, 20000)
        assertNotNull(premium)

        val submission = SubmissionViewModel(app)
        val member = CoveredMember(CoverageLimit.DIRECT_FAMILY, age, option, 20000, BigDecimal(premium!!), directFamilyType = RelationType.MYSELF)
        val quote = StartedApp.await(submission.quoteResult) { submission.getQuote(listOf(member)) }
        assertEquals(ApiResult.OK, quote.status)
        assertEquals("FQ100001", quote.value!!.quoteNumber)

        // The application screens fill in the saved application; the summary submits it.
        val application = FenviRioApplicationViewModel(app)
        application.application.quoteNumber = quote.value!!.quoteNumber
        application.addCoveredMember(member)
        application.setCoveredMemberPersonalInformation(member, "MS", "Thandi", "Demo", LocalDate.from(birth), 20000f)
        application.addBeneficiary(Beneficiary("CHILD", 20, PersonalInformation("MR", "Lerato", "Demo", LocalDate.of(2006, 3, 15)),
            ContactDetails("lerato@example.com", "0821234567"), 100))
        val data = application.application
        val result = StartedApp.await(submission.applicationResult) {
            submission.submitApplication(data.quoteNumber!!, data.coveredMembers, data.beneficiaries,
                PaymentInformation("25", BankDetail("1234567890", "DEMO", "250655", "CHEQUE")))
        }
        assertEquals(ApiResult.OK, result.status)
        assertEquals("FP200001", result.value!!.policyNumber)
    }
}
