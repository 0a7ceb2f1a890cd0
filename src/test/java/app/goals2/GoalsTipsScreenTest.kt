/*
 * Opens each of two tips cards on the goals tab and checks where it leads. openTip polls the view
 * tree for a shown card with the given heading, taps it and waits for the expected navigation
 * destination. The test then waits for slide or tab text to render. Popping the back stack between
 * the two cards returns to the goals screen, so the second card can be found.
 */
package app.goals2

import android.view.View
import android.view.ViewGroup
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.goals.views.GoalsAdditionalInfoCard
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.texts

/** Goals' tips: the rainy-day savings card opens its pager of slides, the savings card its insights tabs. */
@RunWith(RobolectricTestRunner::class)
class GoalsTipsScreenTest {

    @Test
    fun tipsCardsOpenTheRainyDayPagerAndTheSavingsInsights() {
        val main = StartedApp.signIn()
        StartedApp.tab(main, R.id.goalsFragment)

        openTip(main, "Save for a rainy day", R.id.rainyDaySavingsDetailsFragment)
        // The text is polled because the pager's slides render after navigation completes.
        StartedApp.until { texts(main.window.decorView).containsAll(listOf("Start small", "Put a little away each month.")) }
        // Returns to the goals tab, where the second card is listed.
        main.navController.popBackStack()

        openTip(main, "Your savings", R.id.generalSavingsInsightsFragment)
        StartedApp.until { texts(main.window.decorView).containsAll(listOf("Why save", "Savings carry you through surprises.")) }
    }

    private fun openTip(main: MainActivity, heading: String, destination: Int) {
        var card: View? = null
        // The lambda assigns card as it polls, so the tap uses the card found on the last,
        // successful check.
        StartedApp.until { card = cards(main.window.decorView).firstOrNull { heading in texts(it) }; card != null }
        StartedApp.tap(card)
        // Waiting on the destination id confirms that the tap navigated, not merely that it ran.
        StartedApp.until { main.navController.currentDestination?.id == destination }
    }

    /**
     * Walks the whole view tree recursively and collects only shown GoalsAdditionalInfoCard views.
     * Cards that are not on screen are skipped, and a card's own children are not searched.
     */
    private fun cards(view: View): List<View> = when {
        view is GoalsAdditionalInfoCard && view.isShown -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
        else -> emptyList()
    }
}
