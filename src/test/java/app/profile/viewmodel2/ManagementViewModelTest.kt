/*
 * Drives ManagementViewModel and SubmissionViewModel together against the backend's beneficiary
 * data. management edits the list in memory, canSubmit tells whether that list may be sent, and
 * submission.submit sends management.beneficiaries. Each new landing fetch then shows the result.
 * The value of ProfileEndpoints.beneficiaryProcessingMillis decides whether a fetch made just
 * after submitting sees the change as pending or as applied. Both view models are built fresh for
 * each test after a sign-in.
 */
package app.profile.viewmodel2

import backend.ProfileEndpoints
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StartedApp
import java.math.BigDecimal

/** Beneficiaries on a product: view (sorted by share), delete, re-split to 100, submit → pending → applied. */
@RunWith(RobolectricTestRunner::class)
class ManagementViewModelTest {
    private lateinit var management: ManagementViewModel
    private lateinit var submission: SubmissionViewModel

    /**
     * The view models are built after signIn so that their calls run with a signed-in session.
     */
    @Before
    fun signIn() {
        StartedApp.signIn()
        management = ManagementViewModel(RuntimeEnvironment.getApplication())
        submission = SubmissionViewModel(RuntimeEnvironment.getApplication())
    }

    /**
     * beneficiaryProcessingMillis is shared static state, so a test that sets it to 0 would
     * otherwise leave the next test without a pending phase.
     */
    @After
    fun restoreProcessingTime() {
        ProfileEndpoints.beneficiaryProcessingMillis = 5_000L
    }

    /**
     * Fetches the retirement product's beneficiaries and waits for the landing result.
     */
    private fun landing() =
        StartedApp.await(management.landing) { management.fetchBeneficiaries("CTR-1003", "PRD-RETIRE") }.requireValue()

    @Test
    fun changeBeneficiariesAndSubmitShowsPendingThenApplied() {
        // The shares come back largest first, 60 then 40.
        assertEquals(listOf(60, 40), landing().productBeneficiaries.map { it.sharePercentage.toInt() })
        assertFalse("nothing changed yet", management.canSubmit())

        val edited = management.beneficiaries.value!!
        // Removing the 40% entry leaves 60 in total, which is below 100, so canSubmit is false.
        management.deleteBeneficiary(edited[1], true)
        assertFalse("the remaining share is only 60", management.canSubmit())
        // The split screen gives the freed share to the remaining beneficiary.
        management.beneficiaries.value!!.first { it.updateAction == null }.apply {
            sharePercentage = BigDecimal(100)
            updateAction = BeneficiaryAction.UPDATE
        }
        // 100 in total, with a change marked, makes the list submittable.
        assertTrue(management.canSubmit())

        val status = StartedApp.await(submission.statusLiveData) {
            submission.submit("1", "RA300300300", "PRD-RETIRE", management.beneficiaries)
        }
        assertTrue(status.isSuccessful())
        // With 5 000 ms of processing time, a fetch made right away still sees the submission as
        // an active transaction.
        assertTrue("shown as pending", landing().hasActiveTransactions)

        // A processing time of 0 lets the next fetch find the change applied: one beneficiary
        // holding 100%.
        ProfileEndpoints.beneficiaryProcessingMillis = 0
        val applied = landing()
        assertFalse(applied.hasActiveTransactions)
        assertEquals(listOf(100), applied.productBeneficiaries.map { it.sharePercentage.toInt() })
    }

    @Test
    fun addAnExistingPortfolioBeneficiaryAndSubmit() {
        // The funeral cover has no beneficiaries yet; those of the other policies are offered.
        val funeral = StartedApp.await(management.landing) { management.fetchBeneficiaries("CTR-1002", "PRD-FUNERAL") }.requireValue()
        // single fails unless exactly one offered portfolio beneficiary has this name.
        val sipho = funeral.portfolioBeneficiaries!!.single { it.displayName == "Sipho Demo" }

        // As AddExistingBeneficiaryFragment and the summary screen do: fetch the full details, add with the whole share.
        val full = StartedApp.await(management.fullBeneficiary) { management.fetchFullBeneficiary(sipho, portfolio = true) }.requireValue()
        // The full record is marked ADD and given the whole 100% before it is added, so canSubmit
        // has a complete split to check.
        management.addEditedBeneficiary(full.withAction(BeneficiaryAction.ADD).apply { sharePercentage = BigDecimal(100) }, null)
        assertTrue(management.canSubmit())

        ProfileEndpoints.beneficiaryProcessingMillis = 0
        val status = StartedApp.await(submission.statusLiveData) {
            submission.submit("1", "FN200200200", "PRD-FUNERAL", management.beneficiaries)
        }
        assertTrue(status.isSuccessful())
        val applied = StartedApp.await(management.landing) { management.fetchBeneficiaries("CTR-1002", "PRD-FUNERAL") }.requireValue()
        assertEquals(listOf("Sipho Demo" to 100), applied.productBeneficiaries.map { it.displayName to it.sharePercentage.toInt() })
    }
}
