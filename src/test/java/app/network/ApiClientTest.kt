package app.network

import app.config.AppConfig
import app.security.SecureKey
import app.security.SecureStorage
import backend.BackendServer
import customer.api.CustomerService
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/** The app's HTTP client: base URL setting, session headers, token refresh on 401, failures as responses. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    private fun getCustomer() = runBlocking { ApiClient.retrofit.create(CustomerService::class.java).getCustomer() }

    @Test
    fun requestsReachTheBaseUrlSettingWithTheBearerToken() {
        StartedApp.signIn()
        val response = getCustomer()
        assertTrue(response.raw().request.url.toString().startsWith(BackendServer.baseUrl!!))
        assertEquals(200, response.code())
        assertEquals("Thandi", response.body()!!.firstName)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheRequestRetried() {
        StartedApp.signIn()
        // The stored refresh token, as sign-in leaves it; MainActivity's refresh listener exchanges it.
        val tokens = BackendServer.state.issueTokens(BackendServer.state.demo)
        SecureStorage.instance.put(tokens["refresh_token"].toString().trim('"'), SecureKey.REFRESH_TOKEN)
        AppConfig.instance.updateSession(BackendServer.state.demo.digitalId, tokens["access_token"].toString().trim('"'), false)
        val oldToken = AppConfig.instance.source!!.accessToken
        BackendServer.state.expireAccessTokens()

        val response = getCustomer()
        assertEquals(200, response.code())
        // The refresh completed before the retry: the one 401 was followed by one successful retry.
        assertEquals(401, response.raw().priorResponse!!.code)
        assertNull(response.raw().priorResponse!!.priorResponse)
        assertNotEquals(oldToken, AppConfig.instance.source!!.accessToken)

        // Signed out, a 401 is handed back as it is: no refresh, no retry.
        AppConfig.instance.endSession(timedOut = false, notify = false)
        assertEquals(401, getCustomer().code())
    }

    @Test
    fun aFailedConnectionBecomesAnEmptyServerErrorResponse() {
        StartedApp.start()
        // Nothing listens on port 1; the error interceptor answers instead of throwing (connected: 500).
        val call = ApiClient.retrofit.callFactory().newCall(Request.Builder().url("http://127.0.0.1:1/api/v2/customer").build())
        call.execute().use { response ->
            assertEquals(ApiResult.INTERNAL_SERVER_ERROR.code, response.code)
            assertEquals("", response.body!!.string())
        }
    }
}
