/*
 * Collects a replacement bank account during plan cancellation, checks it locally and then with
 * the backend, and moves on to the next screen. onViewCreated builds a BankAccountForm presenter
 * over the journey's bank details and fetches bank metadata through BankDataViewModel, which
 * metadataState then loads into the form. onContinue runs every field check and sends a
 * PortfolioBank built from uiState. validationState then either shows a blocking banner or
 * navigates onward. The presenter lives only between onViewCreated and onDestroyView, and dialogId
 * carries the banner id between results.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.profile.viewmodel.BankDataViewModel
import app.bankaccount.viewmodel.AccountFormViewModel
import bankdetails.BankDetailsFields as BankDetailsState
import app.bankaccount.form.BankAccountForm
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse
import com.ralrerix.myoldmutual.banking.model.PortfolioBank
import com.ralrerix.myoldmutual.databinding.FragmentServicingAddBankBinding
import com.ralrerix.myoldmutual.profile.model.BankMetadata
import app.fragment.ext.dismissBanner as clearFormError
import app.fragment.ext.getFormattedText
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import app.feedback.SmartBindingGroup
import app.interop.bindTo as andLive
import app.feedback.showErrorIdDefault
import app.feedback.showErrorIndefinite
import app.interop.getTextMarkup
import app.interop.makeFocusable
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import loading.LoaderHolder
import app.result.ResourceObserver
import app.common.orFalse
import app.ui.ext.scrollToInvalidField as attachValidators
import app.withdrawal.AddBankDismissAction

class AddBankFragment : PlanCancellationFragment(R.layout.fragment_servicing_add_bank), BankAccountForm.FormListener {

    /**
     * Finds the generated binding's static bind function by reflection; if none exists, the
     * property initializer throws NoSuchMethodException when the fragment is constructed.
     */
    private val binding: FragmentServicingAddBankBinding by FragmentViewBindingDelegate(
        FragmentServicingAddBankBinding::class.staticFunctions.firstOrNull { it.name == "bind" }
            as? KFunction<FragmentServicingAddBankBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    /**
     * Null outside the view lifecycle, so every call goes through ?. and does nothing before
     * onViewCreated or after onDestroyView.
     */
    var presenter: BankAccountForm<AddBankFragment>? = null
    private val viewModelLazy = viewModels<BankDataViewModel>()
    override val screenName: String = "disinvestment_bankAccount_add"
    /**
     * Null until metadataState succeeds, and kept across view recreation so that a rebuilt
     * presenter starts with metadata that is already loaded.
     */
    private var bankMetadata: BankMetadata? = null
    /**
     * Id of the banner from the last invalid-account result, passed to clearFormError and to
     * fetchWithDefaults as bannerId; null until such a banner is shown.
     */
    var dialogId: Int? = null

    override fun createAnimators() {
        with(binding) {
            animateViews(
                introAnimator,
                stepCounter,
                heading,
                bankDropDown,
                accountNumberInput,
                branchNameDropDown,
                branchCodeDropDown,
                accountType,
                accountTypeValidationText,
                accountTypeGroup,
                policyOwnerNotice,
                primaryButton
            )
        }
    }

    override fun onContinue() {
        // Each result is stored before the combined test, so all five checks run and every field
        // gets its own result; a null presenter gives false through orFalse, so nothing is sent.
        val isBankValid = presenter?.validateBank().orFalse()
        val isAccountNumberValid = presenter?.validateAccountNumber().orFalse()
        val isBranchNameValid = presenter?.validateBranchName().orFalse()
        val isBranchCodeValid = presenter?.validateBranchCode().orFalse()
        val isAccountNameValid = presenter?.validateAccountType().orFalse()

        binding.scrollRoot.attachValidators(
            binding.bankDropDown,
            binding.accountNumberInput,
            binding.branchNameDropDown,
            binding.branchCodeDropDown
        )
        if (isBankValid && isAccountNumberValid && isAccountNameValid && isBranchNameValid && isBranchCodeValid) {
            clearFormError(dialogId)
            // The response arrives through bankDetailsValidationLiveData and is handled by
            // validationState.
            fetchWithDefaults(
                callback = SmartBindingGroup(
                    viewLifecycleOwner, validationState.andLive(viewModel.bankDetailsValidationLiveData)
                ),
                fetchData = ::sendBankValidationRequest,
                bannerId = dialogId
            )
        }
    }

    private fun sendBankValidationRequest() {
        // Expects bank, account number, account type and branch code to be set in uiState, and any
        // null one makes !! throw; the bank code, name and AVS support all come from the selected
        // bank.
        val bankAccount = PortfolioBank(
            iconUrl = null,
            supportsAvs = uiState.bank!!.supportsAvs,
            accountNumber = uiState.accountNumber!!,
            accountType = uiState.accountType!!,
            branchCode = uiState.branchCode!!,
            bankCode = uiState.bank!!.code,
            bankName = uiState.bank!!.name,
            nextDueDate = null
        )

        viewModel.validateAccountHolderDetails(bankAccount)
    }

    private fun getBankData() {
        viewModelLazy.value.fetchBankData()
    }

    override val stepCount: Int get() = viewModel.getProgressStep()

    /** The bank account captured on this journey. */
    private val uiState get() = viewModel.documentJourneyData.bankDetails

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the presenter, which holds this fragment, so it does not outlive the view; later
        // ?. calls on it do nothing.
        presenter = null
    }

    override fun onResume() {
        super.onResume()
        binding.rootLayout.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the first view bankMetadata is still null; the lists arrive later when metadataState
        // runs.
        presenter = BankAccountForm(
            this,
            AccountFormViewModel(
                bankMetadata = bankMetadata,
                bankDetails = viewModel.documentJourneyData.bankDetails
            )
        )
        binding.rootLayout.makeFocusable()
        presenter?.let {
            it.setDeclarationText(R.string.withdrawals_addBank_heading, null)
        }
        fetchWithDefaults(fetchData = ::getBankData, callback = BankFlowCollector())
        presenter?.styleNoteCard()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The dropdowns are reset and the account-number watcher attached only when uiState has no
        // bank details.
        if (!BankDetailsState.hasBankDetails(uiState)) {
            presenter?.resetDropDowns()
            presenter?.attachAccountNumberWatcher()
        }
    }

    /**
     * Created only inside onViewCreated, because viewLifecycleOwner needs a live view; it binds
     * metadataState to bankMetadataResult.
     */
    inner class BankFlowCollector : SmartBindingGroup(
        viewLifecycleOwner,
        metadataState.andLive(viewModelLazy.value.bankMetadataResult),
    )

    private val metadataState = ResourceObserver<BankMetadata> { model ->
        if (model.isError) {
            // Every error takes the single else branch: a service-unavailable banner, then the
            // screen is left by popping the back stack.
            when (model) {
                else -> {
                    showErrorIdDefault(this, R.string.bannerError_serviceUnavailable, emptyArray(), false)
                    navController.popBackStack()
                }
            }
        } else {
            bankMetadata = model.requireValue()
            presenter?.setBanks(model.requireValue().banks)
            presenter?.setAccountTypes(model.requireValue().accountTypes)
            presenter?.restoreSelections()
            with(binding.stepCounter) {
                // For example, position 2 of 4 puts those two numbers into the
                // withdrawals_stepCounter text; the counter is hidden here while its text is still
                // set. The loader below is hidden on both paths.
                val current = viewModel.getStepPosition(navController.currentDestination)
                isVisible = false
                text = getFormattedText(R.string.withdrawals_stepCounter, current, viewModel.maxStep())
            }
            introAnimator.start()
        }
        LoaderHolder.loader.hide()
    }

    val validationState = ResourceObserver<BankDetailsValidationResponse> {
        // Errors and empty results skip straight to hiding the loader and leave the form as it is.
        if (!it.isError && it.hasValue) {
            viewModel.resetLiveData()
            viewModel.policyJourneyData.bankValidationResponse = it.requireValue()
            if (it.requireValue().result == BankDetailsValidationResponse.BankValidationResult.INVALID_ACCOUNT) {
                // The indefinite banner's id is kept so that clearFormError can dismiss it later,
                // and the fields are re-enabled for editing.
                dialogId = showErrorIndefinite(
                    this,
                    R.string.withdrawals_addBank_error_bankValidation,
                    arrayOf(
                        BannerView.Button(
                            null,
                            requireContext().getTextMarkup(R.string.button_dismiss),
                            AddBankDismissAction(this@AddBankFragment)
                        )
                    ),
                    false
                )
                presenter?.enableFields()
            } else {
                // Any result other than INVALID_ACCOUNT counts as a pass: verified is set to
                // false, the banner is cleared and requiresDocumentUpload picks the next screen.
                uiState.verified = false
                clearFormError(dialogId)
                navController.navigateToDestination(
                    if (viewModel.requiresDocumentUpload()) {
                        R.id.planCancellationUploadDocumentsFragment
                    } else {
                        R.id.planCancellationConfirmationFragment
                    }
                )
            }
        }
        LoaderHolder.loader.hide()
    }
}
