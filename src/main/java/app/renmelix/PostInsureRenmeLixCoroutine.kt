package app.renmelix

import com.ralrerix.myoldmutual.renmelix.model.InsureRenmeLix

/**
 * Insure Call Me Back form functions
 */

internal suspend fun RenmeLixViewModel.postInsureRenmeLix(request: InsureRenmeLix) {
    // Shares renmeLixResult with the other call-me-back requests.
    renmeLixResult.postResult(authApiService.requestInsureRenmeLix(request))
}
