package com.ralrerix.myoldmutual.rewards.fragments.promotions

import android.view.View
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rewards.RewardsPath
import testing.StartedApp

/** A promotion from the dashboard's promotions card: the spend promotion's call to action opens its spend flow. */
@RunWith(RobolectricTestRunner::class)
class PromotionDetailScreenTest {

    private fun at(main: MainActivity, destination: Int) = StartedApp.until { main.navController.currentDestination?.id == destination }

    @Test
    fun theCallToActionOfASpendPromotionOpensItsSpendFlow() {
        val main = RewardsPath.dashboard()
        // The dashboard's promotions card lists the earn promotion, then the spend one.
        val cards = { StartedApp.find<MaterialCardView>(main.findViewById<View>(R.id.promotionsView)!!.findViewById<View>(R.id.scrollViewRoot)!!) }
        StartedApp.until { cards().size == 2 }
        StartedApp.tap(cards()[1])
        at(main, R.id.rewardsPromotionDetailFragment)
        RewardsPath.tapText(main, "Buy vouchers")
        at(main, R.id.rewardsVoucherPartnersFragment)
    }
}
