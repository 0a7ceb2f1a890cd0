/*
 * Suspending Retrofit calls for withdrawals, plan cancellations, bank accounts and documents. Each
 * returns the Response wrapper, so an HTTP error reaches the caller as an unsuccessful response
 * rather than an exception, while a network failure still throws.
 */
package services

import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationRequest
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse
import com.ralrerix.myoldmutual.banking.model.PortfolioBanksDetails
import com.ralrerix.myoldmutual.withdrawals.model.DocumentUploadRequest
import com.ralrerix.myoldmutual.withdrawals.model.DocumentUploadResponse
import com.ralrerix.myoldmutual.withdrawals.model.PlanCancellationData
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsData
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsSubmitRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit endpoints for withdrawals and plan cancellations (contract management).
 */
interface ContractManagementApi {
    /**
     * contractId fills the path segment; Retrofit URL-encodes it.
     */
    @GET("api/v2/contract-management/{contractId}/withdrawals")
    suspend fun getWithdrawalsData(@Path("contractId") contractId: String): Response<WithdrawalsData>

    @GET("api/v2/contract-management/{contractId}/plan-cancellation")
    suspend fun getPlanCancellationData(@Path("contractId") contractId: String): Response<PlanCancellationData>

    /**
     * Unlike the calls above, this one takes no contract id, so it lists the bank accounts for all
     * of the customer's contracts.
     */
    @GET("api/v2/contract-management/bank-accounts")
    suspend fun getBankAccounts(): Response<PortfolioBanksDetails>

    /**
     * The request is sent as the JSON body, and the server's verdict comes back in the response
     * body.
     */
    @POST("api/v2/contract-management/bank-accounts/validate")
    suspend fun validateBankDetails(@Body request: BankDetailsValidationRequest): Response<BankDetailsValidationResponse>

    /**
     * The whole list goes out in one request as a JSON array.
     */
    @POST("api/v2/contract-management/documents")
    suspend fun uploadDocuments(@Body requests: List<DocumentUploadRequest>): Response<DocumentUploadResponse>

    /**
     * The body is Unit, so success is judged by the status code alone.
     */
    @POST("api/v2/contract-management/withdrawals")
    suspend fun submitWithdrawal(@Body request: WithdrawalsSubmitRequest): Response<Unit>
}
