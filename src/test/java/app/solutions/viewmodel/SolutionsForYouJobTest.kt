package app.solutions.viewmodel

import android.view.View
import app.home.sections.SolutionCardView
import com.google.android.material.tabs.TabLayout
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedLandingFragment
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedSolutionsFragment
import com.ralrerix.myoldmutual.albera.fragments.UnpersonalizedSolutionsFragment
import com.ralrerix.myoldmutual.home.model.ProductCategory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.find
import testing.StartedApp.texts

/** Solutions for you from home's card: the greeting, the solutions picked, then every solution in its tabs. */
@RunWith(RobolectricTestRunner::class)
class SolutionsForYouJobTest {

    @Test
    fun homeCardLeadsThroughTheGreetingToTheSolutions() {
        val main = StartedApp.signIn()
        val root = main.window.decorView
        StartedApp.until { find<SolutionCardView>(root).any { it.solution.type == ProductCategory.SOLUTIONS_FOR_YOU } }
        tap(find<SolutionCardView>(root).first { it.solution.type == ProductCategory.SOLUTIONS_FOR_YOU })

        StartedApp.shown<PersonalizedLandingFragment>(main) { texts(root).any { t -> t.startsWith("Hi ") } }
        // the greeting fades in, then the screen moves on by itself
        val solutions = StartedApp.shown<PersonalizedSolutionsFragment>(main)
        tap(solutions.requireView().findViewById<View>(R.id.viewAllSolutions)!!)
        val tabs = StartedApp.shown<UnpersonalizedSolutionsFragment>(main)
        StartedApp.until { find<TabLayout>(tabs.requireView()).firstOrNull()?.tabCount ?: 0 > 1 }
    }

    private fun tap(view: View) {
        assertTrue(view.isShown && view.isEnabled)
        view.performClick()
    }
}
