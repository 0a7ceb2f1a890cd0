package com.ralrerix.myoldmutual.rewards.fragments.promotions

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import backend.BackendServer
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rewards.RewardsPath
import testing.StartedApp

/**
 * A promotion from the dashboard's promotions card, each card showing its picture: the earn promotion's Opt in is stored by the stand-in; the spend
 * promotion offers no opt-in, and its call to action opens its spend flow.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionDetailScreenTest {

    private fun at(main: MainActivity, destination: Int) = StartedApp.until { main.navController.currentDestination?.id == destination }

    @Test
    fun theEarnPromotionIsOptedIntoAndTheSpendPromotionOpensItsSpendFlow() {
        val main = RewardsPath.dashboard()
        // The dashboard's promotions card lists the earn promotion, then the spend one.
        val cards = { StartedApp.find<MaterialCardView>(main.findViewById<View>(R.id.promotionsView)!!.findViewById<View>(R.id.scrollViewRoot)!!) }
        StartedApp.until { cards().size == 2 }
        // Each card shows its own picture from the stand-in (400 x 200), not the placeholder.
        StartedApp.until { cards().all { (it.findViewById<ImageView>(R.id.image)!!.drawable as? BitmapDrawable)?.bitmap?.width == 400 } }
        StartedApp.tap(cards()[0])
        at(main, R.id.rewardsPromotionDetailFragment)
        StartedApp.tap(main.findViewById(R.id.optInButton))
        at(main, R.id.rewardsPromotionConfirmationFragment)
        // The confirmation asks before its Opt in opts in.
        assertTrue(main.getString(R.string.rewards_promotionConfirmation_heading) in StartedApp.texts(main.window.decorView))
        StartedApp.tap(main.findViewById(R.id.primaryButton))
        StartedApp.until { "PROMO-EARN-1" in BackendServer.state.demo.store["rewards.acceptedPromotions"].toString() }
        RewardsPath.tapText(main, main.getString(R.string.button_done))
        at(main, R.id.rewardsFragment)

        StartedApp.until { cards().size == 2 }
        StartedApp.tap(cards()[1])
        at(main, R.id.rewardsPromotionDetailFragment)
        StartedApp.until { "Buy vouchers" in StartedApp.texts(main.window.decorView) }
        assertFalse(main.findViewById<View>(R.id.optInButton)!!.isShown)
        RewardsPath.tapText(main, "Buy vouchers")
        at(main, R.id.rewardsVoucherPartnersFragment)
    }

    @Test
    fun backFromAPromotionTheListKeepsNoPromotionsTitle() {
        val main = RewardsPath.dashboard()
        RewardsPath.tapText(main, main.getString(R.string.button_viewAll))
        at(main, R.id.rewardsPromotionsFragment)
        val cards = { StartedApp.find<MaterialCardView>(main.window.decorView) }
        StartedApp.until { cards().isNotEmpty() }
        StartedApp.tap(cards()[0])
        StartedApp.until { main.toolbar.toolbar.title.toString() == "Double points on premiums" }
        main.onBackPressedDispatcher.onBackPressed()
        at(main, R.id.rewardsPromotionsFragment)
        assertEquals("", main.toolbar.toolbar.title.toString())
    }
}
