/*
 * Fetches the goals view from the rewards API and keeps the last good result in a local cache
 * under the caller's key. A successful call with a body is stored and the live response returned.
 * Otherwise the cached view for that key is wrapped as a success, and with nothing cached a
 * not-found error response carrying a plain message is built.
 */
package app.goals

import android.content.Context
import app.api.rewards.RewardsApi
import app.db.dao.ItemUseCase
import entity.GoalsCacheEntry
import app.network.ApiClient
import app.network.ApiResult as HttpStatus
import com.ralrerix.myoldmutual.goals.model.GoalsView
import com.ralrerix.myoldmutual.persistence.OMDatabase
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import kotlin.Lazy

class GoalsRepository(context: Context) {

    // The latest goals are cached and returned when the service call fails
    private val cacheDao: Lazy<ItemUseCase> = lazy { requireNotNull(OMDatabase.instance).goalsDao() }

    val goalsApi = with(ApiClient.retrofit) { create(RewardsApi::class.java) }

    suspend fun getGoalsView(cacheKey: String): Response<GoalsView> {
            val goalsResponse = goalsApi.fetchGoalsView()
            if (goalsResponse.isSuccessful && goalsResponse.body() != null) {
                // The stored copy is flagged isCachedCopy, so a view later served from the cache
                // can be told apart from live data, while the live response returned here keeps
                // its own flag.
                cacheDao.value.execute(
                    GoalsCacheEntry(
                        cacheKey,
                        goalsResponse.body()!!.copy(isCachedCopy = true)
                    )
                )
                return goalsResponse
            } else {
                cacheDao.value.findItem(cacheKey)?.goalsView?.let { goalsView ->
                    return Response.success(goalsView)
                }
            }
            return Response.error(
                HttpStatus.NOT_FOUND.code,
                "Could not fetch goals from the Goals service or the cache"
                    .toResponseBody("application/json;charset=UTF-8".toMediaType())
            )
    }
}
