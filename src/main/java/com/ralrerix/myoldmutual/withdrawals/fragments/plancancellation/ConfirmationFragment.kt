/*
 * onViewCreated sets up the terms checkbox and the submit button with
 * PlanCancellationClickListener indices 3 and 4. It then requests the latest terms and observes
 * the submission result. bindPlanCancellationData rebuilds the summary lines, three of which get
 * edit listeners with indices 0 to 2. submit shows the loader and sends the terms version, policy
 * data, journey data and bank validation response to SubmissionViewModel. Each non-null result
 * hides the loader and replaces any open dialog with either the success content or a service
 * error.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import viewmodel.termsandconditions.StateResetViewModel
import androidx.navigation.fragment.NavHostFragment
import app.withdrawal.PlanCancellationClickListener
import app.withdrawals.SubmissionViewModel
import app.withdrawals.TermsAndConditionsViewModel
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentWithdrawalsConfirmationBinding
import com.ralrerix.myoldmutual.withdrawals.model.PlanCancellationData
import home.viewmodel.ContractViewModel
import kotlin.reflect.KProperty
import loading.LoaderHolder
import withdrawal.journey.WithdrawalJourneyData

/**
 * The last plan cancellation step: what is cancelled and where the money is paid, with edit links,
 * the cancellation terms and the submit button. A successful submission shows the success content and
 * returns to the contract.
 */
class ConfirmationFragment : PlanCancellationFragment(R.layout.fragment_withdrawals_confirmation) {

    val binding: FragmentWithdrawalsConfirmationBinding by viewBinding()

    /**
     * Scoped to this fragment, so a new screen instance starts with no submission or terms result.
     */
    private val submissionViewModel by viewModels<SubmissionViewModel>()

    private val termsViewModel by viewModels<TermsAndConditionsViewModel>()

    /**
     * Kept as the Lazy itself rather than delegated, so reading it needs .value. It is shared with
     * the activity.
     */
    val viewModelLazy = activityViewModels<ContractViewModel>()

    /** The terms checkbox's state: accepted, and the version shown. */
    val termsState: StateResetViewModel by activityViewModels()

    /**
     * Null until the terms have loaded, or when the loaded result holds no value.
     */
    fun getVersion(): Int? = termsViewModel.termsResult.value?.value?.version

    /** How often submit was pressed on this screen. */
    @JvmField
    var attemptCount = 0

    override val screenName: String = "cancellation_confirmation"

    /**
     * Passes the summary, the checkbox and the button to the intro animator, in that order.
     */
    override fun createAnimators() {
        animateViews(introAnimator, binding.contentContainer, binding.termsAndConditionsCheckBox, binding.primaryButton)
    }

    /** The HTTP status of the last submission, null before one was made. */
    fun getRetryCount(): Int? = submissionViewModel.submissionResult.value?.code

    fun getRequestData(): WithdrawalJourneyData = viewModel.journeyData

    /** Sends the cancellation with the latest terms' version as the accepted one. */
    fun submit() {
        // Shown here and hidden again in showSubmissionResult once a non-null result arrives.
        LoaderHolder.loader.show()
        // The version is null if the terms have not loaded yet. The policy data is null when there
        // is no plan cancellation data. Both are passed as they are.
        submissionViewModel.submitTransaction(
            termsViewModel.termsResult.value?.value?.version,
            viewModel.getPlanCancellationData()?.policyData,
            viewModel.journeyData,
            viewModel.journeyData.bankValidationResponse
        )
    }

    /**
     * Runs for each non-null result. It returns early if the result has become null by the time it
     * is read.
     */
    private fun showSubmissionResult() {
        LoaderHolder.loader.hide()
        val result = submissionViewModel.submissionResult.value ?: return
        val success = viewModel.getPlanCancellationData()?.content?.successScreenData
        // Dismissing first keeps at most one result dialog open. The field then holds the new
        // dialog.
        alertDialog?.dismiss()
        alertDialog = if (result.isSuccess) {
            // Header and content lines are joined one per line, and a null success block gives no
            // title or message. Because the dialog is not cancelable, Back and outside taps don't
            // close it, so close is the only way out.
            AlertDialog.Builder(requireContext())
                .setTitle(success?.header?.joinToString("\n"))
                .setMessage(success?.content?.joinToString("\n"))
                .setCancelable(false)
                .setPositiveButton(R.string.button_close) { _, _ ->
                    viewModelLazy.value.reset()
                    viewModel.reset()
                    // Ends the journey: drops its toolbar set-up and gives Back again, whoever holds it.
                    dismissJourney(false)
                    // Pops back to the contract detail destination and keeps that destination on
                    // the stack.
                    NavHostFragment.findNavController(this).popBackStack(R.id.contractDetailFragment, false)
                }
                .create()
        } else {
            // The failure dialog's close button has no action, so the user stays on this screen
            // and can submit again.
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.bannerError_serviceUnavailable)
                .setPositiveButton(R.string.button_close, null)
                .create()
        }.also { it.show() }
    }

    /**
     * Calls super first, then rebuilds the summary. removeAllViews keeps repeated binds from
     * stacking duplicate lines.
     */
    override fun bindPlanCancellationData(data: PlanCancellationData) {
        super.bindPlanCancellationData(data)
        val journey = viewModel.journeyData
        val container = binding.contentContainer
        container.removeAllViews()
        // Each call creates a TextView and appends it to the container, so the lines appear in
        // call order. A click listener is set only when one is given.
        fun line(text: CharSequence, onClick: View.OnClickListener? = null) =
            TextView(requireContext()).apply {
                this.text = text
                // setPadding takes pixels, not dp.
                setPadding(0, 8, 0, 8)
                onClick?.let { setOnClickListener(it) }
                container.addView(this)
            }
        line(getString(R.string.withdrawals_confirmation_policy, data.policyData.policyName, data.policyData.policyNumber))
        // The amount, bank and documents lines get indices 0, 1 and 2, which tell the shared
        // listener which line was tapped.
        line(
            getString(R.string.withdrawals_confirmation_cancellationAmount, data.policyData.cancellationAmount.decoratedValue),
            PlanCancellationClickListener(this, 0)
        )
        line(
            getString(R.string.withdrawals_confirmation_bank, journey.bankDetails.bank?.name.orEmpty(), journey.bankDetails.accountNumber.orEmpty()),
            PlanCancellationClickListener(this, 1)
        )
        // Shown only when documents were uploaded. The count sums every upload's documents, so
        // uploads of 1 and 2 give 3. That number both picks the plural form and fills it in.
        if (journey.uploadedDocuments.isNotEmpty()) {
            line(
                resources.getQuantityString(
                    R.plurals.withdrawals_confirmation_documents,
                    journey.uploadedDocuments.sumOf { it.getDocuments().size },
                    journey.uploadedDocuments.sumOf { it.getDocuments().size }
                ),
                PlanCancellationClickListener(this, 2)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.termsAndConditionsCheckBox.text = getString(R.string.withdrawals_confirmation_terms)
        binding.termsAndConditionsCheckBox.optional = false
        binding.termsAndConditionsCheckBox.setOnClickListener(PlanCancellationClickListener(this, 3))
        binding.primaryButton.setOnClickListener(PlanCancellationClickListener(this, 4))
        // Starts loading the terms. Until they arrive, getVersion and submit see a null version.
        termsViewModel.getLatest()
        // Observed with the view lifecycle, so a dialog is shown only while the view exists. Null
        // results are ignored.
        submissionViewModel.submissionResult.observe(viewLifecycleOwner) { if (it != null) showSubmissionResult() }
        introAnimator.start()
    }

    companion object {
        /** Kept for the click listener's reflective property lookups; this screen delegates none. */
        @JvmField
        val PROPERTIES: Array<KProperty<*>> = emptyArray()
    }
}
