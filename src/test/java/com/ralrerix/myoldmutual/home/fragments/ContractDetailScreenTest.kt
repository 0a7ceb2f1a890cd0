/*
 * Drives the signed-in app under Robolectric from a Home solution card into its contracts, then
 * into product details and funds info, checking the navigation destination after each step. Every
 * step waits with StartedApp.until or idle before it asserts, and it looks views up by type in the
 * window's decor view. The shownButtons helper reads the product button labels from both the
 * buttonLabel row views and the single mainButton, so an ordered list can be compared exactly. The
 * second test opens one contract, goes back to Home and opens another, so buttons left over from
 * the first contract would show up in the list.
 */
package com.ralrerix.myoldmutual.home.fragments

import android.view.View
import android.widget.TextView
import app.home.sections.DrilldownSectionView
import app.home.sections.SolutionCardView
import app.ui.cards.ProductInfoCard
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.model.ButtonType
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.home.views.ExpandableCardView
import com.ralrerix.myoldmutual.view.TextIconButton
import home.viewmodel.ContractDocumentsJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.find
import testing.StartedApp.texts

/**
 * Solution and contract detail from the home card: the solution lists its contracts; a contract shows
 * its sections, whose product section opens the product details and whose funds card opens the funds info.
 */
@RunWith(RobolectricTestRunner::class)
class ContractDetailScreenTest {

    @Test
    fun solutionToContractToProductDetailsAndFunds() {
        val main = StartedApp.signIn()
        val root = main.window.decorView
        // Home adds its cards after sign-in, so this waits for the SAVE_AND_INVEST card before the
        // next line picks it with first.
        StartedApp.until { find<SolutionCardView>(root).any { it.solution.type == ProductCategory.SAVE_AND_INVEST } }
        find<SolutionCardView>(root).first { it.solution.type == ProductCategory.SAVE_AND_INVEST }.performClick()
        // idle runs the navigation queued by performClick on the main looper, so the destination
        // check that follows sees the new screen.
        StartedApp.idle()
        assertEquals(R.id.solutionDetailFragment, main.navController.currentDestination?.id)

        // The demo customer's savings plan and retirement annuity, one card each.
        val contracts = find<ProductInfoCard>(root)
        // The names are compared as sets, so card order does not matter, but a missing or extra
        // contract name fails the test.
        assertEquals(setOf("Flexible Savings Plan", "Retirement Annuity"), contracts.map { it.contract.name }.toSet())
        contracts.first { it.contract.name == "Retirement Annuity" }.performClick()
        StartedApp.until { find<DrilldownSectionView>(root).isNotEmpty() }
        assertEquals(R.id.contractDetailFragment, main.navController.currentDestination?.id)

        // The product section's toggle navigates to product details instead of just expanding the
        // card, as the destination check confirms.
        cardTitled(root, "Your benefits").toggleButtonContainer().performClick()
        StartedApp.idle()
        assertEquals(R.id.productDetailsFragment, main.navController.currentDestination?.id)
        assertTrue(texts(root).contains("Retirement Annuity"))
        main.navController.popBackStack()
        // After popBackStack, the contract screen's sections are looked up again, so this waits
        // for them before searching for the funds card.
        StartedApp.until { find<DrilldownSectionView>(root).isNotEmpty() }

        cardTitled(root, main.getString(R.string.fund_heading)).toggleButtonContainer().performClick()
        StartedApp.idle()
        assertEquals(R.id.fundsInfoFragment, main.navController.currentDestination?.id)
        assertTrue(texts(root).contains("Balanced Fund"))

        // Back at the solution, the other contract shows its own title with Menu and Messages; back on Home, no title.
        repeat(2) { main.onBackPressedDispatcher.onBackPressed() }
        // Two back presses leave funds info and contract detail; waiting for both cards ensures
        // the solution list is bound again before picking from it.
        StartedApp.until { main.navController.currentDestination?.id == R.id.solutionDetailFragment && find<ProductInfoCard>(root).size == 2 }
        find<ProductInfoCard>(root).first { it.contract.name == "Flexible Savings Plan" }.performClick()
        StartedApp.until { find<DrilldownSectionView>(root).isNotEmpty() }
        assertEquals("Flexible Savings Plan", main.toolbar.toolbar.title.toString())
        // Opened after the annuity (Withdraw alone), the plan shows its own two buttons once each.
        val planButtons = listOf(ButtonType.WITHDRAW, ButtonType.PLAN_CANCELLATION).map { it.label(main) }
        // Waiting for the last label means both buttons are shown. The full ordered comparison
        // then also catches a duplicate Withdraw or one left from the annuity.
        StartedApp.until { planButtons.last() in shownButtons(root) }
        assertEquals(planButtons, shownButtons(root))
        assertTrue(listOf(R.id.hamburgerButton, R.id.messagesButton).all { main.findViewById<View>(it)!!.isShown })
        repeat(2) { main.onBackPressedDispatcher.onBackPressed() }
        StartedApp.until { main.navController.currentDestination?.id == R.id.homeFragment }
        // On Home the toolbar title is cleared to an empty string.
        assertEquals("", main.toolbar.toolbar.title.toString())
    }

    @Test
    fun contractOpenedAfterAnotherShowsOnlyItsOwnButtons() {
        val main = StartedApp.signIn()
        val root = main.window.decorView
        val withdraw = ButtonType.WITHDRAW.label(main)
        ContractDocumentsJobTest.openContract(main, ProductCategory.SAVE_AND_INVEST, "Flexible Savings Plan")
        StartedApp.until { withdraw in shownButtons(root) }
        repeat(2) { main.onBackPressedDispatcher.onBackPressed() }
        StartedApp.until { main.navController.currentDestination?.id == R.id.homeFragment }

        val claim = ButtonType.CLAIM.label(main)
        ContractDocumentsJobTest.openContract(main, ProductCategory.INSURE, "Family Funeral Cover")
        StartedApp.until { claim in shownButtons(root) }
        // The list must be exactly the Claim label, so any button from the savings plan, such as
        // Withdraw, would lengthen the list and fail.
        assertEquals(listOf(claim), shownButtons(root))
    }

    /** The words of the contract screen's shown product buttons: the row's labels, or the single main button's. */
    private fun shownButtons(root: View) =
        find<TextView>(root).filter { it.id == R.id.buttonLabel && it.isShown }.map { it.text.toString() } +
            find<TextIconButton>(root).filter { it.id == R.id.mainButton && it.isShown }.map { it.text.toString() }

    /**
     * first throws if no shown card has that heading, so callers wait for the sections to exist
     * before calling this.
     */
    private fun cardTitled(root: View, title: String) = find<ExpandableCardView>(root).first { it.headingText.toString() == title }

    /**
     * The !! fails at once if the card's layout has no toggleButtonContainer.
     */
    private fun ExpandableCardView.toggleButtonContainer(): View = findViewById<View>(R.id.toggleButtonContainer)!!

}
