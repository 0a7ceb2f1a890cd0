/*
 * Exchanges a refresh token for new tokens. Only when the response has a value does it invalidate
 * the previously stored access token and save the new tokens to config, secure storage and
 * authentication settings. The resource goes to continueResult whether or not the refresh
 * succeeded.
 */
package app.auth

import app.config.AppConfig
import app.security.SecureStorage
import app.security.SecureKey
import app.result.Resource
import com.ralrerix.authentication.models.AuthenticationVersion
import com.ralrerix.authentication.models.AuthenticationSettings
import com.ralrerix.authentication.models.TokenRefreshRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

internal suspend fun AuthViewModel.refreshTokenCoroutine(
    refreshToken: String,
    isAplatformUser: Boolean
) {
    val apiVersion = AuthenticationVersion.VERSION_2
    // execute() blocks, so the call runs on the IO dispatcher.
    val response = withContext(Dispatchers.IO) { api.refreshToken(TokenRefreshRequest(refreshToken, apiVersion)).execute() }
    val resource = Resource(response)

    resource.value?.run {
        val accessToken = accessToken
        // The this. prefix selects the response field, since the refreshToken parameter would
        // otherwise shadow it.
        val newRefreshToken = this.refreshToken
        val cachedIdToken = digitalID

        //region Manage old token

        val oldToken = AppConfig.instance.source

        if (oldToken != null) {
            val token = oldToken.accessToken
            log("Invalidating user token...")
            invalidateToken(token, false)
        }

        //endregion

        //region Save tokens

        AppConfig.instance.updateSession(cachedIdToken, accessToken, false)

        SecureStorage.instance.put(newRefreshToken, SecureKey.REFRESH_TOKEN)

        // The settings flag is the inverse of isAplatformUser.
        AuthenticationSettings(apiVersion, !isAplatformUser, newRefreshToken).save()

        //endregion
    }

    updateValue(continueResult, resource)
}
