/*
 * Shows new bank account details for a policy so the user can confirm them, then submits them to
 * be added to the policy. The screen is filled from two parcelable arguments. When no
 * terms-and-conditions version is stored in the arguments, the confirm button first fetches the
 * latest terms, stores their version and only then sends the add request; otherwise it sends the
 * request directly. Two LiveData observers attached in onViewCreated handle the results: a failure
 * shows a banner and logs a failed analytics event, while a success shows a success modal, logs
 * success and resets the shared contract view model. A config listener is registered in
 * onViewCreated and removed in onDestroyView, and it dismisses the held dialog when a session
 * finishes.
 */
package com.ralrerix.myoldmutual.profile.fragments

import analytics.param
import android.app.AlertDialog
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.profile.viewmodel.AddBankDetailsViewModel
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import app.result.Resource as Model
import app.result.ResourceObserver
import app.result.StatusObserver
import app.network.ApiResult as HttpStatus
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentBankingDetailsConfirmBinding
import com.ralrerix.myoldmutual.home.model.BankDrilldown
import com.ralrerix.myoldmutual.home.views.TableRowView
import com.ralrerix.myoldmutual.profile.model.AddBankDetailsRequest
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import app.config.AppConfig
import home.viewmodel.ContractViewModel
import app.fragment.ext.getCustomerStateOrNull
import app.fragment.ext.getProductsViewModel
import app.feedback.FeedbackHost
import app.feedback.ModalFragment
import app.feedback.ScreenTrackable
import app.feedback.showModal
import kotlinx.parcelize.Parcelize
import loading.LoaderHolder as LoaderController
import viewmodel.termsandconditions.BankingTermsAndConditionsViewModel

class ConfirmBankDetailsFragment :
    Fragment(R.layout.fragment_banking_details_confirm),
    FeedbackHost,
    ScreenTrackable,
    AppConfig.AppConfigListener {

    override val screenName: String = "banking_confirmDetails"

    override var banner: BannerView? = null

    /**
     * Dismissed in onSessionEnded when a finished session is reported.
     */
    var alertDialog: AlertDialog? = null

    val binding: FragmentBankingDetailsConfirmBinding by viewBinding()

    /**
     * Scoped to the activity, so it outlives this fragment; it is reset only after a successful
     * add.
     */
    val confirmViewModel: ContractViewModel by activityViewModels()

    /**
     * Both of these are scoped to the fragment, so they survive view recreation and can still hold
     * a result from an earlier view.
     */
    val bankDetailsViewModel: AddBankDetailsViewModel by viewModels()
    val bankingViewModel: BankingTermsAndConditionsViewModel by viewModels()

    /**
     * Resolved lazily on first access, which happens no later than onViewCreated. A missing
     * arguments bundle or key throws rather than yielding null.
     */
    val drilldown: BankDrilldown by lazy {
        requireNotNull(requireArguments().getParcelable<BankDrilldown>(ARG_DRILLDOWN))
    }

    val newDetails: NewAccountDetails by lazy {
        requireNotNull(requireArguments().getParcelable<NewAccountDetails>(ARG_NEW_DETAILS))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addListener call in onViewCreated, so no listener stays registered once
        // the view is gone.
        AppConfig.instance.removeListener(this)
    }

    fun onConfirmPressed() {
        // getInt returns 0 when the key is absent, so 0 means no terms version is known yet. Any
        // stored version skips the terms fetch.
        when (requireArguments().getInt(ARG_TERMS_AND_CONDITIONS_VERSION)) {
            0 -> {
                bankingViewModel.fetchLatest()
            }
            else -> {
                requestAddBankDetails()
            }
        }
        // Recorded on every press, before either request completes and whatever the outcome.
        getCustomerStateOrNull()?.addSurveyableTask("addedBankDetails")
    }

    fun logAddBankDetailsResult(success: Boolean) {
        MyRalreRixApplication
            .firebaseAnalytics
            .logEvent("add_bank_details") {
                param("success", success)
                param("item_id", drilldown.productId)
                param("policy", drilldown.policyNumber)
            }
    }

    /**
     * Given the new banking details, start the request to the back end so we can add it.
     */
    fun requestAddBankDetails() {
        // The version is read from the arguments at call time, so after a terms fetch the version
        // written in onTermsAndConditionsRetrieved is the one sent.
        bankDetailsViewModel.addBankAccountToPolicy(
            contractId = drilldown.contractId,
            productId = drilldown.productId,
            addBankDetailsRequest = AddBankDetailsRequest(
                bankCode = newDetails.bankCode,
                branchCode = newDetails.branchCode,
                accountNumber = newDetails.accountNumber,
                accountTypeCode = newDetails.accountTypeCode,
                debitOrderDay = newDetails.debitOrderDay,
                acceptedTermsAndConditionsVersion = requireArguments()
                    .getInt(ARG_TERMS_AND_CONDITIONS_VERSION)
            )
        )
    }

    val requestCompleteCallback: StatusObserver = StatusObserver(::onRequestComplete)

    private fun onRequestComplete(status: HttpStatus) {
        if (status.isError) {
            // Two specific failure statuses get a dedicated message
            val error = when (status) {
                // 404 and 412 (positions 26 and 34 of HttpStatus).
                HttpStatus.NOT_FOUND, HttpStatus.PRECONDITION_FAILED -> R.string.bannerError_addBankingDetailsFailed
                else -> R.string.bannerError_serviceUnavailable
            }
            showBanner(this, error)
            setVisible()
            logAddBankDetailsResult(success = false)
        } else {
            // The success modal is not closeable and has back disabled, so Done is the only way
            // out. Done pops this fragment off the parent back stack.
            detachBanner()
            val modalConfig = ModalFragment.ModalConfig().apply {
                theme = ThemeMode.LIGHT
                closeable = false
                backButtonEnabled = false
                bottomPatternVisible = true
                backgroundTheme = ThemeMode.DARK
                isUpsell = true
                iconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_modal_success)
                heading = getString(R.string.bankingUpdate_success_primaryHeading)
                primaryGravity = Gravity.CENTER_HORIZONTAL
                primaryContent = getString(R.string.bankingUpdate_success_primaryContent)
                primaryButtonText = getString(R.string.button_done)
                primaryButtonAction = { parentFragmentManager.popBackStack() }
            }
            showModal(
                context = requireActivity(),
                fragmentManager = childFragmentManager,
                config = modalConfig
            )
            logAddBankDetailsResult(success = true)
            // Clears the shared contract state only on success. On failure it is kept so the user
            // can retry.
            confirmViewModel.reset()
        }
        // Runs on both branches, so the loader is hidden whether the add request succeeded or
        // failed.
        LoaderController.hideLoader("Hiding loader")
    }

    val termsObserver: ResourceObserver<TermsAndConditions> =
        ResourceObserver(::onTermsAndConditionsRetrieved)

    private fun onTermsAndConditionsRetrieved(termsResult: Model<TermsAndConditions>) {
        // On this path the add request is never sent and onRequestComplete never runs, so the
        // loader must be hidden here instead.
        if (termsResult.isError) {
            showBanner(this, R.string.bannerError_serviceUnavailable)
            setVisible()
            logAddBankDetailsResult(success = false)
            LoaderController.hideLoader("Hiding loader")
        } else {
            detachBanner()
            val version = termsResult.requireValue().version
            // Stored in the arguments, so a retry after a failed add request skips the terms
            // fetch. For example, a fetched version 3 makes the next press send the request
            // directly with version 3.
            requireArguments().putInt(ARG_TERMS_AND_CONDITIONS_VERSION, version)
            requestAddBankDetails()
        }
    }

    /**
     * Builds one two-column row: a value with its label on each side. For example, the first row
     * shows the bank name under the bank-name label on the left and the account type under the
     * account-type label on the right.
     */
    fun createDetailRow(
        leftValue: CharSequence,
        leftDescription: Int,
        rightValue: CharSequence,
        rightDescription: Int,
    ): TableRowView {
        val row = TableRowView(requireContext())
        // Only the second column's value text gets this colour; the other texts keep the row's
        // defaults.
        row.columnTwoValueTextColor = ContextCompat.getColor(row.context, R.color.onyx)
        val leftDescriptionText = resources.getString(leftDescription)
        val rightDescriptionText = resources.getString(rightDescription)
        row.leftValue = leftValue
        row.rightValue = rightValue
        row.leftDescription = leftDescriptionText
        row.rightDescription = rightDescriptionText
        return row
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        trackCurrentScreen(this)
        getProductsViewModel().applyStyling(ThemeMode.LIGHT, true)
        getProductsViewModel().updateMenuVisibility(false, false)
        // Cleared before observing so a terms result held from an earlier view is not redelivered
        // to the new observer. A redelivered result would send the add request again.
        bankingViewModel.clearLiveData(bankingViewModel.termsResult)

        // Both observers are tied to viewLifecycleOwner, so they stop receiving results when the
        // view is destroyed.
        bankDetailsViewModel.addBankDetailsResult.observe(viewLifecycleOwner, requestCompleteCallback)
        bankingViewModel.termsResult.observe(viewLifecycleOwner, termsObserver)

        binding.bankingDetails.apply {
            addItems(
                listOf(
                    createDetailRow(
                        newDetails.bankName,
                        R.string.bankingConfirm_description_bankName,
                        newDetails.accountType,
                        R.string.bankingConfirm_description_accountType,
                    ),
                    createDetailRow(
                        newDetails.accountNumber,
                        R.string.bankingConfirm_description_accountNumber,
                        newDetails.debitOrderDay,
                        R.string.bankingConfirm_description_debitDate,
                    ),
                    createDetailRow(
                        newDetails.branchName,
                        R.string.bankingConfirm_description_branchName,
                        newDetails.branchCode,
                        R.string.bankingConfirm_description_branchCode,
                    )
                ),
                null
            )

            // The details block's own button leaves without submitting anything.
            setButtonOnClickListener { parentFragmentManager.popBackStack() }
        }

        binding.confirmationSubmitButton.setOnClickListener { onConfirmPressed() }

        AppConfig.instance.addListener(this)
    }

    /**
     * Ignores sessions that are reported but not finished.
     */
    override fun onSessionEnded(session: AppConfig.AppConfigSource, finished: Boolean) {
        if (finished) {
            alertDialog?.dismiss()
        }
    }

    override fun onSessionStarted(session: AppConfig.AppConfigSource) {
        // Nothing to do here.
    }

    /**
     * Argument keys shared by the lazy readers, onConfirmPressed, requestAddBankDetails and the
     * version write after a terms fetch.
     */
    companion object {
        private const val ARG_DRILLDOWN = "drilldown"
        private const val ARG_NEW_DETAILS = "newDetails"
        private const val ARG_TERMS_AND_CONDITIONS_VERSION = "termsAndConditionsVersion"
    }

    /**
     * Every field is a String. debitOrderDay, for example, is both displayed as is and passed
     * unchanged into the add request.
     */
    @Parcelize
    data class NewAccountDetails(
        val bankCode: String,
        val bankName: String,
        val branchCode: String,
        val branchName: String,
        val accountNumber: String,
        val accountType: String,
        val accountTypeCode: String,
        val debitOrderDay: String,
    ) : Parcelable
}
