/*
 * Lets the user change the debit order day and, optionally, the bank account behind one product,
 * then submits the change. bindAccounts fills the card list from the BankDrilldown argument and
 * decides which inputs show, while selectBankItem records the tapped card and moves the debit-day
 * input container beneath it. finishUpdate submits at once when an accepted terms version is
 * stored in the activity-scoped bankDetailsViewModel; otherwise it fetches the latest terms, and
 * onTermsAndConditionsRetrieved stores that version and then submits. onRequestComplete shows an
 * error banner or a success modal, logs the outcome and hides the loader.
 */
package com.ralrerix.myoldmutual.profile.fragments

import analytics.param
import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import app.profile.viewmodel.UpdateBankDetailsViewModel
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentBankingDetailsUpdateBinding
import com.ralrerix.myoldmutual.home.model.BankAccount
import com.ralrerix.myoldmutual.home.model.BankDrilldown
import com.ralrerix.myoldmutual.profile.model.UpdateBankDetailsRequest
import com.ralrerix.myoldmutual.profile.view.BankItemView
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import home.viewmodel.ContractViewModel
import app.fragment.ext.applyResolvedMargins
import app.fragment.ext.getFormattedText
import app.fragment.ext.mainActivity
import app.fragment.ext.productsViewModel
import app.feedback.FeedbackHost
import app.feedback.ModalFragment
import app.feedback.ScreenTrackable
import keyboard.hideSoftKeysOnFocusLost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import com.ralrerix.myoldmutual.profile.fragments.AfterTextChangedReference
import app.banking.ui.BankAccountComparator
import app.banking.ui.UpdateBankDetailsAction
import app.banking.ui.UpdateBankDetailsClickListener
import loading.LoaderHolder as LoadingIndicator
import app.result.Resource as Model
import app.result.ResourceObserver
import app.result.StatusObserver
import app.network.ApiResult
import garlato.ui.SurveyNavigator
import app.survey.GarlaToViewModel
import viewmodel.termsandconditions.BankingTermsAndConditionsViewModel as BankingTermsViewModel
import viewmodel.termsandconditions.StateResetViewModel as TermsAcceptanceViewModel
import app.validation2.IntRangeRule
import app.listeners.CardMargins
import app.listeners.CheckedChangeHandler
import app.listeners.MultiFocusChangeListener
import app.feedback.setDetachCallback
import app.feedback.showErrorWithRetry

/**
 * Fills its interface roles with the members below: screenName for ScreenTrackable,
 * getSurveyRepository for SurveyNavigator and banner for FeedbackHost. It registers as an
 * AppConfig listener in onViewCreated and unregisters in onDestroy.
 */
class UpdateBankDetailsFragment :
    Fragment(R.layout.fragment_banking_details_update),
    SurveyNavigator,
    FeedbackHost,
    ScreenTrackable,
    AppConfig.AppConfigListener {

    override val screenName = "banking_updateDetails"

    @JvmField
    var dialog: AlertDialog? = null
    override var modalHost: BannerView? = null
    override val detailsViewModel: GarlaToViewModel by activityViewModels()
    override fun getSurveyRepository(): GarlaToViewModel = detailsViewModel
    /**
     * Reads and writes modalHost directly, so both names always refer to the same BannerView.
     */
    override var banner: BannerView?
        get() = modalHost
        set(value) {
            modalHost = value
        }
    val binding: FragmentBankingDetailsUpdateBinding by viewBinding()

    val drilldown by lazy {
        // The argument is required: if getArgs was not used to build the arguments, the !! throws
        // on first access.
        requireArguments().getParcelable<BankDrilldown>("drilldown")!!
    }

    private val successViewModel by activityViewModels<ContractViewModel>()

    private val updateViewModel by viewModels<UpdateBankDetailsViewModel>()

    private val termsViewModel by viewModels<BankingTermsViewModel>()

    /**
     * Activity-scoped, so the accepted flag and stored version outlive this fragment's view until
     * onDestroy calls reset.
     */
    val bankDetailsViewModel by activityViewModels<TermsAcceptanceViewModel>()

    /**
     * Set by bindAccounts and never cleared. After the account list has been built once, every
     * onStart rebuilds it in adding mode.
     */
    private var addingAccount = false

    @JvmField
    var accountChanged = false

    /**
     * Stays null until a card is tapped. Readers fall back to drilldown.currentBankAccount.
     */
    private var selectedAccount: BankAccount? = null

    /**
     * The index of the selected bank account. This does not necessarily correspond to the index of
     * a [BankItemView] in [FragmentBankingDetailsUpdateBinding.accountsContainer].
     */
    private var selectedIndex = -1

    /**
     * Saved in onStop and restored in onStart after bindAccounts has rebuilt the list.
     */
    private var scrollPosition = 0

    /**
     * Both conditions must hold: a debit day that passes the 1..31 validator and a checked terms
     * box.
     */
    val isSubmitEnabled: Boolean
        get() = binding.debitDayInput.isValid() && binding.acceptTermsCheckbox.isChecked

    /**
     * Compares the raw text with the stored value as strings, so "5" against a stored "05" counts
     * as a change.
     */
    private val isDebitDayChanged
        get() = binding.debitDayInput.text.toString() != drilldown.debitOrderDay

    private val hasSelectedIndex: Boolean
        get() = selectedIndex >= 0

    /**
     * Holds the terms version that onTermsAndConditionsRetrieved stored. submitUpdate sends it as
     * the accepted version, and finishUpdate uses null or 0 to decide whether terms must be
     * fetched first.
     */
    val debitDay: Int? get() = bankDetailsViewModel.version

    private val updateObserver = StatusObserver(::onRequestComplete)

    private val termsObserver = ResourceObserver<TermsAndConditions>(::onTermsAndConditionsRetrieved)

    private fun onRequestComplete(status: ApiResult) {
        if (status.isError) {
            // Two statuses get the specific update-failure message, every other error the generic one
            when (status) {
                ApiResult.NOT_FOUND, ApiResult.PRECONDITION_FAILED -> showErrorWithRetry(this, R.string.bannerError_updateBankingDetailsFailed)
                else -> showErrorWithRetry(this, R.string.bannerError_serviceUnavailable)
            }
            // The failure path also logs the update as unsuccessful. The loader is hidden after
            // the if/else, so both outcomes clear it.
            setDetachCallback(true)
            logUpdateEvent(false)
        } else {
            hideBanner()

            // The result is laid over the form from its top.
            binding.scrollViewRoot.scrollTo(0, 0)
            ModalFragment.show(
                requireActivity(),
                childFragmentManager,
                ModalFragment.ModalConfig().apply {
                    theme = ThemeMode.LIGHT
                    backgroundTheme = ThemeMode.LIGHT
                    drawerMode = false

                    setTheme(animate = false)
                    // The success modal cannot be dismissed directly; its Done button runs
                    // UpdateBankDetailsAction with this fragment.
                    closeable = false
                    toolbarEnabled = true
                    headerTheme = ThemeMode.DARK
                    showIcon = true
                    icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_modal_success)
                    heading = getString(R.string.bankingUpdate_success_primaryHeading)
                    primaryGravity = Gravity.CENTER_HORIZONTAL
                    primaryContent = getString(R.string.bankingUpdate_success_primaryContent)
                    primaryButtonText = getString(R.string.button_done)
                    primaryButtonAction = UpdateBankDetailsAction(this@UpdateBankDetailsFragment)
                },
                R.id.modalContainer
            )

            logUpdateEvent(true)

            // After a successful update, the activity-scoped contract data is refreshed so other
            // screens can pick up the new details.
            successViewModel.refresh()
        }

        LoadingIndicator.hide()
    }

    /**
     * Runs when finishUpdate had no stored terms version. On success the loader is left showing,
     * because submitUpdate starts the update request and onRequestComplete hides the loader when
     * that request ends.
     */
    private fun onTermsAndConditionsRetrieved(model: Model<TermsAndConditions>) {
        if (model.isError) {
            showErrorWithRetry(this, R.string.bannerError_serviceUnavailable)
            setDetachCallback(true)
            logUpdateEvent(false)
            LoadingIndicator.hide()
        } else {
            hideBanner()
            bankDetailsViewModel.accepted = true
            // Storing the version here means a later finishUpdate on the same activity skips the
            // terms fetch.
            bankDetailsViewModel.version = model.requireValue().version
            submitUpdate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        productsViewModel.showBottomNavigation(true)
        productsViewModel.setTheme(ThemeMode.LIGHT, true)

        binding.debitDayInput.setValidator(IntRangeRule(1..31), null)

        binding.debitDayDisclaimer.text = getFormattedText(R.string.banking_debitDay_disclaimer)

        // The reset comes before the observers attach. LiveData hands its current value to a newly
        // active observer, so the observers first see whatever the reset leaves.
        updateViewModel.resetLiveData(updateViewModel.status)
        termsViewModel.resetLiveData(termsViewModel.termsResult)
        // Both observers are bound to viewLifecycleOwner, so they stop receiving values when the
        // view is destroyed.
        updateViewModel.status.observe(viewLifecycleOwner, updateObserver)
        termsViewModel.termsResult.observe(viewLifecycleOwner, termsObserver)

        binding.layoutRoot.hideSoftKeysOnFocusLost()

        binding.submitButton.setOnClickListener(UpdateBankDetailsClickListener(this, 2))

        binding.acceptTermsCheckbox.setOnCheckedChangeListener(CheckedChangeHandler(this))
        binding.acceptTermsCheckboxText.setOnClickListener(UpdateBankDetailsClickListener(this, 3))

        AppConfig.instance.addListener(this)

        track(this)
    }

    override fun onResume() {
        super.onResume()
        // The checkbox is restored from the activity-scoped flag, and then the submit button is
        // recomputed from it.
        binding.acceptTermsCheckbox.isChecked = bankDetailsViewModel.accepted
        binding.submitButton.isEnabled = isSubmitEnabled
    }

    override fun onStop() {
        super.onStop()
        scrollPosition = binding.scrollViewRoot.scrollY
        // Moves focus to the root layout, off the debit-day field, before the screen stops.
        binding.layoutRoot.requestFocus()
        hideBanner()
        LoadingIndicator.hide()
    }

    override fun onStart() {
        super.onStart()
        // Passes the field so that a restart keeps adding mode once it has been entered.
        bindAccounts(addingAccount)
        binding.scrollViewRoot.scrollY = scrollPosition
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared terms state only when the fragment itself is destroyed, not when just
        // its view is.
        bankDetailsViewModel.reset()
        AppConfig.instance.removeListener(this)
    }

    private fun setDebitDayVisible(visible: Boolean) {
        binding.debitDayInput.isGone = !visible
    }

    private fun setFooterVisible(visible: Boolean) {
        binding.debitDayDisclaimer.isGone = !visible
        binding.separatorBottom.isGone = !visible
        binding.acceptTermsCheckboxContainer.isGone = !visible
        binding.submitButton.isGone = !visible
    }

    private fun selectBankItem(view: View) {
        // Every card carries its BankAccount as its tag; bindAccounts sets it.
        val bankAccount = (view as BankItemView).tag as BankAccount
        selectedAccount = bankAccount
        val isCurrentAccount = bankAccount == drilldown.currentBankAccount
        // Tapping the current account's card clears accountChanged. Any other card sets it.
        accountChanged = !isCurrentAccount

        // Calculate the container position of the new selected BankItemView
        val inputContainerIndex = binding.accountsContainer.indexOfChild(binding.inputContainer)
        var selectedViewIndex = -1
        var selectedViewChanged = false
        binding.accountsContainer.children.forEachIndexed { viewIndex, viewChild ->
            if (viewChild is BankItemView) {
                val itemViewTag = viewChild.tag as BankAccount
                // selectedAccount was assigned just above, so this matches only the tapped card.
                val itemSelected = itemViewTag == (selectedAccount ?: drilldown.currentBankAccount)
                if (itemSelected) {
                    // Views below the input container sit one position further down
                    selectedViewIndex = if (inputContainerIndex == -1 || viewIndex <= inputContainerIndex) {
                        viewIndex
                    } else {
                        viewIndex - 1
                    }.also { selectedIndex = it }
                    // True only if the tapped card was not already checked. Re-tapping the checked
                    // card leaves the input container where it is.
                    selectedViewChanged = viewChild.isChecked != itemSelected
                }
                viewChild.isChecked = itemSelected
            }
        }

        if (selectedViewChanged) {
            // Selected view is being changed
            // Move the inputContainer to below the selected view
            moveInputContainer(selectedViewIndex + 1)
        }

        // Show the debit day input, and the footer only when something changed
        setDebitDayVisible(true)
        // The debit-day field always shows once a card is picked. The footer needs an account
        // change or an edited day.
        setFooterVisible(accountChanged || isDebitDayChanged)
    }

    fun bindAccounts(addingAccount: Boolean): Unit = with(binding) {
        // The first child of accountsContainer is the current account's card. It is refreshed on
        // every call.
        with(accountsContainer[0] as BankItemView) {
            drilldown.run {
                setBankIconUrl(currentBankAccount.iconUrl)
                bankName = currentBankAccount.bankName
                accountNumber = currentBankAccount.accountNumber
                accountType = currentBankAccount.accountType
                tag = currentBankAccount
            }
        }

        // The list is built only while the current card is the sole child, so a repeated onStart
        // on the same view does not add the cards twice.
        if (addingAccount && accountsContainer.childCount <= 1) {
            this@UpdateBankDetailsFragment.addingAccount = true

            val marginSmall = resources.getDimensionPixelSize(R.dimen.margin_small)
            val cardMarginTop = CardMargins(end = marginSmall)
            val cardMarginMiddle = CardMargins(start = marginSmall, end = marginSmall)
            val cardMarginBottom = CardMargins(start = marginSmall)

            with(accountsContainer[0] as BankItemView) {
                isCheckable = true
                setOnClickListener(UpdateBankDetailsClickListener(this@UpdateBankDetailsFragment, 4))
                // Top card gets only an end margin, middle cards get both, and the last card gets
                // only a start margin.
                layoutParams.applyResolvedMargins(cardMarginTop)
            }

            val accounts = drilldown.otherBankAccounts.sortedWith(BankAccountComparator())
            accounts.forEachIndexed { index, bankAccount ->
                val bankItemView = BankItemView(requireContext(), null).apply {
                    setBankIconUrl(bankAccount.iconUrl)
                    bankName = bankAccount.bankName
                    accountNumber = bankAccount.accountNumber
                    accountType = bankAccount.accountType
                    tag = bankAccount
                    id = View.generateViewId()
                    isCheckable = true
                    setOnClickListener(UpdateBankDetailsClickListener(this@UpdateBankDetailsFragment, 5))
                }

                accountsContainer.addView(bankItemView)
                // Worked example: with three other accounts, indices 0 and 1 get the middle
                // margins and index 2 gets the bottom one.
                bankItemView.layoutParams.applyResolvedMargins(
                    if (index < drilldown.otherBankAccounts.lastIndex) cardMarginMiddle else cardMarginBottom
                )
            }

            if (hasSelectedIndex) {
                // Restore the previous selection and put the inputContainer below it
                (accountsContainer[selectedIndex] as BankItemView).isChecked = true
                moveInputContainer(selectedIndex + 1)
            }
        }
        // Uses the parameter, not the field. The heading and screen label change only when the
        // caller asks for adding mode.
        if (addingAccount) {
            productsViewModel.setScreenName(R.string.screenLabel_banking_changeAccount)
            accountsHeading.isVisible = true
        }

        // Fill in the current debit day while the input is still empty
        if (binding.debitDayInput.text.isNullOrEmpty()) {
            // Fills the field only when it is empty, so an edit made before the screen stopped
            // survives onStart.
            binding.debitDayInput.setText(drilldown.debitOrderDay)
        }

        binding.debitDayInput.editText.addTextChangedListener(AfterTextChangedReference(this@UpdateBankDetailsFragment))
        binding.debitDayInput.editText.onFocusChangeListener =
            MultiFocusChangeListener(this@UpdateBankDetailsFragment)

        // Shows "change account" only when other accounts exist and the list is not yet expanded;
        // otherwise it shows "add account". Each choice gets its own listener code.
        if (drilldown.otherBankAccounts.isNotEmpty() && !this@UpdateBankDetailsFragment.addingAccount) {
            manageAccountButton.setText(R.string.bankingUpdate_button_changeAccount)
            manageAccountButton.setIcon(R.drawable.ic_bank_account_change)
            manageAccountButton.setOnClickListener(UpdateBankDetailsClickListener(this@UpdateBankDetailsFragment, 0))
        } else {
            manageAccountButton.setText(R.string.bankingUpdate_button_addAccount)
            manageAccountButton.setIcon(R.drawable.ic_bank_account_add)
            manageAccountButton.setOnClickListener(UpdateBankDetailsClickListener(this@UpdateBankDetailsFragment, 1))
        }

        if (this@UpdateBankDetailsFragment.addingAccount) {
            // In adding mode nothing is editable until a card is chosen, and the terms validation
            // text starts hidden.
            setDebitDayVisible(hasSelectedIndex)
            setFooterVisible(hasSelectedIndex && (accountChanged || isDebitDayChanged))
            acceptTermsCheckboxValidationText.visibility = View.GONE
        } else {
            setDebitDayVisible(true)
            setFooterVisible(isDebitDayChanged)
        }
    }

    /**
     * index counts children without the input container, which is removed first.
     */
    private fun moveInputContainer(index: Int) {
        (binding.inputContainer.parent as ViewGroup).removeView(binding.inputContainer)
        // Re-add the container only once it has really left its old parent
        lifecycleScope.launch(Dispatchers.Main) {
            while (binding.inputContainer.parent != null) yield()
            binding.accountsContainer.addView(binding.inputContainer, index)
        }
    }

    private fun submitUpdate() {
        updateViewModel.updateBankingDetails(
            updateDetail = UpdateBankDetailsRequest(
                debitOrderDay = binding.debitDayInput.text.toString(),
                selectedBankAccountNumber = (selectedAccount ?: drilldown.currentBankAccount).accountNumber,
                acceptedTermsAndConditionsVersion = debitDay
            ),
            contractId = drilldown.contractId,
            productId = drilldown.productId
        )
    }

    /**
     * Marks the field with an error only when it is invalid. An empty or blank entry gets the
     * empty-date message, and any other invalid value, such as "32", gets the invalid-day message.
     */
    fun validateDebitDay(): Boolean = with(binding.debitDayInput) {
        val valid = isValid()
        setErrorResource(
            !valid,
            if (binding.debitDayInput.text.isNullOrBlank()) R.string.banking_debitDay_error_emptyDate
            else R.string.banking_debitDay_error_invalidDay
        )
        valid
    }

    /** After each edit of the debit day the footer shows once something changed. */
    fun onDebitDayChanged() {
        // Mirrors bindAccounts: in adding mode a card must be chosen first. Worked example:
        // outside adding mode, with the account unchanged and the text equal to debitOrderDay, the
        // footer hides.
        setFooterVisible((!addingAccount || hasSelectedIndex) && (accountChanged || isDebitDayChanged))
        binding.submitButton.isEnabled = isSubmitEnabled
    }

    fun finishUpdate() {
        // A stored non-zero version submits at once. Otherwise the terms fetch runs first, and its
        // observer submits. The activity event below fires in both cases, before any result
        // arrives.
        if (debitDay != null && debitDay != 0) submitUpdate()
        else termsViewModel.fetchLatest()
        mainActivity?.onEvent("updatedBankDetails")
    }

    private fun logUpdateEvent(success: Boolean) {
        // Each outcome is logged with the product id and policy number from the drilldown, so
        // success and failure can be told apart per product.
        MyRalreRixApplication.analytics.logEvent("update_bank_details") {
            param("success", success)
            param("item_id", drilldown.productId)
            param("policy", drilldown.policyNumber)
        }
    }

    override fun onSessionEnded(source: AppConfig.AppConfigSource, initialize: Boolean) {
        if (initialize) dialog?.dismiss()
    }

    override fun onSessionStarted(session: AppConfig.AppConfigSource) {
    }

    companion object {
        @JvmStatic
        fun selectBankItem(fragment: UpdateBankDetailsFragment, view: View) {
            return fragment.selectBankItem(view)
        }

        /** The arguments this screen reads: the drilldown of the product whose bank details change. */
        fun getArgs(drilldown: BankDrilldown): Bundle = bundleOf("drilldown" to drilldown)
    }
}
