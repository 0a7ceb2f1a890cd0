package app.fenvirio.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.w_2
import api.TermsAndConditionsApi
import app.network.ApiClient
import app.result.Resource
import base.BaseViewModel
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions

class FenviRioDeclarationsViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Declared read-only, but LatestTermsCoroutine writes it through a cast to w_2, so both types
     * must match.
     */
    val latestTerms: LiveData<Resource<TermsAndConditions>> = w_2()
    val repository: TermsAndConditionsApi = ApiClient.retrofit.b(TermsAndConditionsApi::class.java)
}
