/*
 * Submits one claim. It packs the policy, customer, death and bank details into a request, calls
 * the view model's claims API at the given path, and posts the parsed result to the view model's
 * submit result. Nothing is kept between runs, so each invocation sends a fresh request.
 */
package app.viewmodel

import app.network.ApiResult
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse
import com.ralrerix.myoldmutual.claims.model.ClaimsRequest
import com.ralrerix.myoldmutual.claims.model.ClaimsSubmitRequest
import com.ralrerix.myoldmutual.customer.model.Customer
import com.ralrerix.myoldmutual.profile.model.ClaimsPolicyData
import app.details.model.BeneficiaryBankDetails
import app.details.model.DeathDetails

/**
 * Submit a claim.
 */
internal class SubmitClaimCoroutine(
    private val policyId: Int,
    private val customer: Customer,
    private val policyData: ClaimsPolicyData,
    private val deathDetails: DeathDetails,
    private val beneficiaryBankDetails: BeneficiaryBankDetails,
    private val bankDetails: BankDetailsValidationResponse?,
    private val reference: String?,
    private val viewModelRef: SubmissionViewModel,
    private val submitPath: String
) : Coroutine {


    override suspend operator fun invoke() {

        // A null reference is sent as an empty string rather than left out of the request.
        val request = ClaimsSubmitRequest(
            ClaimsRequest(policyId, customer, policyData, deathDetails, beneficiaryBankDetails, bankDetails),
            reference ?: ""
        )

        val liveData = viewModelRef.submitResult
        // This suspend call is not wrapped in a try, so any exception it throws leaves invoke and
        // nothing is posted.
        val response = viewModelRef.claimsApi.submitClaim(submitPath, request)

        viewModelRef.postResult(liveData, ApiResult.ErrorBodyParser.fromResponse(response))
    }
}
