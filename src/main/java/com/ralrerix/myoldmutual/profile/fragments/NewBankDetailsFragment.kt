/*
 * Walks the user from bank data to a validated account. `onViewCreated` wires the listeners and
 * observers, then fetches bank metadata, which fills the bank drop-down and builds one radio
 * button per account type. Choosing a bank leads to `bindBranches`, whose two branch drop-downs
 * are coupled through `DropDownWatcherGroup`. `validateBankDetails` must store the request in
 * `detailsViewModel` before its result arrives, because the validation observer's
 * `openConfirmation` reads that stored request back. It then combines the request's codes with
 * names from `selectionState` and `accountTypes` and navigates on. Loading hides the loader on
 * completion, and failures of either call reveal `validationErrorGroup`.
 */
package com.ralrerix.myoldmutual.profile.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.api.BankingApi
import app.banking.ui.BankDetailsCheckedListener
import app.banking.ui.BankSelectedListener
import app.banking.ui.NewBankDetailsClickListener
import app.fragment.ext.createSpinnerAdapter
import app.fragment.ext.navController
import app.listeners.CheckedChangeHandler
import app.network.ApiClient
import app.profile.viewmodel.BankDataViewModel
import app.profile.viewmodel.ValidateBankDetailsViewModel
import app.result.Resource
import app.result.ResourceObserver
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentBankingDetailsNewBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.home.model.BankDrilldown
import com.ralrerix.myoldmutual.profile.model.AccountType
import com.ralrerix.myoldmutual.profile.model.Bank
import com.ralrerix.myoldmutual.profile.model.BankMetadata
import com.ralrerix.myoldmutual.profile.model.Branch
import com.ralrerix.myoldmutual.profile.model.ValidateBankDetailsRequest
import com.ralrerix.myoldmutual.profile.model.ValidateBankDetailsResponse
import loading.LoaderHolder
import viewmodel.termsandconditions.StateResetViewModel

/**
 * Captures a new bank account (bank, branch, account number and type) and a debit day for the
 * product in the "drilldown" argument, validates the account with the bank and then hands the
 * details to [ConfirmBankDetailsFragment].
 */
class NewBankDetailsFragment : Fragment(R.layout.fragment_banking_details_new), DataFetcher {

    val binding: FragmentBankingDetailsNewBinding by viewBinding()

    /**
     * Read on first use in `onViewCreated`; it throws if the fragment has no arguments or no
     * "drilldown" entry.
     */
    val drilldown: BankDrilldown by lazy { requireNotNull(requireArguments().getParcelable<BankDrilldown>("drilldown")) }

    /**
     * Each of these view models is scoped to this fragment, so it outlives view recreation but not
     * the fragment.
     */
    val getBankViewModel: BankDataViewModel by viewModels()

    val detailsViewModel: ValidateBankDetailsViewModel by viewModels()

    /**
     * Only its `version` is read, and it is passed on to the confirmation screen as 0 when null.
     */
    val termsViewModel: StateResetViewModel by viewModels()

    /**
     * A Retrofit service created per fragment instance from the shared `ApiClient.retrofit`.
     */
    private val bankingApi = ApiClient.retrofit.create(BankingApi::class.java)

    /** Code of the checked account type; set by the account type group's listener. */
    @JvmField
    var selectedAccountTypeCode: String? = null

    /** The bank and branch picked in the drop-downs. */
    val selectionState = SelectionState()

    /**
     * Empty until metadata binds; `openConfirmation` maps the request's account type code to a
     * name here, and falls back to "" when nothing matches.
     */
    private var accountTypes: List<AccountType> = emptyList()

    private val watcherGroup = DropDownWatcherGroup()

    /**
     * Any outcome other than success with a value shows the same error group that validation
     * failures use.
     */
    private val bankDataObserver = ResourceObserver<BankMetadata> { model ->
        LoaderHolder.hideLoader()
        if (model.isSuccessful && model.hasValue) bindBankData(model.requireValue())
        else binding.validationErrorGroup.isVisible = true
    }

    /**
     * Loading emissions return early so the loader stays up until a real result arrives.
     */
    private val validationObserver = ResourceObserver<ValidateBankDetailsResponse> { model ->
        if (model.isLoading) return@ResourceObserver
        LoaderHolder.hideLoader()
        val response = model.value
        // The `== true` check also treats a null response as invalid.
        if (model.isSuccessful && response?.isValid == true) {
            openConfirmation()
        } else {
            // Joins the messages one per line, and a blank result falls back to the generic text.
            // For example, an empty list joins to "", which `takeIf` turns to null, so the generic
            // message is shown.
            binding.validationErrorMessage.text = response?.validationMessages?.joinToString("\n")
                ?.takeIf { it.isNotBlank() } ?: getString(R.string.banking_validation_error_generic)
            binding.validationErrorGroup.isVisible = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts hidden on every view creation, because either observer may reveal it.
        binding.validationErrorGroup.isVisible = false
        binding.debitDayInput.setText(drilldown.debitOrderDay)
        binding.bankDropDown.setOnItemClickListener(BankSelectedListener(binding.bankDropDown, this))
        binding.branchNameDropDown.editText.addTextChangedListener(watcherGroup.nameWatcher)
        binding.branchCodeDropDown.editText.addTextChangedListener(watcherGroup.codeWatcher)
        binding.accountTypeGroup.setOnCheckedChangeListener(BankDetailsCheckedListener(this, 0))
        binding.accountHolderDeclarationGroup.setOnCheckedChangeListener(BankDetailsCheckedListener(this, 1))
        binding.acceptTermsCheckbox.setOnCheckedChangeListener(CheckedChangeHandler(this))
        binding.cancelButton.setOnClickListener(NewBankDetailsClickListener(this, 0))
        binding.submitButton.setOnClickListener(NewBankDetailsClickListener(this, 1))
        binding.acceptTermsCheckboxText.setOnClickListener(NewBankDetailsClickListener(this, 2))
        // On a fresh screen no account type is checked yet, so this starts out false.
        binding.submitButton.isEnabled = isFormValid()
        // Both observers are registered before the fetch and are tied to the view lifecycle, so
        // they stop when the view is destroyed.
        getBankViewModel.bankMetadataResult.observe(viewLifecycleOwner, bankDataObserver)
        detailsViewModel.result.observe(viewLifecycleOwner, validationObserver)
        fetchWithDefaults(fetchData = getBankViewModel::loadBankMetadata)
    }

    private fun bindBankData(metadata: BankMetadata) {
        binding.bankDropDown.setAdapter(createSpinnerAdapter(requireContext(), metadata.banks, Bank::name))
        accountTypes = metadata.accountTypes
        // Clears any earlier buttons so that metadata bound again does not duplicate them.
        binding.accountTypeGroup.removeAllViews()
        accountTypes.forEach { type ->
            binding.accountTypeGroup.addView(RadioButton(requireContext()).apply {
                // `RadioGroup` tracks the checked button by id, so each button needs a unique one.
                id = View.generateViewId()
                text = type.name
                // The code travels on the tag while the visible text stays the display name.
                tag = type.code
            })
        }
    }

    /** Offers the branches of the chosen bank in both branch drop-downs. */
    fun bindBranches(branches: List<Branch>) {
        // Clears text left from the previous bank before new adapters are set, so a stale branch
        // cannot remain.
        binding.branchNameDropDown.clear()
        binding.branchCodeDropDown.clear()
        binding.branchNameDropDown.setAdapter(createSpinnerAdapter(requireContext(), branches, Branch::name))
        binding.branchCodeDropDown.setAdapter(createSpinnerAdapter(requireContext(), branches, Branch::code))
        // Resetting the selected watcher makes `setBranchDropDownsEnabled(true)` enable both
        // drop-downs.
        watcherGroup.selectedWatcher = null
        watcherGroup.setBranchDropDownsEnabled(true)
    }

    /** The chosen bank, and the branch named in either branch drop-down. */
    fun resolveSelectedBankAndBranch(): Pair<Bank?, Branch?> {
        val bank = selectionState.bank
        val branchName = binding.branchNameDropDown.text?.toString()
        val branchCode = binding.branchCodeDropDown.text?.toString()
        // A branch already stored wins. Otherwise it is the first branch of the bank whose name
        // matches the name text or whose code matches the code text; blank texts never match. For
        // example, a blank name and code "250655" give the first branch with that code. With no
        // bank and nothing stored, the result is null.
        val branch = selectionState.branch ?: bank?.branches?.firstOrNull {
            (!branchName.isNullOrBlank() && it.name == branchName) || (!branchCode.isNullOrBlank() && it.code == branchCode)
        }
        // The result is cached, so later calls return it even if the texts change.
        selectionState.branch = branch
        return bank to branch
    }

    /** Submit needs an account type and the terms accepted. */
    fun isFormValid(): Boolean =
        selectedAccountTypeCode != null && binding.acceptTermsCheckbox.isChecked

    /** Checks the account with the bank; the result opens the confirmation. */
    fun validateBankDetails(request: ValidateBankDetailsRequest) = with(detailsViewModel) {
        log("Attempting to validate provided bank details...")
        bankDetailsRequest = request
        // The result is cleared before the call so that an earlier valid result cannot open the
        // confirmation again.
        clearLiveData(result)
        launch { updateLiveData(result, Resource(bankingApi.validateBankAccount(request))) }
    }

    private fun openConfirmation() {
        // Without a stored request nothing opens.
        val request = detailsViewModel.bankDetailsRequest ?: return
        // Codes come from the request and display names from the resolved selection, with "" when
        // none is found. The debit day is read from the input as it is now.
        val (bank, branch) = resolveSelectedBankAndBranch()
        val newDetails = ConfirmBankDetailsFragment.NewAccountDetails(
            bankCode = request.bankCode,
            bankName = bank?.name.orEmpty(),
            branchCode = request.branchCode,
            branchName = branch?.name.orEmpty(),
            accountNumber = request.accountNumber,
            accountType = accountTypes.firstOrNull { it.code == request.accountTypeCode }?.name.orEmpty(),
            accountTypeCode = request.accountTypeCode,
            debitOrderDay = binding.debitDayInput.text.toString(),
        )
        navController().navigate(R.id.bankingConfirmDetailsFragment, bundleOf(
            "drilldown" to drilldown,
            "newDetails" to newDetails,
            "termsAndConditionsVersion" to (termsViewModel.version ?: 0)))
    }

    class SelectionState {
        var bank: Bank? = null
        var branch: Branch? = null
    }

    /** The two branch drop-downs; while one holds text the other is locked. */
    inner class DropDownWatcherGroup {
        /**
         * The watcher whose drop-down is locked in, or null after `bindBranches`;
         * `AfterTextChangedReference` receives the group.
         */
        var selectedWatcher: BranchTextWatcher? = null
        val nameWatcher = BranchTextWatcher(this)
        val codeWatcher = BranchTextWatcher(this)

        fun setBranchDropDownsEnabled(enabled: Boolean) {
            // When disabled, only the selected watcher's drop-down stays usable. For example, with
            // `selectedWatcher` set to `nameWatcher` and `enabled` false, the name drop-down stays
            // enabled and the code drop-down is disabled.
            binding.branchNameDropDown.isEnabled = enabled || selectedWatcher == nameWatcher
            binding.branchCodeDropDown.isEnabled = enabled || selectedWatcher == codeWatcher
        }
    }

    /** Reports the text of one branch drop-down to its [DropDownWatcherGroup]. */
    class BranchTextWatcher(group: DropDownWatcherGroup) : TextWatcher {
        private val onChanged = AfterTextChangedReference(group)

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Passes itself along with the text, so the group can tell which drop-down changed.
         */
        override fun afterTextChanged(s: Editable?) = onChanged(this, s)
    }

    companion object
}
