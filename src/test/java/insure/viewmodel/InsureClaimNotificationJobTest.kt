/*
 * Fetches claim reference data for policy "40012345" through InsureClaimsNotificationViewModel,
 * then builds a motor claim from that data and submits it. The request reuses the reference data's
 * policy number and product type, carries eight identical image strings and dates the loss two
 * days back. It expects ApiResult.OK on submitStatus.
 */
package insure.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.network.ApiResult
import com.ralrerix.myoldmutual.insure.model.ClaimNotificationRequest
import com.ralrerix.myoldmutual.insure.model.ClaimType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import java.time.LocalDate

/** Insure claim notification: reference data for the policy → claim with up to 8 damage images → submitted. */
@RunWith(RobolectricTestRunner::class)
class InsureClaimNotificationJobTest {

    @Test
    fun claimWithEightDamageImagesIsSubmitted() {
        val main = StartedApp.signIn()
        val vm = ViewModelProvider(main)[InsureClaimsNotificationViewModel::class.java]
        // await runs the call and waits for referenceData to publish; requireValue fails the test
        // if no value loaded.
        val reference = StartedApp.await(vm.referenceData) { vm.getClaimReferenceDataFor("40012345") }.requireValue()
        assertTrue(ClaimType.MOTOR in reference.claimTypes)

        // as BaseClaimFragment.submitClaimNotification builds it from the form
        val claim = ClaimNotificationRequest(
            claimType = ClaimType.MOTOR.name, policyNumber = reference.policyNumber, cellphoneNumber = "082 123 4567",
            dateOfLoss = LocalDate.now().minusDays(2).toString(), description = "Rear-ended at a robot",
            isRecovered = null, isDrivable = "true", damagesImagesBase64 = List(8) { "aW1n" },
            productType = reference.productType.name, subClaimType = null, userName = "Demo", policyItem = null, suburbOfLoss = null,
        )
        // The submission result is read from submitStatus once submitClaim publishes to it.
        assertEquals(ApiResult.OK, StartedApp.await(vm.submitStatus) { vm.submitClaim(claim) })
    }
}
