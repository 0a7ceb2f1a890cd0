package app.viewmodel

import com.ralrerix.myoldmutual.profile.model.DocumentType

import app.details.model.PersonDetails

/**
 * A bank statement is asked for when the bank account validation asked for proof of the account.
 */
class BankDetailsValidCheck(private val viewModel: ManagementViewModel) : (DocumentType) -> Boolean {
    override fun invoke(type: DocumentType): Boolean = viewModel.bankValidationResponse?.requiresProofOfBankAccountDocument == true
}

/**
 * The account holder's ID is asked for when the claim is paid into someone else's account.
 */
class CustomerNameChangedCheck(private val viewModel: ManagementViewModel) : (DocumentType) -> Boolean {
    override fun invoke(type: DocumentType): Boolean = viewModel.formState.isPrimaryAccountHolder == false
}

/**
 * A police declaration is asked for when the death was not natural.
 */
class BankDetailsPendingCheck(private val viewModel: ManagementViewModel) : (DocumentType) -> Boolean {
    override fun invoke(type: DocumentType): Boolean = (viewModel.validationState as? PersonDetails)?.isNaturalDeath == false
}
