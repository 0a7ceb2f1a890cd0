/*
 * Collects bank account details for a claim, checks each form field on screen, then asks the view
 * model to validate the account and moves on to document upload if it passes. onViewCreated builds
 * the bank and account-type lists from the claim's reference data. It then creates a
 * BankAccountForm presenter around an AccountFormViewModel that is given viewModel.bankDetails,
 * the record later filled in by onContinue and read by sendBankValidationRequest. After local
 * checks pass, onContinue hands sendBankValidationRequest to fetchIfNeeded and binds
 * validationObserver to viewModel.bankValidation. The observer then shows an error banner or
 * navigates. The presenter lives only between onViewCreated and onDestroyView, so every use of it
 * is null-safe.
 */
package com.ralrerix.myoldmutual.claims.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import app.claims.ui.AddBankAction
import app.bankaccount.viewmodel.AccountFormViewModel
import app.bankaccount.form.BankAccountForm
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.BannerView
import app.feedback.showErrorIndefinite
import app.interop.getTextMarkup
import com.ralrerix.commonui.view.OMRadioButton
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse
import com.ralrerix.myoldmutual.banking.model.PortfolioBank
import com.ralrerix.myoldmutual.databinding.FragmentServicingAddBankBinding
import com.ralrerix.myoldmutual.profile.model.BankMetadata
import app.common.orFalse
import app.feedback.SmartBindingGroup
import loading.LoaderHolder as LoaderManager
import app.result.ResourceObserver
import app.fragment.ext.dismissBanner as dismissDialog
import app.fragment.ext.navController
import app.fragment.ext.navigateSafely
import utils.attachKeyboardListener
import app.interop.bindTo
import app.ui.ext.scrollToInvalidField as ensureAllChildrenAreVisible
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions

class AddBankFragment : ClaimsFragment(R.layout.fragment_servicing_add_bank), BankAccountForm.FormListener {

    // The binding's "bind" function is looked up reflectively
    @Suppress("UNCHECKED_CAST")
    private val binding: FragmentServicingAddBankBinding by FragmentViewBindingDelegate(
        FragmentServicingAddBankBinding::class.functions.find { it.name == "bind" }
            as? KFunction<FragmentServicingAddBankBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    /**
     * Set in onViewCreated and cleared in onDestroyView; while null, every check in onContinue
     * falls back to false, so no request can be sent.
     */
    private var presenter: BankAccountForm<AddBankFragment>? = null

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bankData: BankMetadata
    /**
     * Holds the id returned by showErrorIndefinite so the banner can be dismissed before a retry
     * or on success; null until a validation fails.
     */
    var errorDialogId: Int? = null

    override val screenName: String = "claims_bankAccount_add"

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Restores inputs only when bankDetails already holds data; onViewStateRestored runs after
        // onViewCreated, so the presenter exists by then.
        if (!viewModel.bankDetails.isEmpty()) {
            presenter?.restoreFields()
            presenter?.restoreSelections()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When claim data or its reference data is missing, both lists are empty and the form gets
        // no banks or account types.
        bankData = BankMetadata(
            banks = viewModel.claimsData.value?.data?.referenceData?.banks ?: emptyList(),
            accountTypes = viewModel.claimsData.value?.data?.referenceData?.accountTypes ?: emptyList(),
        )

        presenter = BankAccountForm(
            this,
            AccountFormViewModel(
                bankMetadata = bankData,
                bankDetails = viewModel.bankDetails
            )
        )

        binding.rootLayout.attachKeyboardListener()

        // Shows the account-holder section and hides the existing-account and disclaimer sections.
        presenter?.apply {
            accountHolderLayout.isVisible = true
            existingAccountLayout.isVisible = false
            disclaimerLayout.isVisible = false
        }

        presenter?.setHeader(
            R.string.funeralClaims_bank_add_heading,
            R.string.funeralClaims_bank_add_description
        )
        presenter?.setBanks(bankData.banks)
        presenter?.setAccountTypes(bankData.accountTypes)
        presenter?.setUp()
    }

    override fun onResume() {
        super.onResume()
        binding.rootLayout.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter = null
    }

    /**
     * Each check runs in its own statement rather than in a short-circuiting chain, so every
     * invalid field shows its error at once; for example, a blank ID and no bank flag both fields,
     * two entries in validFields are false, and nothing is sent.
     */
    override fun onContinue() {
        val isFamilyEmployee = presenter?.let { form ->
            val isSelected = form.accountHolderDeclaration.checkedRadioButtonId != -1
            form.accountHolderDeclaration.children
                .filterIsInstance<OMRadioButton>()
                .forEach { it.setHasError(!isSelected) }
            isSelected
        }.orFalse()
        val isIdNumberValid = presenter?.let { form ->
            val hasInput = !form.idNumberInput.text.isNullOrBlank()
            form.idNumberInput.setErrorResource(!hasInput, R.string.funeralClaims_error_idNumberRequired)
            hasInput
        }.orFalse()
        val isAccountHolderName = presenter?.let { form ->
            val hasInput = !form.accountHolderNameInput.text.isNullOrBlank()
            form.accountHolderNameInput.setErrorResource(!hasInput, R.string.funeralClaims_error_nameRequired)
            hasInput
        }.orFalse()
        val isBank = presenter?.validateBank().orFalse()
        val isBankAccountNumber = presenter?.validateAccountNumber().orFalse()
        val isBankAccountType = presenter?.validateAccountType().orFalse()
        val isBankBranchCode = presenter?.validateBranchCode().orFalse()
        val isReasonForSelection = presenter?.validateReasonForSelection().orFalse()
        val validFields = listOf(
            isFamilyEmployee,
            isIdNumberValid,
            isAccountHolderName,
            isBank,
            isBankAccountNumber,
            isBankAccountType,
            isBankBranchCode,
            isReasonForSelection
        )

        // Called whether or not the checks passed, with these six inputs in this order.
        binding.scrollRoot.ensureAllChildrenAreVisible(
            binding.idNumberInput,
            binding.accountHolderNameInput,
            binding.bankDropDown,
            binding.accountNumberInput,
            binding.branchNameDropDown,
            binding.branchCodeDropDown
        )

        if (validFields.all { it }) {
            viewModel.bankDetails.apply {
                // Only the yes option marks the user as primary holder; the other option stores
                // false.
                isPrimaryAccountHolder = binding.accountHolderDeclaration.checkedRadioButtonId == R.id.yesRadio
                accountHolderName = binding.accountHolderNameInput.text?.toString()
                idNumber = binding.idNumberInput.text?.toString()
            }

            // Removes any banner from a previous failed attempt before trying again.
            dismissDialog(errorDialogId)
            // The observer is bound to viewModel.bankValidation for the view lifecycle, so the
            // outcome of sendBankValidationRequest arrives in validationObserver.
            fetchIfNeeded(
                ::sendBankValidationRequest,
                bannerId = errorDialogId,
                callback = SmartBindingGroup(
                    viewLifecycleOwner,
                    *arrayOf(validationObserver.bindTo(viewModel.bankValidation))
                )
            )
        }
    }

    private fun sendBankValidationRequest() {
        // Reads the supportsAvs flag of the reference bank whose code matches the chosen bank; no
        // match or missing reference data gives false.
        val isBacked =
            viewModel.claimsData.value?.data?.referenceData?.banks
                ?.find { it.code == viewModel.bankDetails.bank!!.code }?.supportsAvs
                ?: false

        // bank, accountNumber, accountType and branchCode must be set by now or the non-null
        // assertions throw.
        viewModel.validateAccountHolder(
            PortfolioBank(
                null,
                isBacked,
                viewModel.bankDetails.accountNumber!!,
                viewModel.bankDetails.accountType!!,
                viewModel.bankDetails.branchCode!!,
                viewModel.bankDetails.bank!!.code,
                viewModel.bankDetails.bank!!.name,
                null
            ),
            viewModel.bankDetails.idNumber
        )
    }

    /**
     * Acts only on a finished, successful result; loading and error emissions skip straight to
     * hiding the loader, which happens on every emission.
     */
    private val validationObserver = ResourceObserver<BankDetailsValidationResponse> { form ->
        if (!form.isLoading() && form.isSuccess()) {
            val validationResponse = form.requireData()
            // Clears the validation state before storing the response.
            viewModel.resetBankValidation()
            viewModel.bankValidationResponse = validationResponse
            // INVALID_ACCOUNT keeps the user on this screen with a banner that stays until
            // dismissed; any other result proceeds to upload.
            if (validationResponse.result == BankDetailsValidationResponse.BankValidationResult.INVALID_ACCOUNT) {
                errorDialogId =
                    showErrorIndefinite(
                        this,
                        R.string.withdrawals_addBank_error_bankValidation,
                        arrayOf(
                            BannerView.Button(null, requireContext().getTextMarkup(R.string.button_dismiss), AddBankAction(this))
                        ),
                        false
                    )
                presenter?.onValidationFailed()
            } else {
                // Every result other than INVALID_ACCOUNT stores verified as false before
                // navigating.
                viewModel.bankDetails.verified = false
                dismissDialog(errorDialogId)
                navController().navigateSafely(R.id.claimsDocumentsUploadFragment)
            }
        }
        LoaderManager.hideLoader("Hiding loader")
    }

}
