/*
 * Builds and sends a withdrawal or plan cancellation request and exposes the outcome through
 * submissionResult. submitTransaction first clears the previous result and then checks that every
 * required input is present. If any input is missing, it logs which ones and returns without
 * posting a result, so observers see only the cleared state. Otherwise it assembles a
 * WithdrawalsSubmitRequest inside a coroutine, calls the Retrofit service and posts the parsed
 * ApiResult.
 */
package app.withdrawals

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import services.ContractManagementApi
import app.config.AppConfig
import app.network.ApiClient
import app.network.ApiResult
import app.ui2.SurveyTask
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse
import com.ralrerix.myoldmutual.withdrawals.model.PolicyData
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsSubmitRequest
import withdrawal.journey.WithdrawalJourneyData

/**
 * ViewModel for submitting withdrawals and plan cancellations
 */
class SubmissionViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Retrofit creates the service from the shared ApiClient instance once per ViewModel.
     */
    private val submissionService =
        ApiClient.retrofit.create(ContractManagementApi::class.java)

    val submissionResult: LiveData<ApiResult>
            = MutableLiveData()



    /**
     * Submit transaction to Contract Management API
     *
     * Request must contain:
     * - BankAccount:
     *   - customer's account holder name
     *   - journeyData's [WithdrawalJourneyData.bankDetails]
     *   - [bankDetailsValidationResponse]
     * - system id, contract code, legal entity code and policy number from policy data
     * - legal version
     * - journeyData's [WithdrawalJourneyData.withdrawalReason] as cancellation reason
     * - Products, one per journeyData product:
     *   - the first of journeyData's withdrawal types that the product allows
     *   - journeyData's [WithdrawalJourneyData.maturityOption], [WithdrawalJourneyData.stopPremiumOption]
     *   - the uploaded document with the same productId, if any
     */
    fun submitTransaction(
        legalVersion: Int?,
        policyData: PolicyData?,
        journeyData: WithdrawalJourneyData,
        bankDetailsValidationResponse: BankDetailsValidationResponse?
    ) {
        // Cleared first so that observers do not act on an earlier submission's result while this
        // one runs or after it is rejected.
        clearLiveData(submissionResult)

        // Null when the config source is not a SurveyTask, which the check below treats as a
        // missing user.
        val currentLoggedInUser = (AppConfig.instance.source as? SurveyTask)?.customer

        // All parameters required
        if (legalVersion == null ||
            policyData == null ||
            journeyData.withdrawalTypes.isEmpty() ||
            bankDetailsValidationResponse == null ||
            currentLoggedInUser == null
        ) {

            // Pairs each label with its value and keeps only the null ones. An empty withdrawal
            // type list is mapped to null so that it is reported too. For example, null policy
            // data and no types give the keys [policy data, withdrawal type].
            val missingParams = mapOf(
                "legal version" to legalVersion,
                "policy data" to policyData,
                "withdrawal type" to when (journeyData.withdrawalTypes.isNotEmpty()) {
                    true -> journeyData.withdrawalTypes
                    false -> null
                },
                "validation response" to bankDetailsValidationResponse,
                "current logged in user" to currentLoggedInUser
            ).filterValues { it == null }

            logError("One or more required parameters have not been set. Missing: ${missingParams.keys}")

            return
        }

        // Past the guard, the checked values are smart cast to non-null, so the coroutine can use
        // them directly.
        launch {
            // Each journey product becomes one request product with the first selected withdrawal
            // type that the product allows; first throws NoSuchElementException if it allows none
            // of them. A null withdrawal reason is sent as an empty string.
            val request = WithdrawalsSubmitRequest(
                systemId = policyData.systemId,
                contractId = policyData.contractId,
                policyName = policyData.policyName,
                policyNumber = policyData.policyNumber,
                acceptedTermsAndConditionsVersion = legalVersion,
                reasonForTransaction = journeyData.withdrawalReason ?: "",
                bankAccount = WithdrawalsSubmitRequest.BankAccount(
                    accountHolder = currentLoggedInUser.displayName,
                    bankDetails = journeyData.bankDetails,
                    validationResponse = bankDetailsValidationResponse
                ),
                products = journeyData.products.map { product ->
                    WithdrawalsSubmitRequest.Product(
                        product = product,

                       withdrawalType =
                           journeyData.withdrawalTypes.first { product.allowableTransactions.contains(it) },

                        maturityOption = journeyData.maturityOption,
                        stopPremiumOption = journeyData.stopPremiumOption,

                        documentProduct =
                            journeyData.uploadedDocuments.find { it.productId == product.productId }
                    )
                }
            )
            updateLiveData(submissionResult, ApiResult.ErrorBodyParser.fromResponse(submissionService.submitWithdrawal(request)))
        }
    }
}
