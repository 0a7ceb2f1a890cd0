package com.ralrerix.myoldmutual.home.fragments

import android.view.View
import android.view.ViewGroup
import app.home.sections.SolutionCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.model.ProductCategory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/** Home tab after sign-in: the overview shows the customer's product cards; tapping one routes by its category. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @Test
    fun homeShowsProductCardsAndTapRoutesByCategory() {
        val main = StartedApp.signIn()
        val cards = mutableListOf<SolutionCardView>()
        StartedApp.until { cards.clear(); collect(main.window.decorView, cards); cards.any { it.solution.type == ProductCategory.INSURE } }
        assertTrue(cards.map { it.solution.type }.containsAll(listOf(ProductCategory.INSURE, ProductCategory.SAVE_AND_INVEST)))
        // A rewards member gets the REWARDS card, not the rewards upsell.
        StartedApp.until { cards.clear(); collect(main.window.decorView, cards); cards.any { it.solution.type == ProductCategory.REWARDS } }
        StartedApp.until { cards.clear(); collect(main.window.decorView, cards); cards.any { it.solution.type == ProductCategory.SOLUTIONS_FOR_YOU } }
        assertTrue(cards.none { it.solution.type in ProductCategory.noRewardsTypes })

        // The demo customer holds several insure contracts: the card opens the solution detail screen.
        StartedApp.tap(cards.first { it.solution.type == ProductCategory.INSURE })
        StartedApp.until { main.navController.currentDestination?.id == R.id.solutionDetailFragment }
    }

    private fun collect(view: View, into: MutableList<SolutionCardView>) {
        if (view is SolutionCardView && view.isShown) into += view
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
