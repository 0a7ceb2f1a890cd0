package app.profile.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.BankingApi
import app.base.BaseViewModel
import app.network.ApiClient
import app.result.Resource
import com.ralrerix.myoldmutual.profile.model.BankMetadata

/**
 * Loads the banks (with their branches) and account types that the add-bank forms offer.
 */
class BankDataViewModel(application: Application) : BaseViewModel(application) {

    private val bankingApi = ApiClient.retrofit.create(BankingApi::class.java)

    val bankMetadataResult: LiveData<Resource<BankMetadata>> = MutableLiveData()

    fun loadBankMetadata() {
        log("Getting bank metadata...")
        launch { updateLiveData(bankMetadataResult, Resource(bankingApi.fetchBankMetadata())) }
    }

    fun fetchBankData() = loadBankMetadata()
}
