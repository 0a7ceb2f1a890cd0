/*
 * Claims screen where the user picks an existing bank account before uploading documents.
 * onViewCreated builds a BankAccountsSection tied to the funeral form state, and onStart clears
 * bank validation and fetches accounts, with bankAccountsObserver wired to the portfolio banks
 * result. The primary action continues only when a radio option is checked, while adding an
 * account leaves for the add-bank screen.
 */
package com.ralrerix.myoldmutual.claims.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.bankaccount.form.BankAccountsSection
import bankdetails.BankDetailsFields
import app.bankaccount.BankDetailsViewModel
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.banking.model.PortfolioBanksDetails
import com.ralrerix.myoldmutual.databinding.FragmentServicingSelectBankBinding
import app.fragment.ext.getCustomerStateOrNull
import app.fragment.ext.getNavController
import app.fragment.ext.getSwipeLayout
import app.fragment.ext.navigateToDestination
import app.feedback.SmartBindingGroup
import app.interop.createCombinedLiveData as combineLatest
import com.ralrerix.commonui.delegates.viewBinding
import app.livedata.shouldFetch
import loading.LoaderHolder
import app.result.ResourceObserver

class SelectBankFragment :
    ClaimsFragment(R.layout.fragment_servicing_select_bank),
    BankAccountsSection.BankSectionListener {

    private val binding by viewBinding<FragmentServicingSelectBankBinding>()
    /**
     * Non-null only between onViewCreated and onDestroyView, so every use goes through ?. and does
     * nothing outside that window.
     */
    private var pageView: BankAccountsSection<SelectBankFragment>? = null
    /**
     * Last successful result, handed to the next section built in onViewCreated; null before any
     * successful load.
     */
    private var selectedBankDetails: PortfolioBanksDetails? = null
    override val screenName = "claims_bankAccount_select"

    override fun onDestroyView() {
        super.onDestroyView()
        pageView = null
    }

    override fun onAddBankAccount() {
        getSwipeLayout().also {
            val swipeOwner = it.activeSwipeHandler
            // Deactivates swiping only when no handler owns it or this fragment does, leaving
            // another screen's active swipe alone.
            if (swipeOwner == null || swipeOwner == this) {
                it.deactivate()
            }
        }

        // Clears the fields only when the form holds an existing account, so the add screen does
        // not start with its details.
        if (funeralViewModel.formState.existingBankAccount) {
            BankDetailsFields.clearFields(funeralViewModel.formState)
        }

        getNavController().navigateToDestination(R.id.claimsAddBankFragment)
    }

    override fun onPrimaryAction() {
        LoaderHolder.loader.show()

        if (binding.bankAccountSelectionContainer.checkedRadioSelectableViewId != View.NO_ID) {
            // Falls back to an empty name when there is no customer state or formatted name.
            funeralViewModel.formState.accountHolderName = getCustomerStateOrNull()?.customer?.formatFullName(requireContext())?.toString().orEmpty()
            getNavController().navigateToDestination(R.id.claimsDocumentsUploadFragment)
        } else {
            pageView?.setErrorState(true)
        }

        LoaderHolder.loader.hide()
    }

    private val bankAccountsObserver = ResourceObserver<PortfolioBanksDetails> {
        // Any unsuccessful result shows the error; a successful one without a value hides it but
        // leaves the section as it was.
        binding.fetchError.isVisible = !it.isSuccessful
        if (it.isSuccessful && it.hasValue) {
            pageView?.populateBanks(it.requireValue())
            selectedBankDetails = it.requireValue()
        }

        LoaderHolder.loader.hide()
    }

    override fun onStart() {
        super.onStart()

        funeralViewModel.clearBankValidation()

        // The shouldFetch check on the portfolio banks result decides whether each start triggers
        // a reload.
        fetchWithDefaults(
            fetchData = funeralViewModel::getBankAccounts,
            shouldFetch = funeralViewModel.portfolioBanksResult::shouldFetch,
            callback = SmartBindingGroup(viewLifecycleOwner, combineLatest(bankAccountsObserver, funeralViewModel.portfolioBanksResult))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageView = BankAccountsSection(this, BankDetailsViewModel(selectedBankDetails, bankDetails = funeralViewModel.formState)).apply {
            warningNote.isGone = true
        }
        pageView?.setHeadings(R.string.servicing_existing_bank_acc_heading, R.string.funeralClaims_bank_select_description, true)

        pageView?.applyDividers()
    }
}
