/*
 * Checks that a tapped SolutionCardView navigates by product category and contract count. The test
 * loads the home view, takes the INSURE solution and builds two variants from it: a copy with a
 * single contract card, and an upsell card with no contracts. Each card is built standalone and
 * wired to the activity's NavController. After each click the test reads the current destination.
 */
package app.home.sections

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.config.AppConfig
import app.ui2.SurveyTask
import com.ralrerix.myoldmutual.LoadState
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.home.model.Solution
import com.ralrerix.myoldmutual.home.model.SolutionCardDetail
import home.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/** Tapping a home card routes by its category and contract count. */
@RunWith(RobolectricTestRunner::class)
class SolutionCardRoutingTest {

    @Test
    fun cardsRouteByCategory() {
        val main = StartedApp.signIn()
        val vm = ViewModelProvider(main)[HomeViewModel::class.java]
        // The session source is cast to SurveyTask for its currency filter, and the cast fails if
        // the source is of any other type.
        vm.fetchHomeView((AppConfig.instance.source as SurveyTask).currencyFilter, null)
        StartedApp.until { vm.fetchState.value == LoadState.SUCCESS }
        // Both !! and requireValue fail the test if INSURE is missing after a successful load.
        val insure = vm.findSolution(ProductCategory.INSURE)!!.requireValue().solution
        val detail = insure.detailSection!!
        // Keeps only the first contract section and that section's first card, so the copy has
        // exactly one contract.
        val singleContract = insure.copy(detailSection = detail.copy(contractSections = arrayListOf(
            detail.contractSections.first().let { it.copy(cards = it.cards.take(1)) })))
        // NO_INSURE with a count of 0 stands for a product the customer does not hold.
        val upsell = Solution(0, ProductCategory.NO_INSURE, SolutionCardDetail(main, R.string.solutionCard_insure_name, R.string.solutionCard_insure_description))

        fun tap(solution: Solution): Int? {
            val card = SolutionCardView(main, solution, false, null)
            // A card built in code is in no layout with a NavController, so it is given the
            // activity's controller for its click to navigate.
            Navigation.setViewNavController(card, main.navController)
            card.performClick()
            // Destinations pile up on the back stack, so only the destination current after each
            // click is compared.
            return main.navController.currentDestination?.id
        }
        // More than one contract opens the solution detail, and exactly one contract goes straight
        // to that contract.
        assertEquals(R.id.solutionDetailFragment, tap(insure))
        assertEquals(R.id.contractDetailFragment, tap(singleContract))
        assertEquals(R.id.unpersonalizedSolutionsFragment, tap(upsell))
    }
}
