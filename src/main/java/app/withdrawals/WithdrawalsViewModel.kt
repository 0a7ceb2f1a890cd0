package app.withdrawals

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.ralrerix.myoldmutual.withdrawals.model.Product
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsData
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsScreenContent

import app.result.Resource

import java.math.BigDecimal
import java.time.LocalDate

import sa.orFalse

import zk.EmptyItems
import zk.selectElement

class WithdrawalsViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : ContractManagementViewModel(application, savedStateHandle) {

    /**
     * Exposed read-only here; reset() empties it through clearLiveData.
     */
    val withdrawalsLiveData: LiveData<Resource<WithdrawalsData>> = MutableLiveData()

    fun getWithdrawalsData(): WithdrawalsData? {
        // Null until a resource has been posted, or while the current resource carries no value.
        return withdrawalsLiveData.value?.value
    }

    fun getScreenContent(): WithdrawalsScreenContent? = getWithdrawalsData()?.content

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
        if (getOptions().isEmpty()) return null

        // a given product decides the option through its allowed transactions
        val index: WithdrawalType? = if (product != null) {
            // Options are tried in list order, so the first one the product allows wins.
            getOptions().firstOrNull { product.allowableTransactions.contains(it) } ?: throw IllegalArgumentException()
        }
        // without a product the option is picked from the available options
        else {
            if (getOptions().size == 0) throw IllegalArgumentException()
            getOptions().selectElement()
        }

        return index
    }

    /**
     * Returns the available withdrawal options
     */
    fun getOptions(): List<WithdrawalType> {
        return getJourneyData().withdrawalOptions
    }

    /**
     * Returns the primary flag.
     */
    fun getPrimaryFlag(): Boolean? {
        return getJourneyData().primaryFlag
    }

    /**
     * Secondary flag.
     */
    fun getSecondaryFlag(): Boolean? {
        return getJourneyData().secondaryFlag
    }

    fun setPrimaryFlag(primaryFlag: Boolean?) {
        // Writes to the journey data only when the value actually changes.
        if (primaryFlag != getPrimaryFlag()) {
            getJourneyData().primaryFlag = primaryFlag
        }
    }

    fun setSecondaryFlag(secondaryFlag: Boolean?) {
        if (secondaryFlag != getSecondaryFlag()) {
            getJourneyData().secondaryFlag = secondaryFlag
        }
    }


    /**
     * False while no withdrawals data is loaded.
     */
    fun hasPolicyFlag(): Boolean = getWithdrawalsData()?.policyData?.isTfsaOrTwoInOne() ?: false
    fun hasOptionOverrides(): Boolean = getPrimaryFlag() != null || getSecondaryFlag() != null
    fun hasMultipleProducts(): Boolean = getWithdrawalsData()?.let { it.policyData.products.size > 1 } ?: false

    fun isSubmitEnabled(): Boolean {
        // Any one of the three conditions is enough to enable submission.
        return getWithdrawalsData()?.policyData?.requiresLetterOfGuardianship.orFalse() || getProducts().any { it.isCeded } ||
                BankDetailsHolder.bankDetails?.requiresProofOfBankAccountDocument.orFalse()
    }

    /**
     * Returns true when one of the available options is allowed for more than one product
     */
    fun hasSharedOption(): Boolean {
        for (option in getOptions()) {
            // With no data loaded every option is skipped, so the result is false.
            val count = (getWithdrawalsData() ?: continue)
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
    fun isAmountCovered(): Boolean {
        val totalWithdrawalAmount = getTotalWithdrawalAmount()
        // Each product's option comes from findOptionForProduct, which throws when that product
        // allows none of the options. With no products both totals are zero, so this returns true.
        val totalProductAmount: BigDecimal = getProducts().fold(BigDecimal.valueOf(0)) { acc, product ->
            acc + product.amountFor(findOptionForProduct(product)).amount
        }
        return totalWithdrawalAmount >= totalProductAmount
    }

    fun resetSelection() {
        getJourneyData().setSelection(EmptyItems.instance)
    }

    override fun reset() {
        super.reset()
        resetSelection()
        // Clearing both flags makes hasOptionOverrides false after a reset.
        setPrimaryFlag(null)
        setSecondaryFlag(null)
        withdrawalsLiveData.clearLiveData()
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
        return super.canSubmit() || getPrimaryFlag() != null || getSecondaryFlag() != null || getOptions().isNotEmpty()
    }
}
