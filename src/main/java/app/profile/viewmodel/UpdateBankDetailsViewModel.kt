package app.profile.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.BankingApi
import app.base.BaseViewModel
import app.network.ApiClient
import app.network.ApiResult
import com.ralrerix.myoldmutual.profile.model.UpdateBankDetailsRequest
import kotlinx.coroutines.launch

/**
 * Switches a product's debit order to another account and/or debit day (UpdateBankDetailsFragment).
 */
class UpdateBankDetailsViewModel(application: Application) : BaseViewModel(application) {

    private val repository = ApiClient.retrofit.create(BankingApi::class.java)

    /** The status of the last update request; the call returns no body. */
    val status: LiveData<ApiResult> = MutableLiveData()

    fun updateBankingDetails(updateDetail: UpdateBankDetailsRequest, contractId: String, productId: String) {
        viewModelScope.launch {
            val response = repository.updateBankAccount(contractId, productId, updateDetail)
            (status as MutableLiveData<ApiResult>).value = ApiResult.parse(response)
        }
    }
}
