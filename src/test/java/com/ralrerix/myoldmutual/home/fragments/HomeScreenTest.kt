package com.ralrerix.myoldmutual.home.fragments

import android.view.View
import app.config.AppConfig
import app.network.ApiClient
import app.ui2.SurveyTask
import customer.api.CustomerService
import kotlinx.coroutines.runBlocking
import rewards2.CustomerRewards
import android.view.ViewGroup
import app.home.sections.SolutionCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.model.ProductCategory
import org.junit.Assert.assertEquals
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
        // the login data's rewards registration, kept in the session as MainActivity does when the session starts
        val login = runBlocking { ApiClient.retrofit.create(CustomerService::class.java).getLoginData().body()!! }
        (AppConfig.instance.source as SurveyTask).customerRewards = CustomerRewards(login.rewards!!.isRegistered, login.rewards!!.loyaltyNumber)
        main.navController.navigate(R.id.action_global_into_homeViewFragment)
        val cards = mutableListOf<SolutionCardView>()
        StartedApp.until { cards.clear(); collect(main.window.decorView, cards); cards.any { it.solution.type == ProductCategory.INSURE } }
        assertTrue(cards.map { it.solution.type }.containsAll(listOf(ProductCategory.INSURE, ProductCategory.SAVE_AND_INVEST)))
        // A rewards member gets the REWARDS card, not the rewards upsell.
        StartedApp.until { cards.clear(); collect(main.window.decorView, cards); cards.any { it.solution.type == ProductCategory.REWARDS } }
        StartedApp.until { cards.clear(); collect(main.window.decorView, cards); cards.any { it.solution.type == ProductCategory.SOLUTIONS_FOR_YOU } }
        assertTrue(cards.none { it.solution.type in ProductCategory.noRewardsTypes })

        // The demo customer holds several insure contracts: the card opens the solution detail screen.
        cards.first { it.solution.type == ProductCategory.INSURE }.performClick()
        StartedApp.idle()
        assertEquals(R.id.solutionDetailFragment, main.navController.currentDestination?.id)
    }

    private fun collect(view: View, into: MutableList<SolutionCardView>) {
        if (view is SolutionCardView && view.isShown) into += view
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
