package app.registration.network

import com.ralrerix.myoldmutual.registration.model.CountryPhoneCode
import com.ralrerix.myoldmutual.registration.model.Credentials
import com.ralrerix.myoldmutual.registration.model.CredentialsStatus
import com.ralrerix.myoldmutual.registration.model.NationalRegistrationType
import com.ralrerix.myoldmutual.registration.model.PersonalDetails
import com.ralrerix.myoldmutual.registration.model.PersonalDetailsStatus
import com.ralrerix.myoldmutual.registration.model.RegistrationRequest
import com.ralrerix.myoldmutual.registration.model.RegistrationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Registration interface.
 */
interface RegistrationApi {

    /**
     * Validates the given credentials.
     */
    @POST("api/v2/authentication/registration/validate/credentials")
    suspend fun validateCredentials(@Body credentials: Credentials): Response<CredentialsStatus>

    /**
     * Validates the given personal details.
     */
    @POST("api/v2/authentication/registration/validate/personalDetails")
    suspend fun validatePersonalDetails(@Body personalDetails: PersonalDetails): Response<PersonalDetailsStatus>

    /**
     * Returns the list of possible national registration types.
     */
    @GET("api/v2/authentication/registration/reference/nationalRegistrationTypes")
    suspend fun getNationalRegistrationTypes(): Response<List<NationalRegistrationType>>

    /**
     * Returns the list of possible country phonecodes.
     */
    @GET("api/v2/authentication/registration/reference/countryPhoneCodes")
    suspend fun getCountryPhoneCodes(): Response<List<CountryPhoneCode>>

    /**
     * Registers a new user.
     */
    @POST("api/v2/authentication/registration/register")
    suspend fun register(@Body request: RegistrationRequest): Response<RegistrationResponse>
}
