/*
 * Lets the user pick one of their existing bank accounts for the cancellation, validate it, and
 * move on. onViewCreated builds a BankAccountsSection controller, shows the loader and fetches
 * bank accounts; banksObserver then fills the section and hides the loader. onPrimaryAction either
 * flags a missing selection or sends the checked account for validation. The result arrives in
 * validationObserver, which chooses between an error, the document-upload step and the
 * confirmation step. The controller exists only between onViewCreated and onDestroyView, which is
 * why every use goes through a safe call.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.bankaccount.BankDetailsViewModel
import app.bankaccount.form.BankAccountsSection
import app.interop.createCombinedLiveData as combineLiveDataWith
import app.feedback.SmartBindingGroup
import app.fragment.ext.getFormattedText
import app.fragment.ext.getNavController
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.getStepIndicator
import app.fragment.ext.getSwipeLayout
import app.fragment.ext.navigateToDestination
import app.livedata.shouldFetch
import loading.LoaderHolder as LoaderManager
import app.result.ResourceObserver
import app.listeners.RadioSelectableItemView
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse
import com.ralrerix.myoldmutual.banking.model.PortfolioBank
import com.ralrerix.myoldmutual.banking.model.PortfolioBanksDetails
import com.ralrerix.myoldmutual.databinding.FragmentServicingSelectBankBinding
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions

class SelectBankFragment : PlanCancellationFragment(R.layout.fragment_servicing_select_bank),
    BankAccountsSection.BankSectionListener {
    private val binding: FragmentServicingSelectBankBinding by FragmentViewBindingDelegate(
        FragmentServicingSelectBankBinding::class.staticFunctions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentServicingSelectBankBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    override val screenName: String = "disinvestment_bankAccount_select"

    /**
     * Runs for each bank-accounts result. The fetch error view tracks the success flag, and a
     * successful result with a value populates the section and is kept in selectedBank. The loader
     * is hidden in every case, including failure.
     */
    private val banksObserver = ResourceObserver<PortfolioBanksDetails> { model ->
        binding.fetchError.isVisible = !model.isSuccessful

        when {
            model.isSuccessful && model.hasValue -> {
                bankSelectionController?.populateBanks(model.requireValue())
                selectedBank = model.requireValue()
            }
            else -> {}
        }

        LoaderManager.loader.hide()
    }

    /**
     * Non-null only while the view exists; onDestroyView clears it.
     */
    private var bankSelectionController: BankAccountsSection<SelectBankFragment>? = null

    /**
     * Kept on the fragment rather than the view, so a recreated view passes the last fetched banks
     * into the new BankDetailsViewModel. On the first creation it is null.
     */
    private var selectedBank: PortfolioBanksDetails? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bankSelectionController =
            BankAccountsSection(
                this,
                BankDetailsViewModel(
                    portfolioBanks = selectedBank,
                    bankDetails = viewModel.policyDetails.bankDetails
                )
            )

        with(binding) {
            LoaderManager.loader.show()
            bankSelectionController?.setHeadings(
                R.string.servicing_existing_bank_acc_heading,
                R.string.servicing_existing_bank_acc_please_select,
                false
            )
            // When a swipe refresh layout is present, it is activated with this fragment as
            // handler and the products view model's state is cleared.
            if (hasSwipeRefresh()) {
                getSwipeLayout().activate(this@SelectBankFragment, false)
                getProductsViewModel().clearState()
            }

            // shouldFetch on the bankAccounts live data decides whether getBankAccounts actually
            // runs. Results reach banksObserver through the combined live data, which is tied to
            // viewLifecycleOwner.
            this@SelectBankFragment.fetchWithDefaults(
                viewModel::getBankAccounts,
                shouldFetch = viewModel.bankAccounts::shouldFetch,
                callback = SmartBindingGroup(
                    viewLifecycleOwner,
                    combineLiveDataWith(banksObserver, viewModel.bankAccounts)
                )
            )

            // The step counter is never shown on this screen
            getNavController().currentDestination
            stepCounter.isVisible = false
            bankSelectionController?.applyDividers()

            // Because the line above hides stepCounter, this branch does not run here; it formats
            // the counter with 0 and 0 only when the view is visible.
            when {
                stepCounter.isVisible ->
                    stepCounter.text = getFormattedText(
                        R.string.withdrawals_stepCounter,
                        0,
                        0
                    )
            }

            introAnimator.start()
        }
    }

    override fun createAnimators() {
        with(binding) {
            animateViews(
                introAnimator,
                stepCounter,
                getStepIndicator(),
                heading,
                addBankAccountButton,
                warningNote,
                topSectionText,
                bottomSection
            )
        }
    }

    override val stepCount: Int get() = 0

    /**
     * The loader is shown up front, and each path hides it: validationObserver does so on the
     * request path, and the else branch does so directly.
     */
    override fun onPrimaryAction() {
        LoaderManager.loader.show()

        when {
            // -1 means no radio item is checked. In that case the section shows its error state
            // and no request is sent.
            binding.bankAccountSelectionContainer.checkedRadioSelectableViewId != -1 -> {
                this.fetchWithDefaults(
                    ::sendBankValidationRequest,
                    callback = SmartBindingGroup(
                        viewLifecycleOwner,
                        combineLiveDataWith(validationObserver, viewModel.bankValidation)
                    )
                )
            }
            else -> {
                bankSelectionController?.setErrorState(true)
                LoaderManager.loader.hide()
            }
        }
    }

    /**
     * The checked item's tag must be a PortfolioBank. If the view is not found or its tag is
     * another type, no validation call is made.
     */
    private fun sendBankValidationRequest() {
        binding.bankAccountSelectionContainer
            .run {
                (findViewById<RadioSelectableItemView>(
                    checkedRadioSelectableViewId
                )?.tag as? PortfolioBank)?.also {
                    viewModel.validateBankDetails(it)
                }
            }
    }

    /**
     * The swipe layout is deactivated only when no handler owns it or this fragment does, so
     * another screen's active handler is left in place.
     */
    override fun onAddBankAccount() {
        val swipeLayout = getSwipeLayout()
        val owner = swipeLayout.activeSwipeHandler
        if (owner == null || owner == this) {
            swipeLayout.deactivate()
        }
        // passthroughExistingFromBs is the inverse of the view model's addToBackStack flag.
        getNavController().navigateToDestination(
            R.id.planCancellationAddBankFragment,
            passthroughExistingFromBs = !viewModel.addToBackStack
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the controller along with the view; a new one is built in the next onViewCreated.
        bankSelectionController = null
    }

    /**
     * On a successful result with a value, view model state is reset first and the response is
     * then stored on cancellationRequest. INVALID_ACCOUNT marks the selected bank as wrong. Any
     * other result clears the section's error and navigates to document upload when
     * requiresDocumentUpload() is true, or to confirmation otherwise.
     */
    private val validationObserver = ResourceObserver<BankDetailsValidationResponse> { model ->
        when {
            model.isSuccessful && model.hasValue -> {
                model.requireValue().let { response ->
                    viewModel.resetState()
                    viewModel.cancellationRequest.bankValidationResponse = response

                    when (response.result) {
                        BankDetailsValidationResponse.BankValidationResult.INVALID_ACCOUNT ->
                            bankSelectionController?.showSelectedBankError()
                        else -> {
                            bankSelectionController?.setErrorState(false)
                            getNavController().navigateToDestination(
                                when {
                                    viewModel.requiresDocumentUpload() -> R.id.planCancellationUploadDocumentsFragment
                                    else -> R.id.planCancellationConfirmationFragment
                                }
                            )
                        }
                    }
                }
            }
        }
        // Hidden for every result, including failures and results without a value, which this
        // observer otherwise ignores.
        LoaderManager.loader.hide()
    }
}
