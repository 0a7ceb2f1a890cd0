/*
 * Holds the latest terms and conditions as a Resource live data filled by getLatest, with a check
 * for whether a successful copy is already held.
 */
package app.profile.viewmodel2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import app.network.ApiClient as NetworkClient
import app.result.Resource
import com.ralrerix.myoldmutual.termsandconditions.service.TermsAndConditionsService as TermsApi

internal class TermsAndConditionsViewModel(application: Application) : BaseViewModel(application) {
    internal val termsLiveData: LiveData<Resource<TermsAndConditions>> = MutableLiveData()
    internal val repository = NetworkClient.retrofit.create(TermsApi::class.java)

    /**
     * False when nothing has been posted, when the status is missing or failed, or when the
     * resource has no value.
     */
    internal fun hasLoadedTerms(): Boolean =
            termsLiveData.value?.run { status?.isSuccessful == true && hasValue() } == true
}
