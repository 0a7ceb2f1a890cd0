package bankdetails

import com.ralrerix.myoldmutual.profile.model.AccountType
import com.ralrerix.myoldmutual.profile.model.Bank

/**
 * The captured fields of a bank account form, shared by the withdrawal journey's and the
 * beneficiary's bank details. Fields only one of them keeps have defaults here.
 */
interface BankDetailsFields {
    var bank: Bank?
    var accountNumber: String?
    var accountType: AccountType?
    var branchCode: String?

    var accountName: String?
        get() = null
        set(value) {}

    var verified: Boolean
        get() = true
        set(value) {}

    var primary: Boolean
        get() = false
        set(value) {}

    /** True while the details are those of an account already on the policy. */
    var existingBankAccount: Boolean
        get() = false
        set(value) {}

    var supportsAvsr: Boolean
        get() = bank?.supportsAvs ?: false
        set(value) {}

    /** True while nothing has been captured. */
    fun isEmpty(): Boolean = bank == null && accountNumber == null && accountType == null && branchCode == null

    companion object {
        /** True once anything has been captured. */
        @JvmStatic
        fun hasBankDetails(fields: BankDetailsFields): Boolean = !fields.isEmpty()

        /** Clears the captured bank, account number, type and branch code. */
        @JvmStatic
        fun clearFields(fields: BankDetailsFields) {
            fields.bank = null
            fields.accountNumber = null
            fields.accountType = null
            fields.branchCode = null
            fields.existingBankAccount = false
        }
    }
}
