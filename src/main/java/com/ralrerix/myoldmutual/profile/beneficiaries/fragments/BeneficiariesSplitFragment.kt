/*
 * Lets the user divide share percentages among the beneficiaries not marked for deletion, accept
 * the terms and submit. When beneficiaries load, the fragment builds one input view per
 * beneficiary and computes an even-split target for each position. Those targets decide whether
 * the even-split checkbox is ticked. validateSplit, updateSharePercentage and updateTotals handle
 * a single edited value, its change marker and the running total. Submitting fetches the latest
 * terms with submitPending set; the terms observer stores acceptance and version in the
 * activity-scoped StateResetViewModel and only then calls submitChanges, whose result reaches
 * loaderStatusObserver.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.feedback.ModalFragment
import app.feedback.SmartBindingGroup
import app.result.ResourceObserver
import app.result.StatusObserver
import app.interop.createCombinedLiveData
import app.interop.makeFocusable
import app.fragment.ext.getColorHex
import app.fragment.ext.getFormattedText
import app.fragment.ext.getStyledText
import app.feedback.showInfoFeedback
import app.formatting.formatAmount
import loading.LoaderHolder
import app.profile.viewmodel2.ReferenceDataViewModel
import app.profile.viewmodel2.SubmissionViewModel
import app.profile.viewmodel2.TermsAndConditionsViewModel
import app.profile.viewmodel2.getLatest
import app.listeners.CheckedChangeHandler
import beneficiaries.BeneficiariesSplitClickListener
import beneficiaries.SplitInputFactory
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentBeneficiariesSplitBinding
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryAction as BeneficiaryUpdateAction
import app.beneficiaries.ui.BeneficiarySplitItemView
import app.beneficiaries.ui.BeneficiarySplitItemView.PercentageValidator
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.full.declaredFunctions
import viewmodel.termsandconditions.StateResetViewModel
import com.ralrerix.myoldmutual.R

class BeneficiariesSplitFragment : BeneficiaryFragment(R.layout.fragment_beneficiaries_split) {

    /**
     * The generated binding's bind function is found by reflection while the fragment is
     * constructed, so if it is missing, construction fails with NoSuchMethodException.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: FragmentBeneficiariesSplitBinding by FragmentViewBindingDelegate(
        FragmentBeneficiariesSplitBinding::class.declaredFunctions.find { it.name == "bind" }
                as? KFunction<FragmentBeneficiariesSplitBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    override val screenName = "beneficiaries_split"
    /**
     * This is activity-scoped, so terms acceptance and version are shared with other fragments of
     * the same activity, unlike the fragment-scoped submission and terms view models.
     */
    val stateResetViewModel by activityViewModels<StateResetViewModel>()
    /**
     * Holds the even-split target for each position in beneficiaries and is set together with that
     * list, which updateEvenSplitCheckbox indexes in step with.
     */
    var splitValues: List<BigDecimal> = emptyList()
    internal val submissionViewModel by viewModels<SubmissionViewModel>()
    internal val termsViewModel by viewModels<TermsAndConditionsViewModel>()
    var itemViews: List<BeneficiarySplitItemView> = emptyList()
    var beneficiaries = listOf<Beneficiary>()
    /**
     * Set only while a submit waits for the terms request, so terms fetched by onPause trigger no
     * submission.
     */
    private var submitPending = false

    val termsVersion: Int?
        get() = stateResetViewModel.version

    /** The names the checked-change handler of the terms box uses. */
    val splitViewModel: StateResetViewModel get() = stateResetViewModel
    val splitVersion: Int? get() = termsVersion
    val splitBinding: FragmentBeneficiariesSplitBinding get() = binding

    /**
     * Binds both observers to the view lifecycle; it must be created in onViewCreated or later,
     * since viewLifecycleOwner is unavailable before the view exists.
     */
    inner class StateCollector : SmartBindingGroup(
        viewLifecycleOwner,
        loaderStatusObserver.createCombinedLiveData(submissionViewModel.statusLiveData),
        submitStatusObserver.createCombinedLiveData(termsViewModel.termsLiveData)
    )

    override fun onBeneficiariesLoaded(beneficiaries: List<Beneficiary>) {
        /**
         * Beneficiaries marked for deletion take no share and get no input view.
         */
        this.beneficiaries = beneficiaries
            .filter { it.updateAction != BeneficiaryUpdateAction.DELETE }
            .sortedBy { it.sortingKey }
        val size = this.beneficiaries.size
        val max = MAX_SPLIT
        /**
         * With no beneficiaries left (all deleted) there is nothing to split. The quotient is
         * truncated to a whole number, e.g. a maximum of 100 over 3 beneficiaries gives 33 each.
         */
        val evenSplit = if (size == 0) BigDecimal.ZERO
            else max.divide(BigDecimal.valueOf(size.toLong()), RoundingMode.DOWN).setScale(0, RoundingMode.DOWN)
        /**
         * For example, with a maximum of 100 and 3 beneficiaries, 99 is distributed, so the first
         * gets 100 - 99 + 33 = 34 and the split is 34, 33, 33.
         */
        val distributed = evenSplit.multiply(BigDecimal(size))
        // The remainder of an uneven split goes to the first beneficiary
        val firstSplit = if (distributed < max) max.subtract(distributed).add(evenSplit).setScale(0) else evenSplit

        splitValues = this.beneficiaries.mapIndexed { i, _ ->
            if (i == 0) firstSplit else evenSplit
        }

        val context = requireContext()
        val factory = SplitInputFactory(this)
        val inflater = LayoutInflater.from(context)
        /**
         * Cleared first so that a repeated load does not append a second set of inputs.
         */
        binding.beneficiariesContainer.removeAllViews()
        itemViews = this.beneficiaries.map { beneficiary ->
            val inputView = factory(beneficiary)
            binding.beneficiariesContainer.addView(inputView)
            inputView
        }
        binding.submitButton.isEnabled = beneficiariesViewModel.canSubmit()
        /**
         * Passing true keeps the total neutral and the error hidden even when the loaded shares do
         * not add up.
         */
        updateTotals(true)
        updateEvenSplitCheckbox()
    }

    fun updateEvenSplitCheckbox() {
        // Uses BigDecimal equals, which also compares scale, so 33 and 33.00 do not match; an
        // empty list leaves the box checked.
        binding.evenSplitCheckbox.isChecked = beneficiaries.withIndex().all { (i, beneficiary) ->
            beneficiary.sharePercentage == splitValues[i]
        }
    }

    fun updateTotals(initial: Boolean = false) {
        val total = beneficiaries.fold(BigDecimal.valueOf(0)) { acc, n -> acc.add(n.sharePercentage) }
        // setScale without a rounding mode throws ArithmeticException if any share has more than
        // two decimal places.
        val finalTotal = total.setScale(2)
        // compareTo ignores scale, so 100.00 matches a maximum of 100; shares of 34, 33 and 30
        // give 97.00, red text and a visible error.
        val requireTotal = initial || finalTotal.compareTo(MAX_SPLIT) == 0
        val color = getColorHex(if (requireTotal) R.color.grey_brownish else R.color.red)
        binding.percentageTotal.text = getFormattedText(
            R.string.beneficiariesSplit_label_beneficiariesSplitTotal, color, finalTotal.formatAmount()
        )
        binding.percentageTotalError.isVisible = !requireTotal
        binding.submitButton.isEnabled = beneficiariesViewModel.canSubmit()
    }

    fun submitChanges() {
        // termsVersion is read from the shared state, which submitStatusObserver sets just before
        // calling this.
        submissionViewModel.submit(
            termsVersion.toString(),
            productViewModel.selectedProduct?.policyNumber ?: "",
            productCode,
            beneficiariesViewModel.beneficiaries
        )
    }

    /** Fetches the latest terms; their observer then stores the version and submits. */
    fun fetchLatestTerms() {
        termsViewModel.log("Getting latest beneficiaries terms and conditions...")
        submitPending = true
        termsViewModel.launchRequest { termsViewModel.getLatest() }
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        // Lets the root take focus in onStop, which pulls focus away from the inputs.
        binding.layoutRoot.makeFocusable()
        // Each control gets its own listener with a distinct index: 0 for the even split, 1 for
        // the terms box and 2 for submit.
        binding.evenSplitCheckbox.setOnClickListener(BeneficiariesSplitClickListener(this, 0))
        binding.termsAndConditionsCheckBox.setOnClickListener(BeneficiariesSplitClickListener(this, 1))
        binding.submitButton.setOnClickListener(BeneficiariesSplitClickListener(this, 2))
        binding.termsAndConditionsCheckBox.setOnCheckedChangeListener(CheckedChangeHandler(this))
        StateCollector().onFetchEnd()
    }

    override fun onStop() {
        super.onStop()
        binding.layoutRoot.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Restores the box from the shared acceptance flag, which onPause resets.
        binding.termsAndConditionsCheckBox.setChecked(stateResetViewModel.accepted)
    }

    override fun onPause() {
        super.onPause()
        stateResetViewModel.reset()
        // Refetches the terms without setting submitPending, so the result submits nothing.
        termsViewModel.launchRequest { termsViewModel.getLatest() }
    }

    fun validateSplit(input: BeneficiarySplitItemView): Boolean {
        val validated = input.input.isValid()
        if (!validated) {
            input.setError(
                when (input.validator.validationResult) {
                    PercentageValidator.INDIVIDUAL_LIMIT_ERROR -> R.string.fenvirio_error_beneficiariesSplitTooHigh
                    PercentageValidator.INDIVIDUAL_MIN_ERROR -> R.string.fenvirio_error_beneficiariesSplitTooLow
                    else -> R.string.fenvirio_error_beneficiariesSplitNotInteger
                }
            )
        } else {
            input.hideError()
        }
        return validated
    }

    fun updateSharePercentage(beneficiary: Beneficiary, newValue: BigDecimal) {
        beneficiary.sharePercentage = newValue
        // An edited share clears the marker of a pre-existing beneficiary and gives UPDATE to a
        // new one that has no marker; a new one that already has a marker keeps it.
        val isPreviouslyExisting = beneficiariesViewModel.originalBeneficiaries.contains(beneficiary)
        when {
            !isPreviouslyExisting && beneficiary.updateAction == null -> beneficiary.updateAction = BeneficiaryUpdateAction.UPDATE
            isPreviouslyExisting -> beneficiary.updateAction = null
        }
    }

    private val loaderStatusObserver = StatusObserver {
        if (it.isSuccessful) {
            beneficiariesViewModel.clearState()
            // Declared before the config so that the Done button lambda can dismiss the modal,
            // which is assigned only after show returns.
            var modal: ModalFragment? = null
            val config = ModalFragment.Config(ThemeMode.LIGHT, ThemeMode.LIGHT).apply {
                icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_modal_success)
                primaryGravity = Gravity.CENTER_HORIZONTAL
                heading = getStyledText(R.string.beneficiaries_successModal_heading)
                primaryContent = getString(R.string.beneficiaries_successModal_primaryContent)
                secondaryGravity = Gravity.CENTER_HORIZONTAL
                secondaryContent = getString(R.string.beneficiaries_successModal_secondaryContent)
                setPrimaryButton(getString(R.string.button_done)) {
                    modal?.dismiss()
                    navigateToLanding()
                }
            }
            modal = ModalFragment.show(requireActivity(), childFragmentManager, config)
        } else {
            showInfoFeedback(R.string.bannerError_serviceUnavailable)
        }
        // Runs for success and failure alike.
        LoaderHolder.hide()
    }

    private val submitStatusObserver = ResourceObserver<TermsAndConditions> {
        when (it.isError()) {
            true -> {
                // Clearing the flag on error means a later successful terms fetch will not submit.
                submitPending = false
                showInfoFeedback(R.string.bannerError_serviceUnavailable)
                LoaderHolder.hide()
            }
            else -> if (submitPending) {
                submitPending = false
                // The version must be stored before submitChanges, which reads it through
                // termsVersion.
                with(stateResetViewModel) { accepted = true; version = it.requireValue().version; submitChanges() }
            }
        }
    }

    public companion object {
        /**
         * The total that every split must reach; both the even-split calculation and the total
         * check use it.
         */
        val MAX_SPLIT: BigDecimal = ReferenceDataViewModel.HUNDRED

        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }
}
