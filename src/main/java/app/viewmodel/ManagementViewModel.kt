/*
 * Keeps the claim journey's state and runs its requests through the base class's launch. Each
 * outcome is written into one of the LiveData fields with updateLiveData, and the fields are
 * cleared with clearLiveData. Bank validation is held twice: bankValidation carries the latest
 * response, and bankValidationResponse is a plain field set from outside; the two are cleared
 * separately. reset returns all of it to its starting state.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.BankingApi
import app.api.ClaimsApi
import app.base.BaseViewModel
import app.details.model.BeneficiaryBankDetails
import app.details.model.DeathDetails
import app.documents.DocumentFile
import app.network.ApiClient
import app.result.Resource
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse
import com.ralrerix.myoldmutual.banking.model.ClaimsBankDetailsValidationRequest
import com.ralrerix.myoldmutual.banking.model.PortfolioBank
import com.ralrerix.myoldmutual.banking.model.PortfolioBanksDetails
import com.ralrerix.myoldmutual.profile.model.ClaimsData
import com.ralrerix.myoldmutual.profile.model.DeceasedStatus
import kotlinx.coroutines.Job

/**
 * The funeral claim journey's state, shared by its screens (activity scoped): the claims data of
 * the contract, the deceased's details, the bank account and the uploaded documents.
 */
class ManagementViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Public so request objects such as FetchDeathStatusContinuation can call it through this view
     * model.
     */
    val claimsApi: ClaimsApi = ApiClient.retrofit.create(ClaimsApi::class.java)

    private val bankingApi: BankingApi = ApiClient.retrofit.create(BankingApi::class.java)

    /** The contract whose claims data was last requested. */
    private var claimsContractId: String? = null

    val claimsDataResult: LiveData<Resource<ClaimsData>> = MutableLiveData()

    /**
     * Another name for claimsDataResult; it returns the same LiveData object.
     */
    val claimsData: LiveData<Resource<ClaimsData>> get() = claimsDataResult

    val deceasedStatusResult: LiveData<Resource<DeceasedStatus>> = MutableLiveData()

    /** The deceased's details as captured (a person or a stillborn child). */
    var validationState: DeathDetails? = null

    /** The bank account the claim is paid into. */
    val formState = BeneficiaryBankDetails()

    val bankDetails: BeneficiaryBankDetails get() = formState

    val portfolioBanksResult: LiveData<Resource<PortfolioBanksDetails>> = MutableLiveData()

    val bankValidation: LiveData<Resource<BankDetailsValidationResponse>> = MutableLiveData()

    var bankValidationResponse: BankDetailsValidationResponse? = null

    /** The service request the uploaded documents were filed under. */
    var selectedReference: String? = null

    /** The documents uploaded so far. */
    var portfolioBanks: List<DocumentFile> = emptyList()

    fun fetchClaimsData(contractId: String) {
        log("Getting claims data...")
        claimsContractId = contractId
        updateLiveData(claimsDataResult, Resource())
        launch {
            val response = claimsApi.fetchClaimsData(contractId)
            // Drops a late answer. Fetching contract A and then B sets claimsContractId to B, so
            // when A's response arrives afterwards, contractId no longer matches and A's data is
            // not written.
            if (contractId == claimsContractId) updateLiveData(claimsDataResult, Resource(response))
        }
    }

    /**
     * False while the request is pending or has failed, and for any contract other than the last
     * one requested. After fetchClaimsData("B"), a check for "A" is false even if A loaded
     * earlier.
     */
    fun isClaimsDataLoadedFor(contractId: String): Boolean =
        contractId == claimsContractId && claimsDataResult.value?.isSuccessful == true

    fun getBankAccounts() {
        log("Getting bank accounts...")
        updateLiveData(portfolioBanksResult, Resource())
        launch { updateLiveData(portfolioBanksResult, Resource(bankingApi.fetchClaimsBankAccounts())) }
    }

    fun validateAccountHolder(bank: PortfolioBank, idNumber: String?) {
        // Clears the previous result first, so observers do not read an earlier account's
        // validation while this request runs. bankValidationResponse is left as it is.
        resetBankValidation()
        launch {
            val request = ClaimsBankDetailsValidationRequest(
                supportsAvs = bank.supportsAvs,
                bankCode = bank.bankCode,
                branchCode = bank.branchCode,
                accountNumber = bank.accountNumber,
                accountType = bank.accountType,
                idNumber = idNumber
            )
            updateLiveData(bankValidation, Resource(bankingApi.validateClaimsBankDetails(request)))
        }
    }

    /**
     * Clears only the LiveData; clearBankValidation also drops bankValidationResponse.
     */
    fun resetBankValidation() = clearLiveData(bankValidation)

    fun clearBankValidation() {
        bankValidationResponse = null
        resetBankValidation()
    }

    /**
     * Runs a request object such as FetchDeathStatusContinuation in this view model's launch, and
     * the returned Job can cancel it.
     */
    fun launchJob(continuation: Coroutine): Job = launch { continuation() }

    /** Clears the journey for a new claim. */
    fun reset() {
        claimsContractId = null
        validationState = null
        // formState is a val, so its fields are copied from a fresh BeneficiaryBankDetails instead
        // of replacing it. That way bankDetails and any holder of the object see the reset.
        BeneficiaryBankDetails().let {
            formState.isPrimaryAccountHolder = it.isPrimaryAccountHolder
            formState.accountHolderName = it.accountHolderName
            formState.idNumber = it.idNumber
            formState.bank = it.bank
            formState.accountNumber = it.accountNumber
            formState.branchCode = it.branchCode
            formState.accountType = it.accountType
            formState.existingBankAccount = it.existingBankAccount
        }
        bankValidationResponse = null
        selectedReference = null
        portfolioBanks = emptyList()
        // Clears the four results so screens observing them for the next claim do not get the old
        // claim's outcome.
        clearLiveData(claimsDataResult, deceasedStatusResult, portfolioBanksResult, bankValidation)
    }
}
