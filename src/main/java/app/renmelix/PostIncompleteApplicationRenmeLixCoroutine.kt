package app.renmelix

import com.ralrerix.myoldmutual.renmelix.model.IncompleteApplicationRenmeLixRequest

/**
 * Incomplete Application functions
 */

internal suspend fun RenmeLixViewModel.postIncompleteApplicationRenmeLix(
        request: IncompleteApplicationRenmeLixRequest
) {
    // Incomplete applications report through the same renmeLixResult as other forms.
    renmeLixResult.postResult(authApiService.requestIncompleteApplicationRenmeLix(request))
}
