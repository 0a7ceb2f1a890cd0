/*
 * Loads the latest terms and conditions and exposes them as a Resource LiveData. fetchLatestTerms
 * and fetchLatestTermsAndConditions both delegate to getLatest, and termsAndConditions returns the
 * same LiveData as termsResult.
 */
package app.withdrawals

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.ApiClient
import app.result.Resource
import com.ralrerix.myoldmutual.termsandconditions.service.TermsAndConditionsService as TermsAndConditionsApi
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions

/**
 * ViewModel for the withdrawals terms and conditions
 */
class TermsAndConditionsViewModel(application: Application) : BaseViewModel(application) {

    private val termsService =
        ApiClient.retrofit.create(TermsAndConditionsApi::class.java)

    val termsResult: LiveData<Resource<TermsAndConditions>>
            = MutableLiveData()

    /**
     * False while loading or after clearing, since it needs both a successful status and a value.
     */
    val isTermsLoaded get() = termsResult.value?.status?.isSuccessful == true && termsResult.value?.hasValue() == true

    fun getLatest() {
        logInfo("Getting latest withdrawals terms and conditions...")
        clearLiveData(termsResult)
        launch {
            val response = termsService.getLatestTermsAndConditions()
            // A missing body yields a Resource with null data that still carries the HTTP status
            // code.
            updateLiveData(termsResult, Resource(response.body()?.termsAndConditions, response.code()))
        }
    }

    fun fetchLatestTerms() = getLatest()

    fun fetchLatestTermsAndConditions() = getLatest()

    val termsAndConditions get() = termsResult
}
