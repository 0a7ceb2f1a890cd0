/*
 * Builds an authentication request, sends it through the view model's authService and wraps the
 * reply in a Resource. If that Resource has a value, the digital ID and tokens are stored. The
 * Resource is then passed to updateValue for authResult.
 */
package app.login

import app.result.Resource
import com.ralrerix.core.authentication.model.AuthenticationRequest
import com.ralrerix.core.authentication.model.AuthenticationResponse

@Suppress("ObjectPropertyName")
internal object AuthenticateContinuation {
    internal suspend fun LoginViewModel.authenticateContinuation(username: String,
                                                                 password: String,
                                                                 allowRetry: Boolean) {
        val request = AuthenticationRequest(username, password, allowRetry)
        val response = authService.login(request)
        val resource: Resource<AuthenticationResponse> = Resource(response)
        // A Resource without a value skips storing, but the last step still runs, so failures also
        // reach authResult.
        resource.value?.let { authResponse ->
            storeAuthenticationResult(authResponse.digitalID, authResponse.refreshToken, authResponse.accessToken)
        }
        updateValue(authResult, resource)
    }

}
