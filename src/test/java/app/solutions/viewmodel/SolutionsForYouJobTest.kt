/*
 * Runs the Solutions for you journey through real fragments after seeding the backend with three
 * offers. Home's SOLUTIONS_FOR_YOU card leads to the greeting. The greeting moves on by itself to
 * the solutions screen, which holds a primary solution and one card per other solution. From there
 * the test goes to the products, then to one product's information, then back twice to the
 * solutions and on to the tabbed view of all solutions. Each step waits through StartedApp.shown
 * or until, because the screens load asynchronously.
 */
package app.solutions.viewmodel

import android.view.View
import backend.BackendServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.home.sections.SolutionCardView
import com.google.android.material.tabs.TabLayout
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedLandingFragment
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedProductsFragment
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedSolutionsFragment
import com.ralrerix.myoldmutual.albera.fragments.ProductInfoFragment
import com.ralrerix.myoldmutual.view.TitledInfoCard
import albera.InfoItemView
import com.ralrerix.myoldmutual.albera.fragments.UnpersonalizedSolutionsFragment
import com.ralrerix.myoldmutual.home.model.ProductCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.find
import testing.StartedApp.texts

/**
 * Solutions for you from home's card: the greeting, the solutions picked, View more to the picked solution's products and
 * a product's information, then every solution in its tabs.
 */
@RunWith(RobolectricTestRunner::class)
class SolutionsForYouJobTest {

    /**
     * The seed runs before sign-in, replacing the demo offers and the customer's offeredSolutions
     * with the same three entries.
     */
    @Test
    fun homeCardLeadsThroughTheGreetingToTheSolutions() {
        // Three offers made (a funeral plan, a loan, tax-free savings): one solution for each.
        val main = StartedApp.signIn(seed = {
            val demo = BackendServer.state.demo
            val offers = listOf("funeral_cover", "personal_loan", "tax_free_savings").map { key ->
                buildJsonObject { put("solutionsJustForYouOfferKey", key); put("precedence", "1"); put("offerClass", "OFFERS") }
            }
            demo.offers.clear(); demo.offers += offers
            demo.customer = JsonObject(demo.customer + ("offeredSolutions" to JsonArray(offers)))
        })
        // The decor view is searched, so views in any fragment attached to the activity are found.
        val root = main.window.decorView
        // Home fills its cards asynchronously, so the test waits until the card exists.
        StartedApp.until { find<SolutionCardView>(root).any { it.solution.type == ProductCategory.SOLUTIONS_FOR_YOU } }
        tap(find<SolutionCardView>(root).first { it.solution.type == ProductCategory.SOLUTIONS_FOR_YOU })

        // shown waits until the fragment is displayed and the condition holds, here a greeting
        // that starts with "Hi ".
        StartedApp.shown<PersonalizedLandingFragment>(main) { texts(root).any { t -> t.startsWith("Hi ") } }
        StartedApp.until { texts(root).contains("We picked 3 solutions for you.") }
        // the greeting fades in, then the screen moves on by itself: the first solution under its name, a card for each other
        val solutions = StartedApp.shown<PersonalizedSolutionsFragment>(main) { find<TitledInfoCard>(it.requireView()).size == 2 }
        assertEquals("Insure", solutions.requireView().findViewById<android.widget.TextView>(R.id.primarySolutionHeading)!!.text.toString())
        // View more: the primary solution's products, and one product's information
        StartedApp.tap(solutions.requireView().findViewById(R.id.viewMoreButton))
        val products = StartedApp.shown<PersonalizedProductsFragment>(main) { find<TitledInfoCard>(it.requireView()).isNotEmpty() }
        StartedApp.tap(find<TitledInfoCard>(products.requireView()).first())
        val info = StartedApp.shown<ProductInfoFragment>(main) { find<InfoItemView>(it.requireView()).isNotEmpty() }
        // The information screen is complete once its call-back button text has appeared.
        StartedApp.until { texts(info.requireView()).contains(main.getString(R.string.renmeLix_button)) }
        // Each back press pops one screen: first the information screen, then the products.
        main.onBackPressedDispatcher.onBackPressed()
        StartedApp.shown<PersonalizedProductsFragment>(main)
        main.onBackPressedDispatcher.onBackPressed()
        val again = StartedApp.shown<PersonalizedSolutionsFragment>(main)
        StartedApp.tap(again.requireView().findViewById(R.id.viewAllSolutions))
        val tabs = StartedApp.shown<UnpersonalizedSolutionsFragment>(main)
        // The elvis binds before the comparison, so a missing TabLayout counts as 0 tabs.
        StartedApp.until { find<TabLayout>(tabs.requireView()).firstOrNull()?.tabCount ?: 0 > 1 }
    }

    /**
     * performClick would also fire on a hidden or disabled view, so the test first asserts that
     * the view can be tapped the way a user would.
     */
    private fun tap(view: View) {
        assertTrue(view.isShown && view.isEnabled)
        view.performClick()
    }
}
