/*
 * Declares the Retrofit endpoints for claims and beneficiaries: creating a beneficiary, reading
 * claims data and a product's beneficiary landing, submitting a claim, checking deceased status,
 * uploading claim documents and reading full beneficiary details. Each call suspends and returns a
 * Retrofit Response for the caller to check. Calls typed Response<Unit> report only a status.
 */
package app.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.ralrerix.myoldmutual.claims.model.ClaimsSubmitRequest
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryLanding
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryType
import com.ralrerix.myoldmutual.profile.beneficiaries.model.FullBeneficiary
import com.ralrerix.myoldmutual.profile.model.ClaimsData
import com.ralrerix.myoldmutual.profile.model.ClaimsDocumentUploadRequest
import com.ralrerix.myoldmutual.profile.model.ClaimsDocumentUploadResponse
import com.ralrerix.myoldmutual.profile.model.DeceasedStatus
import com.ralrerix.myoldmutual.profile.model.DeceasedStatusRequest
import com.ralrerix.myoldmutual.profile.model.TransactionRequest

interface ClaimsApi {
    @POST("api/v2/contract/beneficiary")
    suspend fun createBeneficiary(@Body request: TransactionRequest): Response<Unit>

    @GET("api/v2/contract/{contractId}/claimsData")
    suspend fun fetchClaimsData(@Path("contractId") contractId: String): Response<ClaimsData>

    @GET("api/v2/contract/{contractId}/product/{productId}/beneficiary")
    suspend fun fetchBeneficiaryLanding(
        @Path("contractId") contractId: String,
        @Path("productId") productId: String
    ): Response<BeneficiaryLanding>

    @POST("api/v2/contract/{contractId}/claim")
    suspend fun submitClaim(
        @Path("contractId") contractId: String,
        @Body request: ClaimsSubmitRequest
    ): Response<Unit>

    /**
     * This uses POST with a request body even though it reads a status, so the lookup criteria
     * travel in the body rather than in the URL.
     */
    @POST("api/v2/contract/deceased-status")
    suspend fun fetchDeceasedStatus(@Body request: DeceasedStatusRequest): Response<DeceasedStatus>

    @POST("api/v2/contract/claim/documents")
    suspend fun uploadClaimsDocument(@Body request: ClaimsDocumentUploadRequest): Response<ClaimsDocumentUploadResponse>

    /**
     * Both arguments go into the query string, and type is turned into text by Retrofit's
     * parameter conversion.
     */
    @GET("api/v2/contract/beneficiary/details")
    suspend fun fetchFullBeneficiary(
        @Query("externalId") externalId: String,
        @Query("type") type: BeneficiaryType
    ): Response<FullBeneficiary>
}
