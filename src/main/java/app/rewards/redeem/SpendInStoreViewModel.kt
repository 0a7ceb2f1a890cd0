/*
 * Loads the in-store spend landing and voucher as two independent main-thread requests, each
 * publishing a Resource to its own LiveData and recording its own load state. After each response
 * the two states are merged into statusData, so the screen shows one loader for both calls. The
 * combined-fetch and refresh entry points delegate to action objects that receive this view model.
 * Failed calls still publish a Resource, with a parsed error body when one can be read.
 */
package app.rewards.redeem

import ui.LandingFetchAction
import ui.VoucherRefreshAction
import kotlinx.coroutines.Dispatchers
import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource

import com.ralrerix.myoldmutual.LoadState
import com.ralrerix.myoldmutual.rewards.model.spend.instore.SpendInStoreLanding
import com.ralrerix.myoldmutual.rewards.model.spend.instore.SpendInStoreVoucher

class SpendInStoreViewModel(application: Application) : SpendBaseViewModel(application) {

    val landingData = MutableLiveData<Resource<SpendInStoreLanding>>()
    val voucherData = MutableLiveData<Resource<SpendInStoreVoucher>>()
    /**
     * Combined loader state seen by the screen; in this class only publishCombinedStatus and reset
     * write it.
     */
    val statusData = MutableLiveData(LoadState.UNINITIALIZED)

    var landingStatus = LoadState.UNINITIALIZED
    private var voucherStatus = LoadState.UNINITIALIZED

    /**
     * While true, statusData follows the landing call alone; this class never sets it to false.
     */
    var firstLoad = true

    /**
     * Merges the two load states: for example, with firstLoad false, SUCCESS plus FETCHING matches
     * no branch, so statusData keeps its previous value until the second call finishes, while
     * SUCCESS plus FAILURE publishes FAILURE.
     */
    private fun publishCombinedStatus() = when {
        firstLoad -> {
            updateValue(statusData, landingStatus)
        }
        landingStatus == LoadState.SUCCESS && voucherStatus == LoadState.SUCCESS -> {
            updateValue(statusData, LoadState.SUCCESS)
        }
        landingStatus == LoadState.FAILURE || voucherStatus == LoadState.FAILURE -> {
            updateValue(statusData, LoadState.FAILURE)
        }
        else -> Unit
    }

    /**
     * Clears only the voucher data and loader state; landingData and the private status fields
     * keep their values, so the next merge still uses them.
     */
    fun reset() {
        clear(voucherData)
        updateValue(statusData, LoadState.UNINITIALIZED)
    }

    // The same data under the names the in-store screens use.
    val landingState get() = landingData
    val voucherState get() = voucherData
    val loaderState get() = statusData

    fun refreshLandingAndVoucher() = VoucherRefreshAction(this)()

    fun getLandingAndVoucher() = LandingFetchAction(this)()

    fun getLanding() = launch(Dispatchers.Main) {
        landingStatus = LoadState.FETCHING
        val response = api.getSpendInStoreLanding()
        // The state comes from the raw HTTP response rather than from ApiResult, and is merged
        // before landingData is set.
        landingStatus = if (response.isSuccessful) LoadState.SUCCESS else LoadState.FAILURE
        publishCombinedStatus()
        val result = ApiResult.create(response)
        landingData.value = if (result.isSuccessful) {
            Resource(response.body(), result)
        } else {
            // On failure the error body may still carry a usable response object
            var errorObject: SpendInStoreLanding? = null
            val errorBody = response.errorBody()
            if (errorBody != null) {
                try {
                    errorObject = ApiClient.retrofit.responseBodyConverter<SpendInStoreLanding>(
                        SpendInStoreLanding::class.java,
                        SpendInStoreLanding::class.java.annotations
                    ).convert(errorBody)
                } catch (e: Exception) {
                    Log.w(tag, "The below is non-critical unless using the response as an error object.")
                    Log.w(tag, "Failed to parse error body: ${e.message}")
                }
            }
            Resource(errorObject, result)
        }
    }

    fun getVoucher() = launch(Dispatchers.Main) {
        voucherStatus = LoadState.FETCHING
        val response = api.getSpendInStoreVoucher()
        // Same order as getLanding: voucherStatus is set and merged before voucherData receives
        // its Resource.
        voucherStatus = if (response.isSuccessful) LoadState.SUCCESS else LoadState.FAILURE
        publishCombinedStatus()
        val result = ApiResult.create(response)
        voucherData.value = if (result.isSuccessful) {
            Resource(response.body(), result)
        } else {
            // On failure the error body may still carry a usable response object
            var errorObject: SpendInStoreVoucher? = null
            val errorBody = response.errorBody()
            if (errorBody != null) {
                try {
                    errorObject = ApiClient.retrofit.responseBodyConverter<SpendInStoreVoucher>(
                        SpendInStoreVoucher::class.java,
                        SpendInStoreVoucher::class.java.annotations
                    ).convert(errorBody)
                } catch (e: Exception) {
                    Log.w(tag, "The below is non-critical unless using the response as an error object.")
                    Log.w(tag, "Failed to parse error body: ${e.message}")
                }
            }
            Resource(errorObject, result)
        }
    }

}
