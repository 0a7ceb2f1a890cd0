/*
 * Runs call-me-back form submissions and the privacy policy fetch for the UI. Each public method
 * launches a coroutine on the main dispatcher that calls a suspend extension from this package,
 * which makes the request and sets a LiveData value; setting the value directly works because the
 * work stays on the main thread. All five form submissions write to renmeLixResult, so an observer
 * sees only the latest result and cannot tell which form it came from.
 */
package app.renmelix

import com.ralrerix.myoldmutual.renmelix.model.IncompleteApplicationRenmeLixRequest
import com.ralrerix.myoldmutual.renmelix.model.InsureRenmeLix
import com.ralrerix.myoldmutual.renmelix.model.RenmeLix
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.FenviRioRenmeLixRequest
import com.ralrerix.myoldmutual.renmelix.model.omf.OmfRenmeLixRequest
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.RenmeLixApi
import api.PrivacyPolicyApi
import app.base.BaseViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.termsandconditions.model.PrivacyPolicy

class RenmeLixViewModel(application: Application) : BaseViewModel(application) {

    val authApiService = ApiClient.retrofit.create(RenmeLixApi::class.java)
    val repository = ApiClient.retrofit.create(PrivacyPolicyApi::class.java)

    /**
     * Exposed read-only but created mutable; postResult and getPrivacyPolicyContent cast back to
     * MutableLiveData to write it.
     */
    val renmeLixResult: LiveData<ApiResult> = MutableLiveData()
    val privacyPolicyResult: LiveData<Resource<PrivacyPolicy>> = MutableLiveData()

    fun submitRenmeLix(request: RenmeLix) = launch(Dispatchers.Main) { postRenmeLix(request) }

    fun submitRenmeLix(request: OmfRenmeLixRequest) = launch(Dispatchers.Main) { postOmfRenmeLix(request) }

    fun submitInsureRenmeLix(request: InsureRenmeLix) = launch(Dispatchers.Main) { postInsureRenmeLix(request) }

    fun submitFenviRioRenmeLix(request: FenviRioRenmeLixRequest) = launch(Dispatchers.Main) { postFenviRioRenmeLix(request) }

    fun runIncompleteApplicationCall(request: IncompleteApplicationRenmeLixRequest) =
        launch(Dispatchers.Main) { postIncompleteApplicationRenmeLix(request) }

    fun fetchPrivacyPolicy() = launch(Dispatchers.Main) { getPrivacyPolicyContent() }

}

/** Publishes the status of a call-me-back request. */
internal fun LiveData<ApiResult>.postResult(response: Response<*>) {
    (this as MutableLiveData<ApiResult>).value = ApiResult.parse(response)
}
