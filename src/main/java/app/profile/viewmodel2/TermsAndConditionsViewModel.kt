package app.profile.viewmodel2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.w_2
import base.BaseViewModel
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import network.NetworkClient
import app.result.Resource
import terms.TermsApi

internal class TermsAndConditionsViewModel(application: Application) : BaseViewModel(application) {
    internal val termsLiveData: LiveData<Resource<TermsAndConditions>> = w_2()
    internal val repository = NetworkClient.retrofit.create(TermsApi::class.java)

    /**
     * True only when the last result succeeded and holds a value. Data parsed from an error body
     * does not count.
     */
    internal fun hasLoadedTerms(): Boolean =
            termsLiveData.value?.run { status?.isSuccessful == true && hasValue() } == true
}
