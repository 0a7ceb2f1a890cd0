package app.withdrawals

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.ralrerix.myoldmutual.withdrawals.model.PolicyData
import com.ralrerix.myoldmutual.withdrawals.model.Product
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsData
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsScreenContent

import app.result.Resource

import java.math.BigDecimal
import java.time.LocalDate

import app.common.orFalse


class WithdrawalsViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : ContractManagementViewModel(application, savedStateHandle) {

    /**
     * Exposed read-only here; reset() empties it through clearLiveData.
     */
    val withdrawalsLiveData: LiveData<Resource<WithdrawalsData>> = MutableLiveData()

    val withdrawalsData: WithdrawalsData?
        // Null until a resource has been posted, or while the current resource carries no value.
        get() = withdrawalsLiveData.value?.value

    val screenContent: WithdrawalsScreenContent? get() = withdrawalsData?.content

    val policyData: PolicyData get() = requireNotNull(withdrawalsData).policyData

    fun getTotalWithdrawalAmount(): BigDecimal {
        // An empty product list gives zero, and a product without a withdrawal amount adds
        // nothing.
        return getProducts().fold(BigDecimal.valueOf(0)) { acc, product ->
            acc + (product.withdrawalAmount ?: BigDecimal.ZERO)
        }
    }

    /**
     * Returns the option allowed for [product], or one of the available options when [product] is null.
     * Returns null when there are no options and throws [IllegalArgumentException] when [product] allows none of them.
     */
    fun findOptionForProduct(product: Product?): WithdrawalType? {
        if (options.isEmpty()) return null

        // a given product decides the option through its allowed transactions
        val index: WithdrawalType? = if (product != null) {
            // Options are tried in list order, so the first one the product allows wins.
            options.firstOrNull { product.allowableTransactions.contains(it) } ?: throw IllegalArgumentException()
        }
        // without a product the option is picked from the available options
        else {
            if (options.size == 0) throw IllegalArgumentException()
            options.first()
        }

        return index
    }

    /**
     * Returns the available withdrawal options
     */
    val options: List<WithdrawalType>
        get() = getJourneyData().withdrawalTypes

    /**
     * The primary flag: the maturity (cash-out) choice.
     */
    var primaryFlag: Boolean?
        get() = getJourneyData().maturityOption
        set(primaryFlag) {
            // Writes to the journey data only when the value actually changes.
            if (primaryFlag != getJourneyData().maturityOption) {
                getJourneyData().maturityOption = primaryFlag
            }
        }

    /**
     * Secondary flag: the stop-premium choice.
     */
    var secondaryFlag: Boolean?
        get() = getJourneyData().stopPremiumOption
        set(secondaryFlag) {
            if (secondaryFlag != getJourneyData().stopPremiumOption) {
                getJourneyData().stopPremiumOption = secondaryFlag
            }
        }

    fun setCashOutSelected(selected: Boolean) {
        primaryFlag = selected
    }

    fun setStopPremiumSelected(selected: Boolean) {
        secondaryFlag = selected
    }


    /**
     * False while no withdrawals data is loaded.
     */
    fun hasPolicyFlag(): Boolean = withdrawalsData?.policyData?.isTfsaOrTwoInOne() ?: false
    fun hasOptionOverrides(): Boolean = primaryFlag != null || secondaryFlag != null
    fun hasMultipleProducts(): Boolean = withdrawalsData?.let { it.policyData.products.size > 1 } ?: false

    fun isSubmitEnabled(): Boolean {
        // Any one of the three conditions is enough to enable submission.
        return withdrawalsData?.policyData?.requiresLetterOfGuardianship.orFalse() || getProducts().any { it.isCeded } ||
                journeyData.bankValidationResponse?.requiresProofOfBankAccountDocument.orFalse()
    }

    /**
     * Returns true when one of the available options is allowed for more than one product
     */
    fun hasSharedOption(): Boolean {
        for (option in options) {
            // With no data loaded every option is skipped, so the result is false.
            val count = (withdrawalsData ?: continue)
                .policyData.products.count { it.allowableTransactions.contains(option) }
            if (count > 1) return true
        }

        return false
    }

    fun requiresExtraConfirmation(): Boolean {
        val hasZeroLoanOverride = findOptionForProduct(null) == WithdrawalType.ZERO_INTEREST_LOAN
        // without a zero interest loan: a maturity date within the next 3 months
        // with a zero interest loan: a product eligible to stop premiums
        val remainingTerm3Months = getProducts().any {
            val date = it.maturityDate
            // Strictly before: a maturity exactly three months from today does not count.
            date != null && date.isBefore(LocalDate.now().plusMonths(3))
        }

        // When the zero interest loan option is picked, maturity dates are ignored.
        return when {
            !hasZeroLoanOverride -> remainingTerm3Months
            getProducts().any { it.isEligibleToStopPremiums } -> {
                true
            }
            else -> false
        }
    }

    // whether the total withdrawal amount reaches the sum of the products' amounts for their options
    val isAmountCovered: Boolean get() {
        val totalWithdrawalAmount = getTotalWithdrawalAmount()
        // Each product's option comes from findOptionForProduct, which throws when that product
        // allows none of the options. With no products both totals are zero, so this returns true.
        val totalProductAmount: BigDecimal = getProducts().fold(BigDecimal.valueOf(0)) { acc, product ->
            acc + product.amountFor(findOptionForProduct(product)).value
        }
        return totalWithdrawalAmount >= totalProductAmount
    }

    fun resetSelection() {
        getJourneyData().withdrawalTypes = emptyList()
    }

    override fun reset() {
        super.reset()
        resetSelection()
        // Clearing both flags makes hasOptionOverrides false after a reset.
        primaryFlag = null
        secondaryFlag = null
        clearLiveData(withdrawalsLiveData)
    }

    /**
     * The number of progress steps: one per product plus one, and one more when extra confirmation is required.
     */
    override fun getProgressStep(): Int {
        // Example: two products give 3 steps, or 4 when extra confirmation is required.
        val max = getProducts().size + 1
        return if (requiresExtraConfirmation()) max + 1
        else max
    }

    /**
     * If this form is in a state to be submitted
     */
    override fun canSubmit(): Boolean {
        // A non-empty option list alone makes this true, whatever the flags hold.
        return super.canSubmit() || primaryFlag != null || secondaryFlag != null || options.isNotEmpty()
    }

    /** The products picked for this withdrawal. */
    @get:JvmName("selectedProductsValue")
    @set:JvmName("selectedProductsValue")
    var selectedProducts: List<Product>
        get() = products
        set(value) {
            products = value
        }

    fun selectedPlans(): List<Product> = products

    /** A plan can be picked only when the policy holds more than one product. */
    fun canSelectPlan(): Boolean = hasMultipleProducts()

    /** More than one product allows one of the chosen types, so the user must pick the plan. */
    fun requiresPlanSelection(): Boolean =
        withdrawalsData?.policyData?.products.orEmpty().count { product -> product.allowableTransactions.any { it in options } } > 1

    fun withdrawalTypeFor(product: Product?): WithdrawalType? = findOptionForProduct(product)

    fun resolveWithdrawalType(product: Product?): WithdrawalType? = findOptionForProduct(product)

    /** Set by the confirmation screen's edit links: screens then return to confirmation. */
    @JvmField
    var editMode = false

    val isEditing: Boolean get() = editMode

    /** Set when an edit starts from the confirmation screen (same flag as [editMode]). */
    var isEditingFromConfirmation: Boolean
        get() = editMode
        set(value) { editMode = value }

    fun isReviewing(): Boolean = editMode

    /** True while a chosen amount or option still has to be captured again after an edit. */
    fun hasPendingChanges(): Boolean = hasCashOutStep() && !isCashOutCaptured()

    /** Plans can be picked again unless the journey is being reviewed from confirmation. */
    fun isEditable(): Boolean = !editMode || hasMultipleProducts()

    /** The amount entered covers the full value of every selected plan, so no fund split is needed. */
    val requiresBankDetails: Boolean get() = isAmountCovered

    /** The bank account has been captured and validated. */
    val bankDetailsCaptured: Boolean get() = journeyData.bankValidationResponse != null

    val isAllowed: Boolean get() = bankDetailsCaptured

    /** A cash-out step applies: maturity within 3 months, or a loan on a plan that may stop premiums. */
    fun hasCashOutStep(): Boolean = requiresExtraConfirmation()

    fun isCashOutCaptured(): Boolean = hasOptionOverrides()

    @get:JvmName("isFullWithdrawalValue")
    val isFullWithdrawal: Boolean get() = hasCashOutStep()

    fun isFullWithdrawal(): Boolean = isFullWithdrawal

    val isFullFifthConsumption: Boolean get() = isCashOutCaptured()

    fun totalSteps(): Int = getProgressStep()

    fun stepCount(): Int = getProgressStep()

    /** Documents are needed for guardianship, a ceded plan or a bank account needing proof. */
    fun requiresDocuments(): Boolean = isSubmitEnabled()

    /** Set when the types banner was dismissed by a change of withdrawal type. */
    var shouldReshowBanner = false
}
