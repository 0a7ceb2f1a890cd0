package withdrawal.journey

import android.os.Parcelable
import bankdetails.BankDetailsFields
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse
import com.ralrerix.myoldmutual.banking.model.PortfolioBank
import com.ralrerix.myoldmutual.home.model.ButtonType
import com.ralrerix.myoldmutual.home.model.PolicyStatus
import com.ralrerix.myoldmutual.profile.model.AccountType
import com.ralrerix.myoldmutual.profile.model.Bank
import com.ralrerix.myoldmutual.withdrawals.model.DocumentProduct
import com.ralrerix.myoldmutual.withdrawals.model.Product
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType
import kotlinx.parcelize.Parcelize

@Parcelize
data class WithdrawalJourneyData(
    var systemId: String? = null,
    var policyName: String? = null,
    var contractId: String? = null,
    var policyNumber: String? = null,
    var policyStatus: PolicyStatus? = null,
    var taskType: ButtonType? = null,
    var bankValidationResponse: BankDetailsValidationResponse? = null,
    var policyReason: String? = null,
    var withdrawalReason: String? = null,
    var withdrawalTypes: List<WithdrawalType> = listOf(),
    var products: List<Product> = listOf(),
    var maturityOption: Boolean? = null,
    var stopPremiumOption: Boolean? = null,
    val uploadedDocuments: MutableList<DocumentProduct> = mutableListOf(),
    val bankDetails: BankDetails = BankDetails(),
) : Parcelable {
    // Set here rather than on the default, so that an instance restored from a parcel has it too
    init {
        bankDetails.apply {
            // When another bank is selected, the document of every uploaded product is reset
            changeListener = fun() {
                // The mapped copies are built before clearing, because clearing first would leave
                // nothing to copy.
                with(uploadedDocuments.map { it.copy(bankStatement = null) }) {
                    uploadedDocuments.clear()
                    uploadedDocuments.addAll(this)
                }
            }
        }
    }

    // Parcelize writes only constructor properties, so changeListener is not parcelled; the
    // enclosing journey data's init sets it.
    @Parcelize
    class BankDetails(
        private var _bank: Bank? = null,
        override var accountNumber: String? = null,
        override var accountName: String? = null,
        override var accountType: AccountType? = null,
        override var branchCode: String? = null,
        override var verified: Boolean = true,
        override var primary: Boolean = false,
    ) : BankDetailsFields, Parcelable {
        /** True once a bank, an account number and an account type are captured. */
        val isComplete: Boolean
            get() = bank != null && !accountNumber.isNullOrBlank() && accountType != null

        /** Clears the captured account, for a new attempt. */
        fun reset() = BankDetailsFields.clearFields(this)

        // Invoked whenever a bank with a different code is set
        var changeListener: (() -> Unit)? = null

        override var bank: Bank?
            get() = _bank
            set(value) {
                // Only a different bank code replaces the stored bank, so setting a bank with the
                // same code but another name keeps the old object and does not fire the listener.
                if (value?.code != _bank?.code) {
                    // The new bank is stored before the listener runs, so the listener sees it.
                    _bank = value
                    changeListener?.invoke()
                }
            }

        override fun equals(other: Any?): Boolean {
            // A PortfolioBank matches on bank code, bank name, account number and account type;
            // anything else falls back to the inherited equals.
            return when (other) {
                is PortfolioBank -> {
                    bank?.code == other.bankCode &&
                        bank?.name == other.bankName &&
                        accountNumber == other.accountNumber &&
                        accountType == other.accountType
                }
                else -> super.equals(other)
            }
        }
    }
}
