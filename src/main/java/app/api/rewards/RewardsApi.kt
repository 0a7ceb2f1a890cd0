/*
 * Retrofit interface with two suspend GET calls: one parses a GoalsView body, the other ignores
 * the body.
 */
package app.api.rewards

import retrofit2.http.GET
import com.ralrerix.myoldmutual.goals.model.GoalsView
import retrofit2.Response

interface RewardsApi {
    @GET("api/v2/goalsview")
    suspend fun fetchGoalsView(): Response<GoalsView>

    @GET("api/v2/rewards/bounty")
    suspend fun fetchBounty(): Response<Unit>
}
