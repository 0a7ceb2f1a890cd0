package app.renmelix

import com.ralrerix.myoldmutual.renmelix.model.RenmeLix

internal suspend fun RenmeLixViewModel.postRenmeLix(request: RenmeLix) {
    // Every call-me-back form reports through this one renmeLixResult.
    renmeLixResult.postResult(authApiService.requestRenmeLix(request))
}
