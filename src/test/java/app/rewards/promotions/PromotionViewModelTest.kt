/*
 * Loads the promotion list, opts in to one promotion, and reloads. hasOptIn changes from true to
 * false for that promotion, and a second opt-in is refused with 409. landingResult and
 * acceptResult are the LiveData values this flow observes.
 */
package app.rewards.promotions

import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/** Promotions: the list per type, then opting in, after which the promotion shows as accepted. */
@RunWith(RobolectricTestRunner::class)
class PromotionViewModelTest {

    @Test
    fun optingInToAPromotionShowsItAsAccepted() {
        val viewModel = ViewModelProvider(StartedApp.signIn())[PromotionViewModel::class.java]
        viewModel.getAllPromotions()
        StartedApp.until { viewModel.landingResult.value?.isSuccessful == true }
        val before = viewModel.landingResult.value!!.requireValue().promotions
        // hasOptIn true means the promotion can still be accepted.
        assertTrue(before.single { it.offerCode == "PROMO-EARN-1" }.hasOptIn)

        assertTrue(StartedApp.await(viewModel.acceptResult) { viewModel.fireAcceptCall("PROMO-EARN-1") }.isSuccess)

        // Without the reset, landingResult would still hold the old successful list, and the until
        // below would pass at once on stale data.
        viewModel.resetResults()
        viewModel.getAllPromotions()
        StartedApp.until { viewModel.landingResult.value?.isSuccessful == true }
        assertFalse(viewModel.landingResult.value!!.requireValue().promotions.single { it.offerCode == "PROMO-EARN-1" }.hasOptIn)

        // Opting in twice is refused.
        assertEquals(409, StartedApp.await(viewModel.acceptResult) { viewModel.fireAcceptCall("PROMO-EARN-1") }.code)
    }
}
