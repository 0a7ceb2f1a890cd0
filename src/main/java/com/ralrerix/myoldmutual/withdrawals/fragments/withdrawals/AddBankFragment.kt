/*
 * Drives the add-bank-account step of a withdrawal journey. On view creation it builds a
 * BankAccountForm and loads bank metadata. The metadata observer fills the form's lists, sets the
 * step counter and starts the intro animation. Continue runs local validation, then sends the
 * details for remote validation. Its observer either shows a lasting error banner and re-enables
 * the fields, or moves on to document upload or confirmation. stepController lives from
 * onViewCreated to onDetach, and errorBannerId is shared between the two observers and onContinue.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.bankaccount.form.BankAccountForm
import app.bankaccount.viewmodel.AccountFormViewModel
import loading.LoaderHolder
import app.common.isTrue
import app.feedback.SmartBindingGroup
import app.fragment.ext.dismissBanner
import app.fragment.ext.getFormattedText
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import app.interop.bindTo
import app.interop.makeFocusable
import app.profile.viewmodel.BankDataViewModel
import kotlin.reflect.full.functions
import app.result.ResourceObserver
import app.ui.ext.scrollToInvalidField as setValidators
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse
import com.ralrerix.myoldmutual.banking.model.PortfolioBank
import com.ralrerix.myoldmutual.databinding.FragmentServicingAddBankBinding
import com.ralrerix.myoldmutual.profile.model.BankMetadata
import kotlin.reflect.KFunction
import app.feedback.showErrorIdShort
import app.feedback.showErrorIndefinite
import app.interop.getTextMarkup

class AddBankFragment : WithdrawalsFragment(R.layout.fragment_servicing_add_bank),
    BankAccountForm.FormListener {

    override val screenName: String = "disinvestment_bankAccount_add"

    // The binding's generated bind function is looked up by name
    @Suppress("UNCHECKED_CAST")
    private val binding: FragmentServicingAddBankBinding by FragmentViewBindingDelegate(
        FragmentServicingAddBankBinding::class.functions.asSequence()
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentServicingAddBankBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    private val bankDataViewModel by viewModels<BankDataViewModel>()

    //Banks to populate drop downs
    private var bankMetadata: BankMetadata? = null

    /**
     * Every use goes through ?., so observer callbacks that arrive after onDetach do nothing to
     * the form.
     */
    private var stepController: BankAccountForm<AddBankFragment>? = null

    /**
     * Id of the validation error banner; onContinue dismisses it and also passes it as the
     * bannerId for the next request.
     */
    var errorBannerId: Int? = null

    /**
     * The animator only starts once bank metadata has loaded successfully.
     */
    final override fun createAnimators() {
        animateViews(introAnimator, 
            binding.stepCounter, binding.heading,
            binding.bankDropDown, binding.accountNumberInput,
            binding.branchNameDropDown, binding.branchCodeDropDown,
            binding.accountType, binding.accountTypeValidationText,
            binding.accountTypeGroup, binding.policyOwnerNotice,
            binding.primaryButton
        )
    }

    /**
     * On error it shows a short banner and navigates back. Otherwise it stores the metadata, gives
     * banks and account types to the form and restores earlier selections. The loader is hidden on
     * both paths.
     */
    private val bankMetadataResource = ResourceObserver<BankMetadata> {
        if (it.isError) {
            showErrorIdShort(this, R.string.bannerError_serviceUnavailable, null)
            navController().navigateUp()
        } else {
            bankMetadata = it.requireValue()
            stepController?.setBanks(banks = it.requireValue().banks)
            stepController?.setAccountTypes(accountTypes = it.requireValue().accountTypes)
            stepController?.restoreSelections()
            val stepNumber = withdrawalsViewModel.stepCount()
            // Both format arguments come from stepCount(), so with a count of 3 the counter is
            // formatted with 3 and 3.
            binding.stepCounter.isVisible = shouldShowStepCounter(navController().currentDestination)
            binding.stepCounter.text =
                getFormattedText(R.string.withdrawals_stepCounter, stepNumber, withdrawalsViewModel.stepCount())
            introAnimator.start()
        }
        LoaderHolder.hideLoader("Hiding loader")

    }

    /**
     * Error results and results without a value do nothing except hide the loader.
     */
    private val validationResultResource = ResourceObserver<BankDetailsValidationResponse> {
        if (!it.isError && it.hasValue()) {
            val bankValResponse = it.requireValue()
            // The response is stored on the request before its result is checked, so an
            // invalid-account response is kept as well.
            withdrawalsViewModel.onBankValidated()
            withdrawalsViewModel.request.bankValidationResponse = bankValResponse
            if (bankValResponse.result == BankDetailsValidationResponse.BankValidationResult.INVALID_ACCOUNT) {
                // The Dismiss button reads errorBannerId when it is tapped, so it closes the
                // banner whose id this assignment stores.
                errorBannerId = showErrorIndefinite(this, R.string.withdrawals_addBank_error_bankValidation,
                    arrayOf(BannerView.Button(null, requireContext().getTextMarkup(R.string.button_dismiss)) {
                        dismissBanner(errorBannerId)
                    }), false)
                stepController?.enableFields()
            } else {
                // Any result other than INVALID_ACCOUNT clears the verified flag, removes an
                // earlier error banner and moves on.
                bankDetails.verified = false
                dismissBanner(errorBannerId)
                val nextDestination = when {
                    withdrawalsViewModel.requiresDocuments() -> R.id.withdrawalUploadDocumentsFragment
                    else -> R.id.withdrawalConfirmationFragment
                }
                navController().navigateToDestination(nextDestination)
            }
        }
        LoaderHolder.hideLoader("Hiding loader")
    }

    final override val stepCount: Int get() = withdrawalsViewModel.stepCount()

    /**
     * Drops the form so it no longer holds this fragment, and stops listening for back stack
     * changes.
     */
    override fun onDetach() {
        super.onDetach()
        parentFragmentManager.removeOnBackStackChangedListener(this)
        stepController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The form receives the metadata held so far, which is null on the first load, plus the
        // journey's bank details. Bank data is fetched after this point.
        stepController = BankAccountForm(this,
            AccountFormViewModel(bankMetadata = bankMetadata,
                bankDetails = withdrawalsViewModel.journeyData.bankDetails)
        )
        binding.rootLayout.makeFocusable()
        stepController?.setDeclarationText(R.string.withdrawals_addBank_heading, null)
        fetch(::getBankData, callback = BankDataLoader())
        stepController?.attachAccountNumberWatcher()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Selections are restored only when bank details were already entered.
        if (!bankDetails.isEmpty()) {
            stepController?.restoreSelections()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.rootLayout.requestFocus()
    }

    override fun onContinue() {

        // Each validator runs on its own before the results are combined, so every field is
        // checked, not only the first invalid one.
        val isBankValidRes = stepController?.validateBank().isTrue()
        val isAccountNumberValidRes = stepController?.validateAccountNumber().isTrue()
        val isBranchNameValidRes = stepController?.validateBranchName().isTrue()
        val isBranchCodeValidRes = stepController?.validateBranchCode().isTrue()
        val isAccountTypeValidRes = stepController?.validateAccountType().isTrue()

        // scrollToInvalidField, imported under this name, is given four fields; the account type
        // group is not among them.
        binding.scrollRoot.setValidators(
            binding.bankDropDown,
            binding.accountNumberInput,
            binding.branchNameDropDown,
            binding.branchCodeDropDown
        )

        // The request is sent only when all five checks pass. Its result is observed through the
        // view lifecycle.
        if (isBankValidRes && isAccountNumberValidRes && isAccountTypeValidRes && isBranchNameValidRes && isBranchCodeValidRes) {
            dismissBanner(errorBannerId)
            fetch(::sendBankValidationRequest, bannerId = errorBannerId,
                callback = SmartBindingGroup(viewLifecycleOwner,
                    validationResultResource.bindTo(withdrawalsViewModel.bankValidationResult)))
        }
    }

    /**
     * Ties the metadata observer to the view lifecycle. It is created in onViewCreated, where
     * viewLifecycleOwner is available.
     */
    private inner class BankDataLoader : SmartBindingGroup(viewLifecycleOwner,
        bankMetadataResource.bindTo(bankDataViewModel.bankMetadataResult)
    )

    private fun sendBankValidationRequest() {
        val bankDetailsResponseMetaData = bankDataViewModel.bankMetadataResult.value
        /**
         * The AVS flag comes from the loaded bank whose code matches the selected one. It is false
         * when no metadata is loaded or no bank code matches.
         */
        val isAvsSupported = bankDetailsResponseMetaData?.data?.banks?.firstOrNull { bank -> bank.code == bankDetails.bank!!.code }?.supportsAvs ?: false

        /**
         * The !! operators throw if a field is null. This function is reached only from
         * onContinue, after all validators have passed.
         */
        val portfolioBank = PortfolioBank(
            null,
            isAvsSupported,
            bankDetails.accountNumber!!,
            bankDetails.accountType!!,
            bankDetails.branchCode!!,
            bankDetails.bank!!.code,
            bankDetails.bank!!.name,
            null
        )

        withdrawalsViewModel.validateBankDetails(portfolioBank)
    }

    private fun getBankData() {
        bankDataViewModel.loadBankMetadata()
    }
}
