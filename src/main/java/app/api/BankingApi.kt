/*
 * Declares the Retrofit endpoints for bank accounts: listing claims accounts, validating details
 * for claims and for profile accounts, fetching bank metadata, and adding or updating a contract
 * product's account. Every method is a suspend call that returns a Retrofit Response. An HTTP
 * error therefore arrives as a non-successful response for the caller to check, not as a thrown
 * exception.
 */
package app.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse
import com.ralrerix.myoldmutual.banking.model.ClaimsBankDetailsValidationRequest
import com.ralrerix.myoldmutual.banking.model.PortfolioBanksDetails
import com.ralrerix.myoldmutual.profile.model.AddBankDetailsRequest
import com.ralrerix.myoldmutual.profile.model.BankMetadata
import com.ralrerix.myoldmutual.profile.model.UpdateBankDetailsRequest
import com.ralrerix.myoldmutual.profile.model.ValidateBankDetailsRequest
import com.ralrerix.myoldmutual.profile.model.ValidateBankDetailsResponse

interface BankingApi {
    @GET("api/v2/bank-accounts/claims")
    suspend fun fetchClaimsBankAccounts(): Response<PortfolioBanksDetails>

    @POST("api/v2/contract/validate-bank-details")
    suspend fun validateClaimsBankDetails(@Body request: ClaimsBankDetailsValidationRequest): Response<BankDetailsValidationResponse>

    /**
     * contractId and productId fill the path segments. The same path takes POST to add an account
     * and PUT to update one, and because the body type is Unit only the status matters.
     */
    @POST("api/v2/contract/{contractId}/product/{productId}/bankAccount")
    suspend fun addBankAccount(
        @Path("contractId") contractId: String,
        @Path("productId") productId: String,
        @Body request: AddBankDetailsRequest
    ): Response<Unit>

    @GET("api/v2/banking/metadata")
    suspend fun fetchBankMetadata(): Response<BankMetadata>

    @POST("api/v2/banking/account/validate")
    suspend fun validateBankAccount(@Body request: ValidateBankDetailsRequest): Response<ValidateBankDetailsResponse>

    @PUT("api/v2/contract/{contractId}/product/{productId}/bankAccount")
    suspend fun updateBankAccount(
        @Path("contractId") contractId: String,
        @Path("productId") productId: String,
        @Body request: UpdateBankDetailsRequest
    ): Response<Unit>
}
