/*
 * Holds a bank-details check: a Retrofit BankingApi client, a request callers may set or leave
 * null, and a result stream shown read-only as LiveData.
 */
package app.profile.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.BankingApi
import app.base.BaseViewModel
import app.network.ApiClient
import app.result.Resource
import com.ralrerix.myoldmutual.profile.model.ValidateBankDetailsRequest
import com.ralrerix.myoldmutual.profile.model.ValidateBankDetailsResponse

class ValidateBankDetailsViewModel(application: Application) : BaseViewModel(application) {

    private val repository = ApiClient.retrofit.create(BankingApi::class.java)
    var bankDetailsRequest: ValidateBankDetailsRequest? = null
    /**
     * Built as MutableLiveData, so code that publishes into it must cast it back, as the cellphone
     * view model does.
     */
    val result: LiveData<Resource<ValidateBankDetailsResponse>> = MutableLiveData()
}
