/*
 * A view model for the login screens. It runs authentication, token refresh and token
 * invalidation, and writes local user and preference rows. authenticate clears authResult, then a
 * continuation calls the service, stores the session through storeAuthenticationResult and hands
 * the result to updateValue. Storing a session first starts invalidateToken for any old token,
 * which later clears authResult only if it still holds the value it saw when it began. Repository
 * access goes through DAOs resolved lazily, which the extension continuations reach through
 * internal members.
 */
package app.login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import analytics.Analytics
import api2.AuthenticationApi
import app.config.AppConfig
import app.base.BaseViewModel
import app.security.SecureStorage
import app.security.SecureKey
import app.db.dao.DetailUseCase
import app.db.dao.PairUseCase
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.core.authentication.model.AuthenticationResponse
import com.ralrerix.core.authentication.model.InvalidationRequest
import com.ralrerix.core.authentication.model.InvalidationResponse
import com.ralrerix.myoldmutual.persistence.OMDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.login.ClearBiometricPreferencesContinuation.clearBiometricPreferencesContinuation
import app.login.IsBiometricLoginEnabledContinuation.isBiometricLoginEnabledContinuation
import app.login.PersistUserDataContinuation.persistUserDataContinuation
import retrofit2.Response

class LoginViewModel(application: Application) : BaseViewModel(application) {

    internal val authService = ApiClient.retrofit.create(AuthenticationApi::class.java)
    /**
     * Resolved from the application context on every access rather than cached.
     */
    private val analyticsScreen get() = FirebaseAnalytics.getInstance(getApplication<Application>())
    val authResult: LiveData<Resource<AuthenticationResponse>> = MutableLiveData()
    /**
     * Resolved on first use. requireNotNull throws IllegalArgumentException if the database
     * instance is still null at that moment, and a failed lazy initialization is tried again on
     * the next access.
     */
    private val userDatabase = lazy(UserDaoProvider)
    private val preferencesDatabase = lazy(PreferencesDaoProvider)
    internal val userRepository get() = userDatabase.value
    internal val preferencesRepository get() = preferencesDatabase.value

    /**
     * An object implementing Function0, so it can be passed to lazy. It returns the database's
     * paymentDao as the DetailUseCase.
     */
    object UserDaoProvider : Function0<DetailUseCase> {
        override fun invoke() = requireNotNull(OMDatabase.INSTANCE).paymentDao
    }

    object PreferencesDaoProvider : Function0<PairUseCase> {
        override fun invoke() = requireNotNull(OMDatabase.INSTANCE).stateDao
    }

    /**
     * Ends by setting authResult to null, unless a newer result was published meanwhile,
     * whether or not the server confirmed. Only the analytics event differs.
     */
    fun invalidateToken(token: String, isSessionTimeout: Boolean) {
        setStatus("Invalidating user token...")
        val previousResult = authResult.value
        // The previous result is captured on the calling thread before the launch, so the later
        // identity check compares against the value from when invalidation started.
        GlobalScope.launch {
            // A thrown exception becomes null. Null is then handled exactly like a reply whose
            // body is missing or unsuccessful.
            val response: Response<InvalidationResponse>? = try {
                authService.invalidateToken(InvalidationRequest(token))
            } catch (e: Exception) {
                null
            }
            response?.let { ApiResult.fromCode(it.code()) }
            val body = response?.body()
            // Example: a successful body with isSessionTimeout false tracks logout_success. A
            // network failure with isSessionTimeout true tracks
            // authenticated_session_timeout_error.
            val typeHint = if (body !== null && body.successful) {
                if (isSessionTimeout) "authenticated_session_timeout" else "logout_success"

            } else {
                logError("Failed to invalidate user token")
                if (isSessionTimeout) "authenticated_session_timeout_error" else "logout_error"

            }
            Analytics.trackEvent(analyticsScreen, typeHint)
            // Reading and clearing authResult happen on the main dispatcher. Because the check
            // uses identity, a result set by a newer authenticate call is left in place.
            withContext(Dispatchers.Main) { if (authResult.value === previousResult) clearLiveData(authResult) }
        }
    }

    fun authenticate(username: String, password: String, allowRetry: Boolean = false) {
        setStatus("Attempting to authenticate...")
        observeResult(authResult)
        launch {
            // authenticateContinuation is a member extension of the object. run supplies the
            // object as dispatch receiver, and this@LoginViewModel supplies the extension
            // receiver.
            AuthenticateContinuation.run {
                this@LoginViewModel.authenticateContinuation(username, password, allowRetry)
            }
        }
    }

    fun refreshToken(refreshToken: String) {
        setStatus("Refreshing access token...")
        // Blocks the calling thread until refreshTokenCoroutine returns.
        runBlocking { refreshTokenCoroutine(refreshToken) }
    }

    /**
     * Blocks the calling thread for the preference read. Returns null when nothing is stored, and
     * throws when both IDs are null.
     */
    fun isBiometricsEnabled(digitalId: String?, username: String?): Boolean? =
        runBlocking { isBiometricLoginEnabledContinuation(digitalId, username) }

    // The screens await this job before writing this user's preferences (foreign key to the user's row).
    fun storeUser(digitalId: String?, pingOneUserId: String?) =
        launch { persistUserDataContinuation(digitalId, pingOneUserId) }

    fun clearBiometricPreferences(digitalId: String?) {
        // The caller gets no handle here, unlike storeUser, which returns the launch result.
        launch { clearBiometricPreferencesContinuation(digitalId) }
    }

    // Drops any token still held by the app before storing the new session
    internal fun storeAuthenticationResult(
        digitalId: String,
        refreshToken: String,
        accessToken: String
    ) {
        // The old token is read before updateSession is called. invalidateToken only starts its
        // work here, so the new session is stored without waiting for the server to confirm the
        // old token's invalidation.
        AppConfig.instance.source?.let { currentToken ->
            invalidateToken(currentToken.accessToken, false)
        }
        AppConfig.instance.updateSession(digitalId, accessToken, false)
        SecureStorage.instance.put(refreshToken, SecureKey.REFRESH_TOKEN)
    }

    private fun setStatus(message: String) = log(message)

    /** Drops the previous result, so observers only see this request's outcome. */
    private fun observeResult(liveData: LiveData<*>) = clearLiveData(liveData)

    /**
     * Prefers digitalId. With the default null username, any call with a null digitalId throws.
     * Example: (null, "user1") returns "user1".
     */
    internal fun requireDigitalIdOrUsername(digitalId: String?, username: String? = null): String =
        digitalId ?: username ?: throw IllegalStateException("Cannot perform user DB operations without a digital ID or username")

}
