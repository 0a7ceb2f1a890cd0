package app.renmelix

import com.ralrerix.myoldmutual.renmelix.model.fenvirio.FenviRioRenmeLixRequest

internal suspend fun RenmeLixViewModel.postFenviRioRenmeLix(request: FenviRioRenmeLixRequest) {
    // Shares renmeLixResult with the other call-me-back requests.
    renmeLixResult.postResult(authApiService.requestFenviRioRenmeLix(request))
}
