package com.ralrerix.myoldmutual.claims.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import viewmodel.termsandconditions.StateResetViewModel
import androidx.navigation.fragment.NavHostFragment
import app.claims.ui.ConfirmationClickListener
import app.config.AppConfig
import app.details.model.PersonDetails
import app.ui2.SurveyTask
import app.viewmodel.SubmissionViewModel
import app.viewmodel.SubmitClaimCoroutine
import app.viewmodel.TermsAndConditionsViewModel
import app.viewmodel.TermsLatestCoroutine
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentClaimsConfirmationBinding
import com.ralrerix.myoldmutual.profile.model.ClaimsData
import kotlin.reflect.KProperty
import loading.LoaderHolder

/**
 * The last funeral claim step: the deceased, the bank account and the documents (each with an edit
 * link), the claim terms and the submit button. The outcome shows as a success or failure note and
 * returns to the contract.
 */
class ConfirmationFragment : ClaimsFragment(R.layout.fragment_claims_confirmation) {

    val binding: FragmentClaimsConfirmationBinding by viewBinding()

    val submissionViewModel by viewModels<SubmissionViewModel>()

    private val termsViewModel by viewModels<TermsAndConditionsViewModel>()

    /** How often a valid submit was pressed on this screen. */
    @JvmField
    var submitAttempts = 0

    private var claimsData: ClaimsData? = null

    /** Set once a claim has been handed to the submission view model. */
    private var claimLaunched = false

    private var dialog: AlertDialog? = null

    override val screenName: String = "claims_confirmation"

    /** The version of the claim terms the customer accepts here; null until they are loaded. */
    fun getLegalVersion(): Int? = termsViewModel.termsResult.value?.value?.version

    /** The terms checkbox's state: accepted, and the version shown. */
    val termsState: StateResetViewModel by activityViewModels()

    /** Submits the claim; loads the terms first when their version is not known yet. */
    fun submitClaim() {
        val version = getLegalVersion()
        if (version == null) {
            termsViewModel.launch { TermsLatestCoroutine(termsViewModel).invoke() }
            return
        }
        val customer = (AppConfig.instance.source as? SurveyTask)?.customer
        val data = claimsData
        val deathDetails = viewModel.validationState
        val validation = viewModel.bankValidationResponse
        if (customer == null || data == null || deathDetails == null) {
            LoaderHolder.loader.hide()
            showResult(false)
            return
        }
        val submit = SubmitClaimCoroutine(
            version, customer, data.policyData, deathDetails, viewModel.bankDetails, validation,
            viewModel.selectedReference, submissionViewModel, contractId
        )
        claimLaunched = true
        submissionViewModel.launch { submit() }
    }

    private fun showResult(success: Boolean) {
        LoaderHolder.loader.hide()
        val content = claimsData?.screenContent?.successScreenData
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(if (success) content?.header?.firstOrNull() else getString(R.string.funeralClaims_failureModal_heading))
            .setMessage(if (success) content?.content?.joinToString("\n") else getString(R.string.funeralClaims_failureModal_text))
            .setCancelable(false)
            .setPositiveButton(R.string.button_done) { _, _ ->
                if (success) viewModel.reset()
                NavHostFragment.findNavController(this).popBackStack(R.id.contractDetailFragment, false)
            }
            .create().also { it.show() }
    }

    override fun onClaimsLoaded(data: ClaimsData) {
        claimsData = data
        val container = binding.contentContainer
        container.removeAllViews()
        fun line(text: CharSequence, onClick: View.OnClickListener) =
            TextView(requireContext()).apply {
                this.text = text
                setPadding(0, 8, 0, 8)
                setOnClickListener(onClick)
                container.addView(this)
            }
        val deceased = (viewModel.validationState as? PersonDetails)?.fullName ?: getString(R.string.funeralClaims_confirmation_stillborn)
        line(getString(R.string.funeralClaims_confirmation_deceased, deceased), ConfirmationClickListener(this, 0))
        line(
            getString(R.string.funeralClaims_confirmation_bank, viewModel.bankDetails.bank?.name.orEmpty(), viewModel.bankDetails.accountNumber.orEmpty()),
            ConfirmationClickListener(this, 1)
        )
        line(
            resources.getQuantityString(R.plurals.funeralClaims_confirmation_documents, viewModel.portfolioBanks.size, viewModel.portfolioBanks.size),
            ConfirmationClickListener(this, 2)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.termsAndConditionsCheckBox.text = getString(R.string.funeralClaims_confirmation_terms)
        binding.termsAndConditionsCheckBox.optional = false
        binding.termsAndConditionsCheckBox.setOnClickListener(ConfirmationClickListener(this, 3))
        binding.primaryButton.setOnClickListener(ConfirmationClickListener(this, 4))
        termsViewModel.launch { TermsLatestCoroutine(termsViewModel).invoke() }
        termsViewModel.termsResult.observe(viewLifecycleOwner) {
            // A submit pressed before the terms had loaded goes on once they are.
            if (it?.value != null && submitAttempts > 0 && !claimLaunched && submissionViewModel.submitResult.value == null) submitClaim()
        }
        submissionViewModel.submitResult.observe(viewLifecycleOwner) { if (it != null) showResult(it.isSuccess) }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        /** Kept for the click listener's reflective property lookups; this screen delegates none. */
        @JvmField
        val bindingDelegates: Array<KProperty<*>> = emptyArray()
    }
}
