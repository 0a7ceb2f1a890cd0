/*
 * Loads the customer's points history through the rewards API and publishes two LiveData streams:
 * the response wrapped in a Resource, and a LoadState. The state moves from UNINITIALIZED to
 * FETCHING, then to SUCCESS or FAILURE; refresh is the same call as getTransactionHistory.
 */
package history

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.RewardsApi
import app.base.BaseViewModel
import app.network.ApiClient
import app.result.Resource
import com.ralrerix.myoldmutual.LoadState
import com.ralrerix.myoldmutual.rewards.model.transactionhistory.TransactionHistory

/** The customer's points history: the summary on the dashboard and the full list. */
class TransactionHistoryViewModel(application: Application) : BaseViewModel(application) {
    val rewardsApi: RewardsApi = ApiClient.retrofit.create(RewardsApi::class.java)

    val transactionHistoryResult: LiveData<Resource<TransactionHistory>> = MutableLiveData()
    val state: LiveData<LoadState> = MutableLiveData(LoadState.UNINITIALIZED)
    val loadState get() = state

    /**
     * Before the first fetch completes the LiveData holds null, so callers get an empty Resource
     * instead.
     */
    fun currentResult(): Resource<TransactionHistory> = transactionHistoryResult.value ?: Resource()

    /** Fetches the history again, as after a redemption. */
    fun refresh() = getTransactionHistory()

    fun getTransactionHistory() {
        updateValue(state, LoadState.FETCHING)
        launch {
            val response = rewardsApi.getTransactionHistory()
            updateValue(transactionHistoryResult, Resource(response))
            // An unsuccessful HTTP response is still published as the result; only the FAILURE
            // state tells it apart.
            updateValue(state, if (response.isSuccessful) LoadState.SUCCESS else LoadState.FAILURE)
        }
    }
}
