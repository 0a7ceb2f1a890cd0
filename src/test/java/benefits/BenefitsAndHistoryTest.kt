package benefits

import androidx.lifecycle.ViewModelProvider
import com.ralrerix.myoldmutual.rewards.model.transactionhistory.TransactionHistory.TransactionCategory
import history.TransactionHistoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rewards.tier.TierInfoViewModel
import testing.StartedApp

/** The benefits screen's tiers, the dashboard's current tier, and the points history. */
@RunWith(RobolectricTestRunner::class)
class BenefitsAndHistoryTest {

    @Test
    fun benefitsListEveryTierAndTheHistoryListsTheCustomersPoints() {
        val main = StartedApp.signIn()
        val benefits = ViewModelProvider(main)[BenefitsViewModel::class.java]
        val tiers = StartedApp.await(benefits.tiersResult) { benefits.getAllTiers() }.requireValue()
        assertEquals(listOf(1, 2, 3, 4, 5), tiers.map { it.tierNumber })

        val tier = ViewModelProvider(main)[TierInfoViewModel::class.java]
        val current = StartedApp.await(tier.tierInfo) { tier.launch { tier.loadBenefits(2) } }.requireValue()
        assertEquals(3, current.benefits.size)

        val history = ViewModelProvider(main)[TransactionHistoryViewModel::class.java]
        val result = StartedApp.await(history.transactionHistoryResult) { history.getTransactionHistory() }.requireValue()
        assertEquals(1500, result.totalPointsEarned)
        assertEquals(listOf("Goal on track", "Monthly premium paid"), result.details!!.flatMap { it.transactions }.map { it.description })
        assertTrue(result.summary.all { it.category == TransactionCategory.EARN })
    }
}
