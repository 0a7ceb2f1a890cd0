package app.bankaccount.viewmodel

import bankdetails.BankDetailsFields
import com.ralrerix.myoldmutual.profile.model.AccountType
import com.ralrerix.myoldmutual.profile.model.Bank
import com.ralrerix.myoldmutual.profile.model.BankMetadata

/**
 * What a bank account form shows and captures: the [bankMetadata] it offers and the journey's
 * [bankDetails] it writes into, through [state].
 */
class AccountFormViewModel(
    val bankMetadata: BankMetadata?,
    val bankDetails: BankDetailsFields,
) {
    val state = State()

    /** The form's fields, kept in the journey's bank details. */
    inner class State {
        var selectedBank: Bank?
            get() = bankDetails.bank
            set(value) { bankDetails.bank = value }
        var accountNumber: String?
            get() = bankDetails.accountNumber
            set(value) { bankDetails.accountNumber = value }
        var branchCode: String?
            get() = bankDetails.branchCode
            set(value) { bankDetails.branchCode = value }
        var accountType: AccountType?
            get() = bankDetails.accountType
            set(value) { bankDetails.accountType = value }
        var accountName: String?
            get() = bankDetails.accountName
            set(value) { bankDetails.accountName = value }
    }
}
