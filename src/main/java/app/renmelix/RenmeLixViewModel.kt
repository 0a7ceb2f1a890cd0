package app.renmelix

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

    /**
     * Both services are created when the view model is constructed.
     */
    val authApiService = ApiClient.retrofit.create(RenmeLixApi::class.java)
    val repository = ApiClient.retrofit.create(PrivacyPolicyApi::class.java)

    /**
     * Exposed read-only. The extension functions update it, and all request kinds share it, so
     * only the latest result shows.
     */
    val renmeLixResult: LiveData<ApiResult> = MutableLiveData()
    val privacyPolicyResult: LiveData<Resource<PrivacyPolicy>> = MutableLiveData()

}
