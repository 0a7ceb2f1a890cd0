/*
 * Submits the current beneficiary edits as one transaction and exposes the parsed outcome in
 * statusLiveData.
 */
package app.profile.viewmodel2

import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import kotlinx.coroutines.Dispatchers

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ClaimsApi
import app.base.BaseViewModel
import app.network.ApiResult
import app.network.ApiClient as NetworkClient

internal class SubmissionViewModel(application: Application) : BaseViewModel(application) {
    internal val repository = NetworkClient.retrofit.create(ClaimsApi::class.java)

    internal val statusLiveData: LiveData<ApiResult> = MutableLiveData()

    /**
     * The call reorders the arguments: policyNumber is passed as portfolioId and termsVersion as
     * submissionId. If the list has no value yet, empty lists are submitted.
     */
    internal fun submit(termsVersion: String, policyNumber: String, productId: String, beneficiaries: LiveData<List<Beneficiary>>) =
        launch(Dispatchers.Main) { submitBeneficiaryTransaction(beneficiaries.value.orEmpty(), policyNumber, productId, termsVersion) }
}
