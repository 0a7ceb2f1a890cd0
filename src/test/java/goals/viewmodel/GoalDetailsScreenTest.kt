package goals.viewmodel

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.cards.DrilldownCardView
import com.ralrerix.myoldmutual.goals.views.GoalCardView
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/**
 * A goal's details screen shows its drilldown (the goal, its linked product, assumptions, additional lives and
 * did-you-know) and opens the assumptions page, the linked products, the did-you-know page and the adviser's details.
 */
@RunWith(RobolectricTestRunner::class)
class GoalDetailsScreenTest {

    @Test
    fun aGoalsDetailsShowItsSectionsAndOpenTheirPages() {
        val main = StartedApp.signIn()
        // Goals tab → the first bucket with goals → its first goal's card.
        StartedApp.tab(main, R.id.goalsFragment)
        var bucket: GoalCardView? = null
        StartedApp.until { bucket = StartedApp.find<GoalCardView>(main.window.decorView).firstOrNull { it.cardData?.activeGoals?.isNotEmpty() == true }; bucket != null }
        val goal = bucket!!.cardData!!.activeGoals.first().goals.first()
        val drilldown = goal.drilldown
        StartedApp.tap(bucket)
        var card: DrilldownCardView? = null
        StartedApp.until { card = StartedApp.find<DrilldownCardView>(main.window.decorView).firstOrNull { goal.name in StartedApp.texts(it) }; card != null }
        // The goal's row names its status in words.
        val status = drilldown.snapshot.status
        assertTrue(status.getLabel(main) in StartedApp.texts(card!!))
        StartedApp.tap(card)
        StartedApp.until { main.navController.currentDestination?.id == R.id.goalDetailsFragment }
        val policyNumber = drilldown.productsSection.products.first().policyNumber!!
        val texts = shown(main, policyNumber)
        assertTrue(texts.containsAll(listOf(goal.name, drilldown.assumptionsSection!!.title,
            drilldown.livesCoveredSection!!.title, drilldown.livesCoveredSection!!.livesCovered.first().name, drilldown.didYouKnowCard!!.title)))
        // The status line is the status word, drawn in the status colour.
        val line = main.findViewById<TextView>(R.id.goalStatusTitle)!!.text as Spanned
        assertEquals(status.getLabel(main), line.toString())
        assertEquals(status.getColor(main), line.getSpans(0, line.length, ForegroundColorSpan::class.java).single().foregroundColor)

        // "Have a question?" opens the goal's assumptions page.
        StartedApp.tap(main.findViewById(R.id.faqPrompt))
        StartedApp.until { main.navController.currentDestination?.id == R.id.assumptionsDetailsFragment }
        shown(main, drilldown.snapshot.graph.goal.infoTip.additionalInfo!!.sections.first().content)
        main.navController.popBackStack()
        open(main, R.id.coverAmountDetailsCard, R.id.buttonContainer, R.id.linkedProductsFragment)
        shown(main, policyNumber)
        main.navController.popBackStack()
        open(main, R.id.didYouKnowCard, R.id.button, R.id.didYouKnowFragment)
        shown(main, drilldown.didYouKnowCard!!.details!!.heading!!)
        main.navController.popBackStack()
        // Details not right, with no assumptions page behind it: contact the adviser.
        open(main, R.id.detailsNotRightCard, R.id.button, R.id.adviserDetailsFragment)
        shown(main, "Ayanda Adviser")
    }

    private fun open(main: MainActivity, card: Int, button: Int, destination: Int) {
        StartedApp.until { main.findViewById<View>(card)?.findViewById<View>(button) != null }
        StartedApp.tap(main.findViewById<View>(card)!!.findViewById(button))
        StartedApp.until { main.navController.currentDestination?.id == destination }
    }

    private fun shown(main: MainActivity, text: String): List<String> {
        val texts = mutableListOf<String>()
        StartedApp.until { texts.clear(); collect(main.window.decorView, texts); texts.any { it.contains(text) } }
        return texts
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (view is TextView && view.isShown) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
