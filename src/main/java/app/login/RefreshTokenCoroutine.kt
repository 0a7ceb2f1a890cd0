/*
 * Exchanges a refresh token for new credentials by running the blocking call on the IO dispatcher.
 * It saves the credentials only when the response carries data, and only after that publishes the
 * result to authResult.
 */
package app.login

import com.ralrerix.core.authentication.model.RefreshRequest
import app.result.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoginViewModel.refreshTokenCoroutine(refreshToken: String) {
    val refreshResponse = withContext(Dispatchers.IO) { authService.refreshToken(RefreshRequest(refreshToken)).execute() }
    val refreshResult = Resource(refreshResponse)
    refreshResult.data?.let {
        storeAuthenticationResult(it.digitalID, it.refreshToken, it.accessToken)
    }

    updateValue(authResult, refreshResult)
}
