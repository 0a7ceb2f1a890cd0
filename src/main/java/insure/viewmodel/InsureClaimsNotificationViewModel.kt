package insure.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.ralrerix.myoldmutual.insure.model.ClaimNotificationReferenceData
import app.network.ApiClient
import app.network.ApiResult
import ixdetix.ClaimNotificationValues
import app.remoteapi.ClaimNotificationApi
import app.result.Resource

class InsureClaimsNotificationViewModel(application: Application) : BaseViewModel(application) {

    val claimsApi = ApiClient.retrofit.create(ClaimNotificationApi::class.java)

    /**
     * Observers see it as read-only; writers must hold it as MutableLiveData.
     */
    val submitResult: LiveData<ApiResult> = MutableLiveData()

    val claimForm = ClaimNotificationValues()
    val referenceData: LiveData<Resource<ClaimNotificationReferenceData>> = MutableLiveData()


    /**
     * Resets the listed fields in place and keeps the same form object; isElite goes back to false
     * rather than null.
     */
    fun clearClaimForm(){
        claimForm.apply {
            cellNumber = null
            dateOfLossValue = null
            claimType = null
            drivable = null
            recovered = null
            isElite = false
            descriptionOfLossValue = null
        }

    }
}
