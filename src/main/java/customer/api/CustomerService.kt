/*
 * Declares Retrofit calls for customer data, linked devices, login data and cellphone-number
 * changes, with paths resolved against the Retrofit instance's base URL. Each call is a suspend
 * function returning a Response, so replies with non-2xx status arrive as values to inspect rather
 * than as thrown exceptions.
 */
package customer.api

import com.ralrerix.myoldmutual.customer.model.Customer
import com.ralrerix.myoldmutual.customer.model.PostAuthInfoResponse
import com.ralrerix.myoldmutual.devicemanagement.model.Device
import com.ralrerix.myoldmutual.profile.model.UpdateCellphoneNumberError
import com.ralrerix.myoldmutual.profile.model.UpdateCellphoneNumberRequest
import com.ralrerix.myoldmutual.profile.model.ValidateCellphoneNumberRequest
import com.ralrerix.myoldmutual.profile.model.ValidateCellphoneNumberResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CustomerService {

  @GET("api/v2/customer")
  suspend fun getCustomer(): Response<Customer>

  /**
   * Retrofit omits the header when userId is null.
   */
  @GET("api/v2/customer/linked-devices")
  suspend fun getLinkedDevices(@Header("X-Ping-One-User-Id") userId: String?): Response<List<Device>>

  /**
   * The reply body is parsed as UpdateCellphoneNumberError.
   */
  @PUT("api/v2/customer/cellphone")
  suspend fun updateCellphoneNumber(
      @Body
      request: UpdateCellphoneNumberRequest
  ): Response<UpdateCellphoneNumberError>

  @GET("api/v2/customer/login/data")
  suspend fun getLoginData(): Response<PostAuthInfoResponse>

  /**
   * A null deviceId makes Retrofit throw instead of sending the request; a null userId drops the
   * header.
   */
  @DELETE("api/v2/customer/linked-devices/{deviceId}")
  suspend fun unlinkDevice(
      @Header("X-Ping-One-User-Id") userId: String?,
      @Path("deviceId") deviceId: String?
  ): Response<Unit>

  @POST("api/v2/customer/cellphone/validate")
  suspend fun validateCellphoneNumber(
      @Body
      request: ValidateCellphoneNumberRequest
  ): Response<ValidateCellphoneNumberResponse>
}
