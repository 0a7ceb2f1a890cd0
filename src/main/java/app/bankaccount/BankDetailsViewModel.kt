package app.bankaccount

import bankdetails.BankDetailsFields
import com.ralrerix.myoldmutual.banking.model.PortfolioBanksDetails

/**
 * What a bank account selection shows and captures: the customer's [portfolioBanks] to pick from
 * and the journey's [bankDetails] the pick is written into.
 */
class BankDetailsViewModel(
    val portfolioBanks: PortfolioBanksDetails?,
    val bankDetails: BankDetailsFields,
)
