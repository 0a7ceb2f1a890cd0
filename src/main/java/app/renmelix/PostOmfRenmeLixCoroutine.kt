package app.renmelix

import com.ralrerix.myoldmutual.renmelix.model.omf.OmfRenmeLixRequest

/**
 * OMF Call Me Back form functions
 */

internal suspend fun RenmeLixViewModel.postOmfRenmeLix(request: OmfRenmeLixRequest) {
    // Shares renmeLixResult with the other call-me-back requests.
    renmeLixResult.postResult(authApiService.requestOmfRenmeLix(request))
}
