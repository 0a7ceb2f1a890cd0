/*
 * Sends quote and application submissions and exposes their outcomes as LiveData for screens to
 * observe. getQuote and submitApplication each launch one call object, which posts into
 * quoteResult or applicationResult respectively. cancelCallbacks clears one such LiveData through
 * clearLiveData.
 */
package app.fenvirio.viewmodel

import kotlinx.coroutines.Dispatchers
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.ApiClient
import app.result.Resource
import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioApplicationResponse
import com.ralrerix.myoldmutual.fenvirio.model.PaymentInformation
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioQuoteResponse
import fenvirio.FenviRioService

class SubmissionViewModel(application: Application) : BaseViewModel(application) {
    val apiService = ApiClient.retrofit.create(FenviRioService::class.java)

    val quoteResult: LiveData<Resource<FenviRioQuoteResponse>> = MutableLiveData()

    val applicationResult: LiveData<Resource<FenviRioApplicationResponse>> = MutableLiveData()

    /**
     * Each call creates a new QuoteSubmitCall, and each one posts its own result to quoteResult,
     * so repeated quotes overwrite one another there.
     */
    fun getQuote(coveredMembers: List<CoveredMember>) = launch(Dispatchers.Main) { QuoteSubmitCall(coveredMembers, this@SubmissionViewModel).run() }

    fun submitApplication(
        reference: String,
        coveredMembers: List<CoveredMember>,
        beneficiaries: List<Beneficiary>,
        paymentInformation: PaymentInformation
    ) = launch(Dispatchers.Main) {
        // The reference is sent to the service as the request's quoteNumber.
        ApplicationSubmitCall(reference, coveredMembers, beneficiaries, paymentInformation, this@SubmissionViewModel).run()
    }

    /**
     * Takes a single LiveData, unlike resetReferenceData, which takes a vararg.
     */
    fun cancelCallbacks(liveData: LiveData<*>) = clearLiveData(liveData)
}
