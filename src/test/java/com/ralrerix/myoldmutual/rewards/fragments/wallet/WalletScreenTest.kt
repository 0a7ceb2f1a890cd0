package com.ralrerix.myoldmutual.rewards.fragments.wallet

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherRedemptionRequest
import com.ralrerix.myoldmutual.rewards.views.QRCodeView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rewards.viewmodel.RewardsViewModel
import testing.StartedApp

/** The wallet: a claimed voucher is listed, and its row opens the voucher's details with its code. */
@RunWith(RobolectricTestRunner::class)
class WalletScreenTest {

    @Test
    fun aWalletVoucherOpensWithItsCode() {
        val main = StartedApp.signIn()
        val rewards = ViewModelProvider(main)[RewardsViewModel::class.java]
        val claim = StartedApp.await(rewards.redemptionResult) { rewards.redeemInstantReward(VoucherRedemptionRequest("IR-COFFEE", null)) }
        rewards.onRedemptionResult(claim)
        StartedApp.until { rewards.walletResult.value?.isSuccessful == true }

        main.navController.navigate(R.id.rewardsWalletVoucherListFragment)
        StartedApp.until { main.findViewById<ViewGroup>(R.id.voucherContainer)?.childCount == 1 }
        main.findViewById<ViewGroup>(R.id.voucherContainer)!!.getChildAt(0).performClick()
        StartedApp.until { main.navController.currentDestination?.id == R.id.rewardsWalletVoucherDetailsFragment }
        StartedApp.until { main.findViewById<QRCodeView>(R.id.qrCodeView)?.data != null }

        assertEquals("Free coffee", main.findViewById<TextView>(R.id.voucherName)!!.text.toString())
        assertEquals(claim.value!!.voucherNumbers!!.single(), main.findViewById<QRCodeView>(R.id.qrCodeView)!!.data)
    }
}
