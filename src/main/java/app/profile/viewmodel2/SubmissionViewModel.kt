package app.profile.viewmodel2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.w_2
import app.api.ClaimsApi
import base.BaseViewModel
import app.network.ApiResult
import network.NetworkClient

internal class SubmissionViewModel(application: Application) : BaseViewModel(application) {
    internal val repository = NetworkClient.retrofit.create(ClaimsApi::class.java)

    /**
     * Gets the result of each submission, whether it succeeded or failed.
     */
    internal val statusLiveData: LiveData<ApiResult> = w_2()
}
