/*
 * Holds the state of a withdrawal journey for the screens that share this view model, and calls
 * the contract management service for bank accounts and bank detail checks. A single
 * WithdrawalJourneyData backs every journey property. It is read back from the SavedStateHandle
 * under "journeyDataCache" or created empty. storeSelection and storePolicyData write it back
 * after changing it. The two network calls run inside launch, turn the Retrofit response into a
 * Resource and pass it to updateLiveData, so screens observe the outcome through the LiveData
 * fields. Subclasses supply the progress step.
 */
package app.withdrawals

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDestination
import app.base.BaseViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationRequest
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse
import com.ralrerix.myoldmutual.banking.model.PortfolioBank
import com.ralrerix.myoldmutual.banking.model.PortfolioBanksDetails
import com.ralrerix.myoldmutual.home.model.ButtonType
import com.ralrerix.myoldmutual.withdrawals.model.PolicyData
import com.ralrerix.myoldmutual.withdrawals.model.Product
import services.ContractManagementApi
import withdrawal.journey.WithdrawalJourneyData

abstract class ContractManagementViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(application) {

    var busy = false

    /**
     * Built from the shared ApiClient.retrofit when the view model is created; every service call
     * in this class goes through it.
     */
    val api =
        ApiClient.retrofit.create(ContractManagementApi::class.java)

    val savedState: SavedStateHandle = savedStateHandle

    /**
     * Each subclass returns its own step; getStepPosition and maxStep both return this value
     * unchanged.
     */
    abstract fun getProgressStep(): Int

    /**
     * Runs on the first read of journeyData. The aliases declared further down read journeyData
     * during construction, so the lookup happens when the view model is built, and savedState must
     * already be assigned above this.
     */
    private val journeyDataLazy = lazy {
        // retrieve a cached version of the journey data if it exists
        savedState.get<WithdrawalJourneyData>("journeyDataCache") ?: WithdrawalJourneyData()
    }

    /**
     * The JvmName stops the generated getter from clashing with the explicit getJourneyData()
     * below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("journeyDataValue")
    val journeyData: WithdrawalJourneyData by journeyDataLazy

    fun getJourneyData(): WithdrawalJourneyData = journeyData

    fun getProducts(): List<Product> = products

    val bankDetailsLiveData: LiveData<Resource<PortfolioBanksDetails>> = MutableLiveData()

    val bankDetailsValidationLiveData: LiveData<Resource<BankDetailsValidationResponse>> =
        MutableLiveData()

    /**
     * Writes into the shared journey object and then stores it again under the cache key, so a
     * restored SavedStateHandle hands back the same contract and task; the stored type has to be
     * one SavedStateHandle can keep.
     */
    fun storeSelection(contractId: String, taskType: ButtonType) {
        with(journeyData) {
            this.contractId = contractId
            this.taskType = taskType
        }
        savedState["journeyDataCache"] = journeyData
    }

    /**
     * Copies five policy fields; the contractId written here overwrites any value set by
     * storeSelection.
     */
    fun storePolicyData(policyData: PolicyData) {
        with(journeyData) {
            systemId = policyData.systemId
            policyName = policyData.policyName
            this.contractId = policyData.contractId
            policyNumber = policyData.policyNumber
            policyStatus = policyData.policyStatus
        }
        savedState["journeyDataCache"] = journeyData
    }

    fun resetLiveData() {
        clearValue(bankDetailsLiveData)
        clearValue(bankDetailsValidationLiveData)
    }

    /**
     * Clears the reasons, the products, the document bank details, the uploaded documents and both
     * LiveData results. productJourneyData and bankJourneyData are the same object, so both reason
     * assignments clear one field. The empty list goes through the products setter, which does
     * nothing if the list is already empty.
     */
    open fun reset() {
        productJourneyData.withdrawalReason = null
        bankJourneyData.withdrawalReason = null
        this.products = listOf()
        with(documentJourneyData.bankDetails) {
            reset()
        }
        resetLiveData()
        with(withdrawalJourneyData) {
            uploadedDocuments.clear()
        }
    }

    /**
     * The products of the journey data.
     */
    /** Java-facing: stores the plans picked on a plan selection screen. */
    fun setSelectedProducts(value: List<Product>) { products = value }

    /**
     * Reads and writes the list held in journeyData; the JvmName avoids a JVM clash with
     * getProducts() and setProducts().
     */
    @get:JvmName("productsValue")
    @set:JvmName("productsValue")
    var products: List<Product>
        get() = journeyData.products
        set(value) {
            // Only a list that differs by equals triggers the reset. Picking plans [A, B] after
            // [A] resets both products, clears each withdrawal amount and drops the maturity and
            // stop-premium options, while setting [A] again keeps them all.
            if (value != journeyData.products) {
                journeyData.products = value
                value.forEach {
                    it.reset()
                    it.withdrawalAmount = null
                }
                journeyData.maturityOption = null
                journeyData.stopPremiumOption = null
            }
        }

    /**
     * Fetches the customer's accounts and posts them to bankDetailsLiveData; on a failed call it
     * still tries to read the error body as PortfolioBanksDetails so the Resource can carry the
     * server's error object.
     */
    fun getBankAccounts() {
        launch {
            val response = api.getBankAccounts()
            val result = ApiResult.ErrorBodyParser.parse(response)
            val vo = if (result.isSuccessful) {
                Resource(response.body(), result)
            } else {
                var body: PortfolioBanksDetails? = null
                // A parse failure here is only logged; body stays null and the Resource is still
                // posted with the failed result.
                try {
                    body = response.errorBody()?.let {
                        ApiClient.retrofit.responseBodyConverter<PortfolioBanksDetails>(
                            PortfolioBanksDetails::class.java,
                            PortfolioBanksDetails::class.java.annotations
                        ).convert(it)
                    }
                } catch (ex: Exception) {
                    Log.w(
                        TAG,
                        "The below is non-critical unless using the response as an error object."
                    )
                    Log.e(TAG, "Failed to parse error body: ${ex.message}")
                }
                Resource(body, result)
            }
            updateLiveData(bankDetailsLiveData, vo)
        }
    }

    /**
     * Follows the same flow as getBankAccounts for checking one account; the request is built from
     * the bank's AVS flag, bank and branch codes, account number and account type.
     */
    fun validateAccountHolderDetails(bank: PortfolioBank) {
        log("Checking Bank Account holder details...")
        // Runs before the request is launched, so what it leaves is what observers hold while the
        // new check is pending.
        clearValue(bankDetailsValidationLiveData)
        launch {
            with(bank) {
                val response = api.validateBankDetails(
                    BankDetailsValidationRequest(
                        supportsAvs = supportsAvs,
                        bankCode = bankCode,
                        branchCode = branchCode,
                        accountNumber = accountNumber,
                        accountType = accountType
                    )
                )
                val result = ApiResult.ErrorBodyParser.parse(response)
                val vo = if (result.isSuccessful) {
                    Resource(response.body(), result)
                } else {
                    var body: BankDetailsValidationResponse? = null
                    try {
                        body = response.errorBody()?.let {
                            ApiClient.retrofit.responseBodyConverter<BankDetailsValidationResponse>(
                                BankDetailsValidationResponse::class.java,
                                BankDetailsValidationResponse::class.java.annotations
                            ).convert(it)
                        }
                    } catch (ex: Exception) {
                        Log.w(
                            TAG,
                            "The below is non-critical unless using the response as an error object."
                        )
                        Log.e(TAG, "Failed to parse error body: ${ex.message}")
                    }
                    Resource(body, result)
                }
                updateLiveData(bankDetailsValidationLiveData, vo)
            }
        }
    }

    /**
     * True as soon as any part of the journey has been filled in: a reason, at least one product,
     * an uploaded document or complete bank details. A fresh journey returns false; picking one
     * product alone makes it true.
     */
    open fun canSubmit(): Boolean {
        return when {
            (productJourneyData.withdrawalReason != null ||
                    bankJourneyData.withdrawalReason != null ||
                    products.isNotEmpty() ||
                    withdrawalJourneyData.uploadedDocuments.isNotEmpty() ||
                    documentJourneyData.bankDetails.isComplete) -> true
            else -> false
        }
    }

    /**
     * All these aliases point to the same WithdrawalJourneyData instance as journeyData, so a
     * write through one is seen through every other.
     */
    protected val contractJourneyData = journeyData

    val productJourneyData = journeyData

    val bankJourneyData = journeyData

    val documentJourneyData = journeyData

    val withdrawalJourneyData: WithdrawalJourneyData = journeyData

    /** The customer's accounts on the portfolio (the select-bank list). */
    val bankAccounts: LiveData<Resource<PortfolioBanksDetails>> get() = bankDetailsLiveData

    /** The result of the last bank account validation. */
    val bankValidation: LiveData<Resource<BankDetailsValidationResponse>> get() = bankDetailsValidationLiveData

    /**
     * Both names start the same validation as validateAccountHolderDetails.
     */
    fun validateBankDetails(bank: PortfolioBank) = validateAccountHolderDetails(bank)

    fun validateBank(bank: PortfolioBank) = validateAccountHolderDetails(bank)

    fun setProducts(products: List<Product>) {
        this.products = products
    }

    /**
     * Like the getters below, returns the shared journey object itself rather than a separate
     * instance.
     */
    val policyJourneyData: WithdrawalJourneyData get() = journeyData

    /** The step a journey screen shows; every screen of the journey shows the journey's step. */
    fun getStepPosition(destination: NavDestination?): Int = getProgressStep()

    /** Clears the bank list and validation result before the bank is picked again. */
    fun resetState() = resetLiveData()

    /** The journey as the submit request is built from it. */
    val withdrawalRequest: WithdrawalJourneyData get() = journeyData

    val cancellationRequest: WithdrawalJourneyData get() = journeyData

    val policyDetails: WithdrawalJourneyData get() = journeyData

    val request: WithdrawalJourneyData get() = journeyData

    val bankValidationResult: LiveData<Resource<BankDetailsValidationResponse>> get() = bankDetailsValidationLiveData

    /** Clears the validation result once it has been taken over into the journey. */
    fun onBankValidated() = resetState()

    /** Whether the next bank step stays on the back stack. */
    var addToBackStack = true

    var clearBackStackOnNavigate = false

    @JvmField
    var hasNavigated = false

    /**
     * Equal to getProgressStep(); no separate maximum is computed.
     */
    fun maxStep(): Int = getProgressStep()
}
