package com.ralrerix.myoldmutual.termsandconditions.service

import com.ralrerix.myoldmutual.termsandconditions.model.HasAcceptedTermsAndConditionsResponse
import com.ralrerix.myoldmutual.termsandconditions.model.Submission
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditionsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The app's terms and conditions: the latest version with its disclaimers, the banking terms, and
 * the customer's accept or reject of a version. Each call returns the raw Response, so callers
 * check the status.
 */
interface TermsAndConditionsService {

    @GET("api/v2/terms-and-conditions/latest")
    suspend fun getLatestTermsAndConditions(): Response<TermsAndConditionsResponse>

    @GET("api/v2/terms-and-conditions/banking/latest")
    suspend fun getLatestBankingTermsAndConditions(): Response<TermsAndConditions>

    /** Whether the customer has accepted the latest version. */
    @GET("api/v2/terms-and-conditions/accepted")
    suspend fun fetchHasAcceptedTerms(): Response<HasAcceptedTermsAndConditionsResponse>

    /**
     * An error body names the SubmissionError.
     */
    @POST("api/v2/terms-and-conditions")
    suspend fun submit(@Body submission: Submission): Response<Unit>
}
