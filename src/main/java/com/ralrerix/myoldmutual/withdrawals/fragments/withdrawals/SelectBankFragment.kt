/*
 * Runs the withdrawal step where the user chooses an existing bank account or goes off to add a
 * new one. onViewCreated creates a BankAccountsSection presenter and starts a bank-account fetch.
 * banksObserver fills that presenter with the result. The primary action checks that a radio item
 * is selected and then requests validation of the tagged PortfolioBank. validationObserver either
 * marks the account invalid or navigates on, and both observers hide the shared loader once they
 * have handled a result.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.bankaccount.BankDetailsViewModel
import app.bankaccount.form.BankAccountsSection
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.banking.model.BankDetailsValidationResponse
import com.ralrerix.myoldmutual.banking.model.PortfolioBank
import com.ralrerix.myoldmutual.banking.model.PortfolioBanksDetails
import com.ralrerix.myoldmutual.databinding.FragmentServicingSelectBankBinding
import app.interop.createCombinedLiveData
import app.fragment.ext.getFormattedText
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.productsViewModel
import app.fragment.ext.stepIndicator
import app.fragment.ext.swipeLayout
import app.livedata.shouldFetch
import loading.LoaderHolder
import app.feedback.SmartBindingGroup
import app.result.Resource
import app.result.ResourceObserver
import app.listeners.RadioSelectableItemView
import kotlin.reflect.KFunction
import kotlin.reflect.full.declaredFunctions

class SelectBankFragment : WithdrawalsFragment(R.layout.fragment_servicing_select_bank), BankAccountsSection.BankSectionListener
{
    // The presenter exists only between onViewCreated and onDestroyView, so every call to it is
    // null-safe.
    private var presenter: BankAccountsSection<SelectBankFragment>? = null

    @Suppress("UNCHECKED_CAST")
    val binding: FragmentServicingSelectBankBinding by FragmentViewBindingDelegate(
            FragmentServicingSelectBankBinding::class.declaredFunctions.find { it.name == "bind" } as? KFunction<FragmentServicingSelectBankBinding>
                    ?: throw NoSuchMethodException("No 'bind' function available to invoke."))

    // This holds the last fetched details. Because the fragment instance outlives its view, a
    // recreated view passes these into the new BankDetailsViewModel. On the first creation the
    // value is null.
    private var selectedBankDetails: PortfolioBanksDetails? = null

    override val screenName: String = "disinvestment_bankAccount_select"

    override fun animateIntro()
    {
        addIntroViews(
                introAnimator,
                binding.stepCounter,
                stepIndicator,
                binding.heading,
                binding.addBankAccountButton,
                binding.warningNote,
                binding.topSectionText,
                binding.bottomSection)
    }

    // The getter reads the view model on each access rather than caching the value.
    override val stepCount: Int get() = viewModel.getProgressStep()

    override fun onAddBankAccount()
    {
        // Detach the swipe layout unless another fragment owns it
        val swipe = swipeLayout
        val owner = swipe.activeSwipeHandler
        if (owner == null || owner == this)
            swipe.deactivate()

        // Whether the existing back stack is kept depends on the view model's
        // clearBackStackOnNavigate flag.
        navController.navigateToDestination(R.id.withdrawalAddBankFragment, passthroughExistingFromBs = viewModel.clearBackStackOnNavigate)
    }

    override fun onPrimaryAction()
    {
        LoaderHolder.loader.show()
        // A value of -1 means no radio item is checked. In that case the loader shown just above
        // is hidden again, and no request is sent.
        if (binding.bankAccountSelectionContainer.checkedRadioSelectableViewId != -1)
        {
            fetch(::sendBankValidationRequest,
                    callback = SmartBindingGroup(viewLifecycleOwner, validationObserver.createCombinedLiveData(viewModel.bankValidation)))
        }
        else
        {
            presenter?.setErrorState(true)
            LoaderHolder.loader.hide()
        }
    }

    private fun sendBankValidationRequest()
    {
        val group = binding.bankAccountSelectionContainer
        // If the checked view's tag is not a PortfolioBank, no validation request is made.
        val bank = group.findViewById<RadioSelectableItemView>(group.checkedRadioSelectableViewId)?.tag as? PortfolioBank
        if (bank != null)
            viewModel.validateBank(bank)
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Dropping the presenter here stops it from keeping the destroyed view alive.
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is created before the loader is shown and the fetch starts, so
        // banksObserver always has a target to populate.
        presenter = BankAccountsSection(this, BankDetailsViewModel(selectedBankDetails, bankDetails = viewModel.journeyData.bankDetails))
        LoaderHolder.loader.show()
        presenter?.setHeadings(R.string.servicing_existing_bank_acc_heading, R.string.servicing_existing_bank_acc_please_select, false)

        if (isViewingProducts())
        {
            swipeLayout.activate(this, false)
            productsViewModel.refresh()
        }

        // The fetch runs only when viewModel.bankAccounts reports that it should, so a cached list
        // is reused when the view is recreated.
        fetch(viewModel::getBankAccounts,
                shouldFetch = viewModel.bankAccounts::shouldFetch,
                callback = SmartBindingGroup(viewLifecycleOwner, banksObserver.createCombinedLiveData(viewModel.bankAccounts)))

        binding.stepCounter.visibility = if (shouldShowStepCounter(navController.currentDestination)) View.VISIBLE else View.GONE
        presenter?.applyDividers()

        // Step counter string.
        if (binding.stepCounter.isVisible)
            // Both format arguments are the same progress step, for example 3 and 3.
            binding.stepCounter.text = getFormattedText(R.string.withdrawals_stepCounter, viewModel.getProgressStep(), viewModel.getProgressStep())

        introAnimator.start()
    }

    private val banksObserver = ResourceObserver { model: Resource<PortfolioBanksDetails> ->
        binding.fetchError.visibility = if (!model.isSuccessful) View.VISIBLE else View.GONE
        if (model.isSuccessful && model.hasValue)
        {
            presenter?.populateBanks(model.requireValue())
            selectedBankDetails = model.requireValue()
        }
        LoaderHolder.loader.hide()
    }

    private val validationObserver = ResourceObserver { model: Resource<BankDetailsValidationResponse> ->
        if (model.isSuccessful && model.hasValue)
        {
            val response = model.requireValue()
            // The view model state is reset before the response is stored on the withdrawal
            // request, so the stored response comes from this validation.
            viewModel.resetState()
            viewModel.withdrawalRequest.bankValidationResponse = response
            if (response.result == BankDetailsValidationResponse.BankValidationResult.INVALID_ACCOUNT) presenter?.showSelectedBankError()
            else
            {
                presenter?.setErrorState(false)
                navController.navigateToDestination(
                        when
                        {
                            // If submitting is enabled, the flow goes to document upload first;
                            // otherwise it goes straight to confirmation.
                            viewModel.isSubmitEnabled() -> R.id.withdrawalUploadDocumentsFragment
                            else                        -> R.id.withdrawalConfirmationFragment
                        })
            }
        }
        LoaderHolder.loader.hide()
    }
}
