package app.login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import api2.AuthenticationApi
import app.config.AppConfig
import app.core.BaseViewModel
import app.core.SessionStore
import app.core.TokenType
import app.db.dao.DetailUseCase
import app.db.dao.PairUseCase
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.core.authentication.model.AuthenticationResponse
import com.ralrerix.core.authentication.model.InvalidationRequest
import com.ralrerix.core.authentication.model.InvalidationResponse
import com.ralrerix.myoldmutual.persistence.OMDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Response

class LoginViewModel(application: Application) : BaseViewModel(application) {

    internal val authService = ApiClient.retrofit.create(AuthenticationApi::class.java)
    val authResult: LiveData<Resource<AuthenticationResponse>> = MutableLiveData()
    /**
     * The DAOs are resolved on first use, so OMDatabase.INSTANCE must be set by then or
     * requireNotNull throws.
     */
    private val userDatabase = lazy(UserDaoProvider)
    private val preferencesDatabase = lazy(PreferencesDaoProvider)
    internal val userRepository get() = userDatabase.value
    internal val preferencesRepository get() = preferencesDatabase.value

    object UserDaoProvider : Function0<DetailUseCase> {
        override fun invoke() = requireNotNull(OMDatabase.INSTANCE).paymentDao
    }

    object PreferencesDaoProvider : Function0<PairUseCase> {
        override fun invoke() = requireNotNull(OMDatabase.INSTANCE).stateDao
    }

    /**
     * Always ends by setting authResult to null, whether or not the server confirmed. Only the
     * analytics event differs.
     */
    fun invalidateToken(token: String, isSessionTimeout: Boolean) {
        setStatus("Invalidating user token...")
        GlobalScope.launch {
            val response: Response<InvalidationResponse> = authService.invalidateToken(InvalidationRequest(token))
            ApiResult.fromCode(response.code())
            val body = response.body()
            // A missing body counts as a failure, the same as success being false.
            val typeHint = if (body !== null && body.success) {
                // isSessionTimeout chooses between the timeout and logout event names.
                if (isSessionTimeout) "authenticated_session_timeout" else "logout_success"

            } else {
                logError("Failed to invalidate user token")
                if (isSessionTimeout) "authenticated_session_timeout_error" else "logout_error"

            }
            Analytics.trackEvent(analyticsScreen, typeHint)
            updateValue(authResult, null)
        }
    }

    fun authenticate(username: String, password: String, allowRetry: Boolean = false) {
        setStatus("Attempting to authenticate...")
        observeResult(authResult)
        launch {
            AuthenticateContinuation.run {
                this@LoginViewModel.authenticateContinuation(username, password, allowRetry)
            }
        }
    }

    // Drops any token still held by the app before storing the new session
    internal fun storeAuthenticationResult(
        digitalId: String,
        refreshToken: String,
        accessToken: String
    ) {
        // invalidateToken runs in its own coroutine, so the new session is saved without waiting
        // for the server.
        AppConfig.instance.source?.let { currentToken ->
            invalidateToken(currentToken.token, false)
        }
        AppConfig.instance.updateSession(digitalId, accessToken, false)
        SessionStore.instance.save(refreshToken, TokenType.REFRESH_TOKEN)
    }

    /**
     * The digital ID wins over the username. When both are null this throws.
     */
    internal fun requireDigitalIdOrUsername(digitalId: String?, username: String? = null): String =
        digitalId ?: username ?: throw IllegalStateException("Cannot perform user DB operations without a digital ID or username")

}
