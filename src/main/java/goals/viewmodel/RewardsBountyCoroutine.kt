/*
 * Requests the bounty through the goals API and maps the ApiResult to a PersistenceState, which
 * GoalsViewModel saves as a user preference. It then logs an earn_points analytics event that
 * records the outcome.
 */
package goals.viewmodel

import kotlinx.coroutines.CoroutineScope

import analytics.putBoolean
import app.network.ApiResult
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.myoldmutual.persistence.PersistenceState

class RewardsBountyCoroutine(private val viewModel: GoalsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = fetch()


    suspend fun fetch() {
        val apiResult =
            ApiResult.ErrorBodyParser.parse(viewModel.repository.goalsApi.fetchBounty())

        //Update rewardsBountyState in the user preferences
        viewModel.setRewardsBountyState(
            when {
                // This is checked before the general error case, so a precondition failure is
                // stored as NOTIFIED, not ERRORED.
                apiResult == ApiResult.PRECONDITION_FAILED -> {
                    PersistenceState.NOTIFIED
                }
                apiResult.isError() -> {
                    PersistenceState.ERRORED
                }
                else -> {
                    // Any result that is not an error is stored as CLAIMED.
                    PersistenceState.CLAIMED
                }
            }
        )

        //Analytics
        viewModel.firebaseAnalytics.logEvent("earn_points") {
            putBoolean("success", apiResult.isSuccessful())
            param("trigger", "goals_contactAdviser")
        }
    }
}
