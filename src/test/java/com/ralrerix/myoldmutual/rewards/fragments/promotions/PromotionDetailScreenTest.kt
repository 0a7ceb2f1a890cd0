package com.ralrerix.myoldmutual.rewards.fragments.promotions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.rewards.promotions.PromotionViewModel
import com.ralrerix.myoldmutual.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/** A promotion's details lay out its content; its call to action opens the spend flow it names. */
@RunWith(RobolectricTestRunner::class)
class PromotionDetailScreenTest {

    @Test
    fun theCallToActionOfASpendPromotionOpensItsSpendFlow() {
        val main = StartedApp.signIn()
        val promotions = ViewModelProvider(main)[PromotionViewModel::class.java]
        promotions.getAllPromotions()
        StartedApp.until { promotions.landingResult.value?.isSuccessful == true }
        // As the promotions list's card does: the promotion is selected, then its details open.
        promotions.selectedPromotion = promotions.landingResult.value!!.requireValue().promotions.single { it.offerCode == "PROMO-SPEND-1" }
        main.navController.navigate(R.id.rewardsPromotionDetailFragment, PromotionDetailFragment.createArguments(false))

        var button: View? = null
        StartedApp.until { button = find(main.window.decorView) { it is TextView && it.text == "Buy vouchers" }; button != null }
        var clickable = button!!
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        clickable.performClick()
        StartedApp.until { main.navController.currentDestination?.id == R.id.rewardsVoucherPartnersFragment }
    }

    private fun find(view: View, match: (View) -> Boolean): View? =
        if (match(view)) view else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }
}
