package app.auth

import app.config.AppConfig
import app.core.TokenStore
import app.core.TokenType
import app.result.Resource
import com.ralrerix.authentication.models.ApiVersion
import com.ralrerix.authentication.models.AuthenticationSettings
import com.ralrerix.authentication.models.TokenRefreshRequest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun AuthenticationViewModel.refreshTokenCoroutine(
    refreshToken: String,
    isAplatformUser: Boolean
) {
    // One version value is used for both the request and the saved settings, so they always match.
    val apiVersion = ApiVersion.VERSION_2
    val response = api.refreshToken(TokenRefreshRequest(refreshToken, apiVersion))
    val resource = Resource(response)

    // Tokens are stored only when the response carried a value; the result is published below
    // either way.
    resource.value?.run {
        val accessToken = accessToken
        val newRefreshToken = this.refreshToken
        val cachedIdToken = idToken

        //region Manage old token

        val oldToken = AppConfig.instance.accessToken

        if (oldToken != null) {
            val token = oldToken.token
            log("Invalidating user token...")
            // The old token is read before saveTokens replaces it. Invalidation runs in its own
            // coroutine and is not awaited, so saving goes ahead at once.
            GlobalScope.launch { invalidateTokenCoroutine(token, false) }
        }

        //endregion

        //region Save tokens

        AppConfig.instance.saveTokens(accessToken, cachedIdToken, false)

        TokenStore.instance.save(newRefreshToken, TokenType.REFRESH_TOKEN)

        // The settings store the inverse of isAplatformUser.
        AuthenticationSettings(apiVersion, !isAplatformUser, newRefreshToken).save()

        //endregion
    }

    publish(continueResult, resource)
}
