package app.network

import android.util.Log
import app.config.AppConfig
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // The refresh call's own 401 is handed back: refreshing it would wait on itself.
        if (response.request.url.encodedPath.endsWith("token/refresh")) return null
        // Locking on this instance makes concurrent 401 responses refresh one after another.
        synchronized(this) {
            val config = AppConfig.instance

            val source = config.source
            var request: Request? = null
            // With no source or a non-401 code, null is returned and no retry request is built.
            if (source != null && response.code == ApiResult.UNAUTHORIZED.code) {
                    Log.i("RetrofitAuthenticator", "Unauthorized request. Will attempt to refresh token.")
                    // The token below is read only after refresh() returns.
                    config.refreshListener.refresh()
                    val currentRequest = response.request
                    // A refresh that brought no new token leaves the 401 as it is (a retry would fail the same way).
                    if (currentRequest.header("Authorization") == "Bearer ${ApiClient.getAccessToken()}") return null

                    // Retry the original request with the refreshed token.
                    val requestBuilder = currentRequest.newBuilder()
                    requestBuilder.header("Authorization", "Bearer ${ApiClient.getAccessToken()}")
                    request = requestBuilder.build()
                }

            return request
        }
    }
}
