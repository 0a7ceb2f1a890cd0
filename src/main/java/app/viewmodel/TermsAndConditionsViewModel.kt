/*
 * Holds the terms API service and the latest terms result, which starts empty and is filled by
 * coroutines run through launchJob. launchJob starts a Coroutine inside the base class launch, and
 * logStatus forwards to its log.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrerix.myoldmutual.termsandconditions.service.TermsAndConditionsService as TermsApi
import app.base.BaseViewModel
import app.network.ApiClient
import app.result.Resource
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions

class TermsAndConditionsViewModel(application: Application) : BaseViewModel(application) {


    val termsApi = ApiClient.retrofit.create(TermsApi::class.java)
    val termsResult: LiveData<Resource<TermsAndConditions>> = MutableLiveData()

    /** True when the latest terms loaded successfully and hold a value. */
    fun isTermsAccepted(): Boolean {
        // Both checks go through the nullable value, so before any result has been posted this
        // returns false.
        return termsResult.value?.status?.isSuccess == true && termsResult.value?.hasValue() == true
    }

    fun logStatus(msg: String) = log(msg)

    fun launchJob(continuation: Coroutine) = launch { continuation() }
}
