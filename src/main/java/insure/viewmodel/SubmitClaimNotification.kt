/*
 * Sends one claim request through the view model's claims API and hands the response to
 * handleSubmitResult, which posts the parsed outcome to submitResult.
 */
package insure.viewmodel

import com.ralrerix.myoldmutual.insure.model.ClaimNotificationRequest

internal class SubmitClaimNotification(private val claimsViewModel: InsureClaimsNotificationViewModel, private val request: ClaimNotificationRequest) {
    suspend fun invokeSuspend() {
        val liveData = claimsViewModel.submitResult
        val response = claimsViewModel.claimsApi.submitClaimNotification(request)
        claimsViewModel.handleSubmitResult( liveData, response)
    }

}
