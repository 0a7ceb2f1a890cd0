package app.rewards.redeem

import androidx.lifecycle.ViewModelProvider
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionStatus
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherRedemptionRequest
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import java.math.BigDecimal

/** Spend on vouchers: partners → vouchers → redeem, with the points balance checked and lowered. */
@RunWith(RobolectricTestRunner::class)
class VouchersSpendViewModelTest {

    @Test
    fun buyingAVoucherLowersThePointsBalanceAndSpendingMoreThanTheBalanceFails() {
        val viewModel = ViewModelProvider(StartedApp.signIn())[VouchersSpendViewModel::class.java]
        val partners = StartedApp.await(viewModel.partnersData) { viewModel.getVoucherPartners() }.requireValue()
        val voucher = StartedApp.await(viewModel.vouchersData) { viewModel.getVouchers(partners.first().categoryCode) }.requireValue().first()
        assertEquals("V-BOOKS-100", voucher.productCode)

        // As the voucher spend option redeems: 1 500 points less 1 000 leaves 500.
        val request = VoucherRedemptionRequest(productCode = voucher.productCode, cellphoneNumber = null, monetaryValue = null, amount = 1)
        val bought = StartedApp.await(viewModel.redemptionData) { viewModel.launch(Dispatchers.Main) { viewModel.redeemVoucher(request) } }
        assertTrue(bought.isSuccessful)
        assertEquals(0, BigDecimal(500).compareTo(bought.requireValue().newPointsBalance!!.value))

        // A second one costs more than the 500 left: refused, with the status the error modal reads.
        val refused = StartedApp.await(viewModel.redemptionData) { viewModel.launch(Dispatchers.Main) { viewModel.redeemVoucher(request) } }
        assertTrue(refused.isError)
        assertEquals(RedemptionStatus.InsufficientPoints, refused.value!!.status)
    }
}
