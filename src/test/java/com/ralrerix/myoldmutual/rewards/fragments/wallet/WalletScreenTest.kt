package com.ralrerix.myoldmutual.rewards.fragments.wallet

import backend.BackendServer
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import instore.view.ClaimRewardCard
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rewards.RewardsPath
import testing.StartedApp

/**
 * The dashboard's instant-rewards card lists the rewards to claim; a data reward wants a cellphone number (refused
 * without one), and with one its claim is stored by the stand-in and sent to the phone, not the wallet; a claimed coffee
 * voucher shows in the wallet.
 */
@RunWith(RobolectricTestRunner::class)
class WalletScreenTest {

    /** Taps the claim button of the instant reward card named [reward]. */
    private fun claim(main: MainActivity, reward: String) {
        StartedApp.until { StartedApp.find<ClaimRewardCard>(main.window.decorView).any { reward in StartedApp.texts(it) } }
        StartedApp.tap(StartedApp.find<ClaimRewardCard>(main.window.decorView).first { reward in StartedApp.texts(it) }.findViewById(R.id.claimRewardButton))
    }

    @Test
    fun aDataRewardIsClaimedWithACellphoneNumberAndAClaimedVoucherShowsInTheWallet() {
        val main = RewardsPath.dashboard()
        val at = { destination: Int -> StartedApp.until { main.navController.currentDestination?.id == destination } }
        RewardsPath.tapText(main, "Claim")
        at(R.id.instantRewardsFragment)
        // Each partner shows its logo from the stand-in (240 x 150), not the placeholder.
        StartedApp.until { StartedApp.find<ClaimRewardCard>(main.window.decorView).map { (it.findViewById<ImageView>(R.id.iconView)!!.drawable as? BitmapDrawable)?.bitmap?.width } == listOf(240, 240) }

        // The data reward is refused without a cellphone number.
        claim(main, "100MB data")
        at(R.id.instantRewardsDetailFragment)
        StartedApp.tap(main.findViewById(R.id.claimButton))
        StartedApp.until { main.findViewById<OMEditText>(R.id.cellphoneNumberInput)!!.hasError() }
        main.findViewById<OMEditText>(R.id.cellphoneNumberInput)!!.setText("0821234567")
        StartedApp.tap(main.findViewById(R.id.claimButton))
        // The claim is stored by the stand-in.
        StartedApp.until { "IR-DATA" in BackendServer.state.demo.store["rewards.claimedInstantRewards"].toString() }
        RewardsPath.tapText(main, main.getString(R.string.button_done))

        // The coffee voucher claimed shows in the wallet the dashboard opens.
        at(R.id.instantRewardsFragment)
        claim(main, "Free coffee")
        at(R.id.instantRewardsDetailFragment)
        StartedApp.tap(main.findViewById(R.id.claimButton))
        // The success modal says where the voucher is, not a bare "Success" under its "Success!" heading.
        StartedApp.until { "Your voucher is in your wallet." in StartedApp.texts(main.window.decorView) }
        RewardsPath.tapText(main, main.getString(R.string.button_done))
        at(R.id.instantRewardsFragment)
        main.onBackPressed()
        at(R.id.rewardsFragment)
        RewardsPath.tapText(main, main.getString(R.string.rewards_viewWallet))
        at(R.id.rewardsWalletVoucherListFragment)
        StartedApp.until { "Free coffee" in StartedApp.texts(main.window.decorView) }
        // The data went to the phone: the wallet holds the coffee voucher alone.
        assertFalse("100MB data" in StartedApp.texts(main.window.decorView))
        // The row stands off the screen's edge.
        val row = StartedApp.find<TextView>(main.window.decorView).first { it.text.toString() == "Free coffee" }
        assertTrue(IntArray(2).also { row.getLocationInWindow(it) }[0] > 0)
    }
}
