package app.profile.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.BankingApi
import app.base.BaseViewModel
import app.network.ApiClient
import app.network.ApiResult
import com.ralrerix.myoldmutual.profile.model.AddBankDetailsRequest
import kotlinx.coroutines.launch

/**
 * Adds a new debit-order bank account to a product (ConfirmBankDetailsFragment).
 */
class AddBankDetailsViewModel(application: Application) : BaseViewModel(application) {

    private val repository = ApiClient.retrofit.create(BankingApi::class.java)

    /** The status of the last add request; the call returns no body. */
    val addBankDetailsResult: LiveData<ApiResult> = MutableLiveData()

    fun addBankAccountToPolicy(contractId: String, productId: String, addBankDetailsRequest: AddBankDetailsRequest) {
        viewModelScope.launch {
            val response = repository.addBankAccount(contractId, productId, addBankDetailsRequest)
            (addBankDetailsResult as MutableLiveData<ApiResult>).value = ApiResult.parse(response)
        }
    }
}
