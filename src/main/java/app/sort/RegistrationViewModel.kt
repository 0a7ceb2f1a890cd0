/*
 * Drives sign-up and password changes against the registration and authentication APIs.
 * Registration is staged. Personal details are stored and validated first. Credentials are then
 * built from the chosen username, the password and the details' contact number. Finally register
 * sends both with the OTP session id taken from the credentials status. Each request clears its
 * LiveData first and then posts a Resource from a coroutine, and resetRegistration wipes every
 * stage.
 */
package app.sort

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import com.ralrerix.core.authentication.model.ChangePassword
import com.ralrerix.core.authentication.model.ChangePasswordResponse
import com.ralrerix.core.authentication.model.ForgotPasswordResponse
import com.ralrerix.core.authentication.model.ForgotUsernameResponse
import com.ralrerix.myoldmutual.registration.model.Credentials
import com.ralrerix.myoldmutual.registration.model.CredentialsStatus
import com.ralrerix.myoldmutual.registration.model.PersonalDetails
import com.ralrerix.myoldmutual.registration.model.PersonalDetailsStatus
import com.ralrerix.myoldmutual.registration.model.RegistrationRequest
import com.ralrerix.myoldmutual.registration.model.RegistrationResponse
import app.registration.network.RegistrationApi
import api2.AuthenticationApi
import app.base.BaseViewModel

class RegistrationViewModel(application: Application): BaseViewModel(application) {
  /**
   * Both clients are created in init from the shared ApiClient.retrofit instance.
   */
  internal val api: RegistrationApi
  internal val authApi: AuthenticationApi

  val personalDetailsStatus: LiveData<app.result.Resource<PersonalDetailsStatus>> = MutableLiveData()
  val credentialsStatus: LiveData<app.result.Resource<CredentialsStatus>> = MutableLiveData()
  val registrationResponse: LiveData<app.result.Resource<RegistrationResponse>> = MutableLiveData()
  internal val forgotUsernameResponse: LiveData<app.result.Resource<ForgotUsernameResponse>> = MutableLiveData()
  val forgotPasswordResponse: LiveData<app.result.Resource<ForgotPasswordResponse>> = MutableLiveData()
  val changePasswordResponse: LiveData<app.result.Resource<ChangePasswordResponse>> = MutableLiveData()

  /**
   * Kept between steps; register refuses to run unless both are set.
   */
  var personalDetails: PersonalDetails? = null
  var credentials: Credentials? = null

  init {
    with(ApiClient.retrofit) {
      api = create(RegistrationApi::class.java)
      authApi = create(AuthenticationApi::class.java)
    }
  }

  fun changePassword(newPassword: String) {
    log("Attempting to change password...")

    clear(changePasswordResponse)

    launch {
      val response = authApi.changePassword(ChangePassword(newPassword = newPassword))
      // The parsed result decides success; on failure the body is null, so the error body is
      // converted instead.
      val apiResponse = app.network.ApiResult.ErrorBodyParser.parse(response)

      val resource = if (apiResponse.isSuccessful) {
        app.result.Resource(response.body(), apiResponse)
      } else {
        // The error body is converted to ChangePasswordResponse with Retrofit's converter. Any
        // failure there is logged and gives null, so the Resource still carries the parsed result.
        val errorBodyResponse = response.errorBody()?.let {
          try {
            ApiClient.retrofit.responseBodyConverter<ChangePasswordResponse>(
              ChangePasswordResponse::class.java,
              ChangePasswordResponse::class.java.annotations
            ).convert(it)
          } catch (e: Exception) {
            Log.w(tag, "The below is non-critical unless using the response as an error object.")
            Log.w(tag, "Failed to parse error body: ${e.message}")
            null
          }
        }

        app.result.Resource(errorBodyResponse, apiResponse)
      }

      (changePasswordResponse as MutableLiveData<app.result.Resource<ChangePasswordResponse>>).postValue(resource)
    }
  }

  /**
   * Leaves personal details in place, so credentials can be entered again without redoing that
   * step.
   */
  fun clearCredentials() {
    clear(credentialsStatus)
    credentials = null
  }

  /** Keeps the details and sends them for validation; the reply lands in personalDetailsStatus. */
  fun validatePersonalInformation(details: PersonalDetails) {
    personalDetails = details
    validatePersonalDetails()
  }

  fun resetPersonalDetailsStatus() = clear(personalDetailsStatus)

  /** Asks for a temporary password for [username] (see requestTemporaryPassword). */
  fun requestTempPassword(username: String, contactNumber: String, dialingCode: String?) =
    requestTemporaryPassword(username, contactNumber, dialingCode)

  /** Validates the chosen credentials with the validated details' contact number. */
  fun submitCredentials(username: String, password: String) {
    // Throws NullPointerException when personalDetails is null.
    credentials = Credentials(username, password, personalDetails!!.contactNumber)
    validateCredentials()
  }

  fun resetRegistration() {
    // Clears the LiveData of every stage and drops the stored details and credentials, so the flow
    // restarts from personal details.
    clear(personalDetailsStatus)
    personalDetails = null
    clearCredentials()

    clear(registrationResponse)
    clear(forgotUsernameResponse)
    clear(forgotPasswordResponse)
    clear(changePasswordResponse)
  }

  fun register(oneTimePin: String) {
    log("Attempting to register user...")

    // Cleared before the check, so a rejected call still leaves no stale response.
    clear(registrationResponse)

    // Throws IllegalStateException on the caller's thread, before any coroutine starts.
    check(personalDetails != null && credentials != null) {
      "Both personal details and credentials must be validated before being able to register a user"
    }

    launch {
      // The fields are read again when the coroutine runs. The session id must come from a posted
      // credentials status with an OTP response, or the !! throws inside the coroutine.
      val registrationRequest = RegistrationRequest(
        oneTimePin = oneTimePin,
        sessionId = credentialsStatus.value?.value?.otpResponse?.sessionId!!,
        details = personalDetails!!,
        credentials = credentials!!
      )

      val response = api.register(registrationRequest)
      val apiResponse = app.network.ApiResult.ErrorBodyParser.parse(response)

      // Same error-body handling as changePassword, but converted to RegistrationResponse.
      val resource = if (apiResponse.isSuccessful) {
        app.result.Resource(response.body(), apiResponse)
      } else {
        val errorBodyResponse = response.errorBody()?.let {
          try {
            ApiClient.retrofit.responseBodyConverter<RegistrationResponse>(
              RegistrationResponse::class.java,
              RegistrationResponse::class.java.annotations
            ).convert(it)
          } catch (e: Exception) {
            Log.w(tag, "The below is non-critical unless using the response as an error object.")
            Log.w(tag, "Failed to parse error body: ${e.message}")
            null
          }
        }

        app.result.Resource(errorBodyResponse, apiResponse)
      }

      (registrationResponse as MutableLiveData<app.result.Resource<RegistrationResponse>>).postValue(resource)
    }
  }
}
