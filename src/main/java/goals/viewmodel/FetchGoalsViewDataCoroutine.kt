package goals.viewmodel

import kotlinx.coroutines.CoroutineScope

import analytics.putBoolean
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import app.ui2.SurveyTask
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.myoldmutual.goals.model.GoalsView
import app.config.AppConfig
import app.logging.Logger
import retrofit2.Response

class FetchGoalsViewDataCoroutine(private val viewModel: GoalsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = fetch()


    suspend fun fetch() {
        // Throws IllegalArgumentException unless the config source is a SurveyTask; there is no
        // fallback customer id. The cache row is keyed by the digital id of user_table.
        val customerId: String = requireNotNull(AppConfig.instance.source as? SurveyTask).customerId
        val response: Response<GoalsView> = viewModel.repository.getGoalsView(customerId)
        val apiResult = ApiResult.ErrorBodyParser.parse(response)
        val resource = if (apiResult.isSuccessful()) {
            Resource(response.body(), apiResult)
        } else {
            // A failed response may still carry a GoalsView in its error body
            var errorView: GoalsView? = null
            val errorBody = response.errorBody()
            if (errorBody != null) {
                try {
                    // A conversion failure is only logged; errorView stays null and the failed
                    // result is still published.
                    errorView = ApiClient.retrofit.responseBodyConverter<GoalsView>(
                        GoalsView::class.java,
                        GoalsView::class.java.annotations
                    ).convert(errorBody)
                } catch (e: Exception) {
                    Log.w(viewModel.tag, "The below is non-critical unless using the response as an error object.")
                    Logger.e(viewModel.tag, "Failed to parse error body: ${e.message}")
                }
            }
            Resource(errorView, apiResult)
        }
        (viewModel.goalsViewData as MutableLiveData<Resource<GoalsView>>).postValue(resource)

        //Analytics
        viewModel.firebaseAnalytics.logEvent("goals_view_retrieved") {
            // Reports HTTP success, not the parsed ApiResult.
            putBoolean("success", response.isSuccessful)
            // False whenever the body is null, which includes every failed response.
            putBoolean("from_cache", response.body()?.isCachedCopy ?: false)
        }
    }
}

/** Loads the goals view (live, else the cached copy) into [GoalsViewModel.goalsViewData]. */
suspend fun GoalsViewModel.fetchGoalsViewData() = FetchGoalsViewDataCoroutine(this).fetch()
