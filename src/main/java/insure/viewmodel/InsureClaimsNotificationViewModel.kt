/*
 * Shares claim-notification state across screens: one mutable form object, the reference data and
 * the last submit outcome. getClaimReferenceDataFor and submitClaim each start a coroutine through
 * the base view model's launch. They hand the work to FetchClaimReferenceData or
 * SubmitClaimNotification, which call claimsApi and post results into referenceData or
 * submitResult.
 */
package insure.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.ralrerix.myoldmutual.insure.model.ClaimNotificationReferenceData
import app.network.ApiClient
import app.network.ApiResult
import ixdetix.ClaimNotificationValues
import app.remoteapi.ClaimNotificationApi
import app.result.Resource
import com.ralrerix.myoldmutual.insure.model.ClaimNotificationRequest
import com.ralrerix.myoldmutual.insure.model.ClaimNotificationResponse
import retrofit2.Response

class InsureClaimsNotificationViewModel(application: Application) : BaseViewModel(application) {

    val claimsApi = ApiClient.retrofit.create(ClaimNotificationApi::class.java)

    val submitResult: LiveData<ApiResult> = MutableLiveData()

    /**
     * One instance lives for the view model's lifetime. The form getters return this same object,
     * so edits made through any of its names are seen under all of them.
     */
    val claimForm = ClaimNotificationValues()
    val referenceData: LiveData<Resource<ClaimNotificationReferenceData>> = MutableLiveData()

    /** The shared form under the names the claim screens read it by. */
    val insureClaimNotificationForm: ClaimNotificationValues
        get() = claimForm
    val claimValues: ClaimNotificationValues
        get() = claimForm

    /** The outcome of the last submitted claim, as the result screens observe it. */
    val submitStatus: LiveData<ApiResult>
        get() = submitResult

    fun getClaimReferenceDataFor(policyNumber: String) {
        launch { FetchClaimReferenceData(this@InsureClaimsNotificationViewModel, policyNumber).invokeSuspend() }
    }

    internal fun submitClaim(request: ClaimNotificationRequest) {
        launch { SubmitClaimNotification(this@InsureClaimsNotificationViewModel, request).invokeSuspend() }
    }

    /**
     * Parses the response into an ApiResult and posts it to the given LiveData, which must be a
     * MutableLiveData such as submitResult. Posting lets this be called from a background
     * coroutine.
     */
    internal fun handleSubmitResult(liveData: LiveData<ApiResult>, response: Response<ClaimNotificationResponse>) {
        (liveData as MutableLiveData<ApiResult>).postValue(ApiResult.parse(response))
    }

    /** A new claim type invalidates the vehicle answers given for the previous one. */
    fun onClaimTypeChanged() {
        claimForm.apply {
            drivable = null
            recovered = null
        }
    }


    /**
     * Resets the listed form fields to null and isElite to false, ready for a new claim.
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
