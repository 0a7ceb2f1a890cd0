/*
 * Exposes servicing reference data as a Resource live data, filled when fetchReferenceData
 * launches getReferenceData on the main dispatcher.
 */
package app.profile.viewmodel2

import kotlinx.coroutines.Dispatchers

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ServicingApi
import app.base.BaseViewModel
import com.ralrerix.myoldmutual.profile.model.ServicingReferenceData
import java.math.BigDecimal
import app.network.ApiClient as NetworkClient
import app.result.Resource

internal class ReferenceDataViewModel(application: Application) :
    BaseViewModel(application) {

    companion object {
        /**
         * setScale(2) gives 100.00. BigDecimal equals also compares scale, so compare with
         * compareTo unless the other value also has scale 2.
         */
        val HUNDRED = BigDecimal(100).setScale(2)
    }

    internal val referenceData: LiveData<Resource<ServicingReferenceData>> = MutableLiveData()
    internal val repository = NetworkClient.retrofit.create(ServicingApi::class.java)

    internal fun fetchReferenceData() = launch(Dispatchers.Main) { getReferenceData() }
}
