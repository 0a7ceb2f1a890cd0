package rewards.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.ralrerix.myoldmutual.LoadState
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionStatus
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherGroup
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherRedemptionRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import java.math.BigDecimal

/** The rewards dashboard (landing, points balance) and claiming an instant reward into the wallet. */
@RunWith(RobolectricTestRunner::class)
class RewardsViewModelTest {

    private fun viewModel() = ViewModelProvider(StartedApp.signIn())[RewardsViewModel::class.java]

    @Test
    fun dashboardShowsTheEnrolledCustomersPointsBalance() {
        val viewModel = viewModel()
        viewModel.getView()
        StartedApp.until { viewModel.landingStatus.value == LoadState.SUCCESS && viewModel.pointsBalance.value != null }
        assertTrue(viewModel.landingResult.value!!.requireValue().isRegistered)
        assertEquals(0, BigDecimal(1500).compareTo(viewModel.pointsBalance.value!!.points.value))
    }

    @Test
    fun claimingAnInstantRewardPutsItsVoucherInTheWalletAndASecondClaimIsRefused() {
        val viewModel = viewModel()
        val claim = StartedApp.await(viewModel.redemptionResult) { viewModel.redeemInstantReward(VoucherRedemptionRequest("IR-COFFEE", null)) }
        assertTrue(claim.isSuccessful)
        assertEquals(VoucherGroup.WI_GROUP, claim.value!!.voucherGroup)
        assertTrue(claim.value!!.hasQrVoucher)

        // The dashboard hands the result back; a WI-group voucher reloads the wallet, which now holds it.
        viewModel.onRedemptionResult(claim)
        StartedApp.until { viewModel.walletResult.value?.isSuccessful == true }
        assertEquals(listOf("Free coffee"), viewModel.walletResult.value!!.requireValue().vouchers.map { it.name })

        val again = StartedApp.await(viewModel.redemptionResult) { viewModel.redeemInstantReward(VoucherRedemptionRequest("IR-COFFEE", null)) }
        assertEquals(409, again.status.code)
        assertEquals(RedemptionStatus.Duplicate, again.value?.status)
    }
}
