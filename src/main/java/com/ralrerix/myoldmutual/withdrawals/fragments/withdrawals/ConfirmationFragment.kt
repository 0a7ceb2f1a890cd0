package com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import viewmodel.termsandconditions.StateResetViewModel
import app.withdrawals.SubmissionViewModel
import app.withdrawals.TermsAndConditionsViewModel
import app.withdrawals.ui.WithdrawalClickListener
import app.formatting.toCurrency
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentWithdrawalsConfirmationBinding
import home.viewmodel.ContractViewModel
import kotlin.reflect.KProperty
import loading.LoaderHolder
import withdrawal.journey.WithdrawalJourneyData

/**
 * The last withdrawal step: a summary of the journey (plans, amounts, bank account, documents) with
 * edit links, the terms to accept and the submit button. A successful submission shows the
 * success content and returns to the contract.
 */
class ConfirmationFragment : WithdrawalsFragment(R.layout.fragment_withdrawals_confirmation) {

    val binding: FragmentWithdrawalsConfirmationBinding by viewBinding()

    private val submissionViewModel by viewModels<SubmissionViewModel>()

    private val termsViewModel by viewModels<TermsAndConditionsViewModel>()

    val contractViewModel = activityViewModels<ContractViewModel>()

    /** The terms checkbox's state: accepted, and the version shown. */
    val termsState: StateResetViewModel by activityViewModels()

    fun getVersion(): Int? = termsViewModel.termsResult.value?.value?.version

    /** How often submit was pressed on this screen. */
    @JvmField
    var submitCount = 0

    override val screenName: String = "disinvestment_confirmation"

    override fun createAnimators() {
        animateViews(introAnimator, binding.contentContainer, binding.termsAndConditionsCheckBox, binding.primaryButton)
    }

    /** The HTTP status of the last submission, null before one was made. */
    fun getSubmissionStatus(): Int? = submissionViewModel.submissionResult.value?.code

    fun getWithdrawalDetails(): WithdrawalJourneyData = viewModel.journeyData

    /** Sends the journey with the latest terms' version as the accepted one. */
    fun submitWithdrawal() {
        submissionViewModel.submitTransaction(
            termsViewModel.termsResult.value?.value?.version,
            viewModel.withdrawalsData?.policyData,
            viewModel.journeyData,
            viewModel.journeyData.bankValidationResponse
        )
    }

    /** Shows the outcome of the last submission: the success content, or an error. */
    fun showSubmissionResult() {
        LoaderHolder.loader.hide()
        val result = submissionViewModel.submissionResult.value ?: return
        val success = viewModel.screenContent?.successScreenData
        if (result.isSuccess) {
            alertDialog?.dismiss()
            alertDialog = AlertDialog.Builder(requireContext())
                .setTitle(success?.header?.joinToString("\n"))
                .setMessage(success?.content?.joinToString("\n"))
                .setCancelable(false)
                .setPositiveButton(R.string.button_close) { _, _ ->
                    (contractViewModel.value).reset()
                    viewModel.reset()
                    findNavController().popBackStack(R.id.contractDetailFragment, false)
                }
                .create().also { it.show() }
        } else {
            alertDialog?.dismiss()
            alertDialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.bannerError_serviceUnavailable)
                .setPositiveButton(R.string.button_close, null)
                .create().also { it.show() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSummary()
        binding.termsAndConditionsCheckBox.text = getString(R.string.withdrawals_confirmation_terms)
        binding.termsAndConditionsCheckBox.optional = false
        binding.termsAndConditionsCheckBox.setOnClickListener(WithdrawalClickListener(this, 0))
        binding.primaryButton.setOnClickListener(WithdrawalClickListener(this, 1))
        termsViewModel.getLatest()
        submissionViewModel.submissionResult.observe(viewLifecycleOwner) { if (it != null) showSubmissionResult() }
        introAnimator.start()
    }

    /** One line a fact of the journey; a tap on a bank or documents line goes back to edit it. */
    private fun bindSummary() {
        val journey = viewModel.journeyData
        val container = binding.contentContainer
        container.removeAllViews()
        fun line(text: CharSequence, onClick: View.OnClickListener? = null) =
            TextView(requireContext()).apply {
                this.text = text
                setPadding(0, 8, 0, 8)
                onClick?.let { setOnClickListener(it) }
                container.addView(this)
            }
        line(getString(R.string.withdrawals_confirmation_policy, journey.policyName.orEmpty(), journey.policyNumber.orEmpty()))
        journey.products.forEach { product ->
            val type = viewModel.findOptionForProduct(product)
            line(getString(
                R.string.withdrawals_confirmation_product,
                product.name,
                type?.let { getString(it.displayNameRes) }.orEmpty(),
                product.withdrawalAmount?.toCurrency(requireContext())?.decoratedValue.orEmpty()
            ))
        }
        val bank = journey.bankDetails
        line(
            getString(R.string.withdrawals_confirmation_bank, bank.bank?.name.orEmpty(), bank.accountNumber.orEmpty()),
            WithdrawalClickListener(this, 2)
        )
        if (journey.uploadedDocuments.isNotEmpty()) {
            line(
                resources.getQuantityString(
                    R.plurals.withdrawals_confirmation_documents,
                    journey.uploadedDocuments.sumOf { it.getDocuments().size },
                    journey.uploadedDocuments.sumOf { it.getDocuments().size }
                ),
                WithdrawalClickListener(this, 4)
            )
        }
    }

    private fun findNavController() = androidx.navigation.fragment.NavHostFragment.findNavController(this)

    companion object {
        /** Kept for the click listener's reflective property lookups; this screen delegates none. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }
}
