/*
 * Holds the claims API service, created from the shared Retrofit instance, and the submission
 * result LiveData that a submit coroutine posts into. The result starts with no value and is
 * exposed read-only.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ClaimsApi
import app.base.BaseViewModel
import app.network.ApiClient
import app.network.ApiResult

class SubmissionViewModel(application: Application) : BaseViewModel(application) {


    val claimsApi: ClaimsApi = ApiClient.retrofit.create(ClaimsApi::class.java)
    val submitResult: LiveData<ApiResult> = MutableLiveData()

}
