package goals.viewmodel

import api.RewardsApi
import app.network.ApiClient
import backend.BackendServer
import com.ralrerix.myoldmutual.goals.model.TipsAndInsightsCardType
import com.ralrerix.myoldmutual.persistence.OMDatabase
import com.ralrerix.myoldmutual.persistence.PersistenceState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StartedApp
import java.math.BigDecimal

/** Goals: the overview from GET api/v2/goalsview, its cached copy when the call fails, and the adviser-contact bounty. */
@RunWith(RobolectricTestRunner::class)
class GoalsViewModelTest {

    private lateinit var viewModel: GoalsViewModel

    @Before
    fun signIn() {
        StartedApp.signIn()
        viewModel = GoalsViewModel(RuntimeEnvironment.getApplication())
    }

    @Test
    fun goalsOverviewLoadsAndFallsBackToTheCachedCopy() {
        val live = StartedApp.await(viewModel.goalsViewData) { viewModel.getGoalsView() }.let { r ->
            if (r.isLoading) StartedApp.await(viewModel.goalsViewData) {} else r
        }
        assertTrue(live.isSuccessful)
        assertFalse(live.requireValue().isCachedCopy)
        assertEquals(3, live.requireValue().overviewSection.cards.size)
        // Tips: the rainy-day savings pager and the general savings insights.
        assertEquals(setOf(TipsAndInsightsCardType.RAINY_DAY_SAVINGS, TipsAndInsightsCardType.GENERAL_SAVINGS),
            live.requireValue().tipsAndInsightsCards.map { it.cardType }.toSet())

        // The goals service now refuses: the screen gets the last good view from Room, marked as a cached copy.
        BackendServer.state.demo.approvedForGoals = false
        viewModel.loadGoalsOverviewData(forceRefresh = true)
        StartedApp.until { viewModel.goalsViewData.value?.value?.isCachedCopy == true }
        val cached = viewModel.goalsViewData.value!!
        assertTrue(cached.isSuccessful)
        assertEquals(live.requireValue().overviewSection.cards.map { it.title to it.status },
            cached.requireValue().overviewSection.cards.map { it.title to it.status })
    }

    @Test
    fun contactingTheAdviserClaimsTheBountyOnceThenIsNotified() = runBlocking {
        val preferences = OMDatabase.instance!!.getStateDao()
        val digitalId = BackendServer.state.demo.digitalId
        val rewards = ApiClient.retrofit.create(RewardsApi::class.java)
        val before = rewards.getRewardsLanding().body()!!.snapshot!!.points.value

        RewardsBountyCoroutine(viewModel).fetch()
        assertEquals(PersistenceState.CLAIMED.name, preferences.fetchPair(digitalId, "rewardsBountyState")!!.value)
        assertEquals("false", preferences.fetchPair(digitalId, "showNudgeCard_goalDetails")!!.value)
        // The bounty shows in the rewards balance.
        assertEquals(before + BigDecimal(500), rewards.getRewardsLanding().body()!!.snapshot!!.points.value)

        // Already claimed: the service answers 412 and the state becomes NOTIFIED.
        RewardsBountyCoroutine(viewModel).fetch()
        assertEquals(PersistenceState.NOTIFIED.name, preferences.fetchPair(digitalId, "rewardsBountyState")!!.value)
    }
}
