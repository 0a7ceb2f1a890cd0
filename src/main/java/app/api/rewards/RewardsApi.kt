package app.api.rewards

import ar.f_2
import com.ralrerix.myoldmutual.goals.model.GoalsView
import retrofit2.Response

/**
 * Both calls return the raw Response, so callers must check the status.
 */
interface RewardsApi {
    @f_2("api/v2/goalsview")
    suspend fun fetchGoalsView(): Response<GoalsView>

    @f_2("api/v2/rewards/bounty")
    suspend fun fetchBounty(): Response<Unit>
}
