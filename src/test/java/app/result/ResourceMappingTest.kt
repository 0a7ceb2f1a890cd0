/*
 * Checks how Resource turns a Retrofit Response, or a bare HTTP code, into an ApiResult status and
 * an optional value. Successful responses keep their body, and 4xx and 5xx responses keep a
 * matching status with no value. The code 504 is read as a gateway timeout, and codes without a
 * mapping are UNKNOWN.
 */
package app.result

import app.network.ApiResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/** How a Retrofit response becomes the [Resource] every screen observes. */
class ResourceMappingTest {

    /**
     * Response.error needs a body, and its content plays no part in the status.
     */
    private fun errorBody() = "{}".toResponseBody("application/json".toMediaType())

    @Test
    fun successKeepsTheBody() {
        val resource = Resource(Response.success("balance"))
        assertEquals(ApiResult.OK, resource.status)
        assertTrue(resource.isSuccessful)
        assertEquals("balance", resource.requireValue())
    }

    @Test
    fun clientAndServerErrorsKeepTheirStatusWithoutValue() {
        val notFound = Resource<String>(Response.error(404, errorBody()))
        assertEquals(ApiResult.NOT_FOUND, notFound.status)
        assertFalse(notFound.isSuccessful)
        assertTrue(notFound.isError)
        assertNull(notFound.value)

        val serverError = Resource<String>(Response.error(500, errorBody()))
        assertEquals(ApiResult.INTERNAL_SERVER_ERROR, serverError.status)
        // A 5xx counts as a failure, and the 404 above as an error.
        assertTrue(serverError.isFailure)
    }

    @Test
    fun noNetworkIsAGatewayTimeoutAndUnknownCodesAreUnknown() {
        // The error interceptor answers 504 when the device has no connection.
        assertEquals(ApiResult.GATEWAY_TIMEOUT, Resource<String>(null, 504).status)
        // 299 lies in the 2xx range, yet it maps to UNKNOWN, not OK.
        assertEquals(ApiResult.UNKNOWN, Resource<String>(null, 299).status)
        // A Resource built with no arguments is never successful.
        assertFalse(Resource<String>().isSuccessful)
    }
}
