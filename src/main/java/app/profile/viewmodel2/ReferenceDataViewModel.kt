package app.profile.viewmodel2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.w_2
import app.api.ServicingApi
import base.BaseViewModel
import com.ralrerix.myoldmutual.profile.model.ServicingReferenceData
import java.math.BigDecimal
import network.NetworkClient
import app.result.Resource

internal class ReferenceDataViewModel(application: Application) :
    BaseViewModel(application) {

    companion object {
        /**
         * Scale 2 matters because BigDecimal equals counts scale, so 100 and 100.00 are not equal.
         */
        val HUNDRED = BigDecimal(100).setScale(2)
    }

    internal val referenceData: LiveData<Resource<ServicingReferenceData>> = w_2()
    internal val repository = NetworkClient.retrofit.create(ServicingApi::class.java)
}
