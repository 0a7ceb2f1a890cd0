/*
 * Exposes the latest terms as LiveData filled by LatestTermsCoroutine. getLatest launches it on
 * the main dispatcher, and it calls the Retrofit-created service held in repository.
 */
package app.fenvirio.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrerix.myoldmutual.termsandconditions.service.TermsAndConditionsService as TermsAndConditionsApi
import app.network.ApiClient
import app.result.Resource
import app.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions

class FenviRioDeclarationsViewModel(application: Application) : BaseViewModel(application) {
    /**
     * This has no value until the first getLatest finishes.
     */
    val latestTerms: LiveData<Resource<TermsAndConditions>> = MutableLiveData()
    val repository: TermsAndConditionsApi = ApiClient.retrofit.create(TermsAndConditionsApi::class.java)

    /** Fetches the latest declarations terms into latestTerms. */
    fun getLatest() = launch(Dispatchers.Main) { LatestTermsCoroutine() }
}
