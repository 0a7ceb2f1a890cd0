/*
 * Shows a step where the user splits percentages across beneficiaries. When the beneficiary list
 * changes, onBeneficiariesChanged works out default shares, rebuilds one card per beneficiary and
 * then refreshes the running total and the even-split checkbox. Both of those read current
 * percentages from quoteViewModel, so shares must be filled before they run. Continue and checkbox
 * clicks go to BeneficiarySplitClickListener. It calls back into the public methods here to
 * recheck totals and single entries.
 */
package com.ralrerix.myoldmutual.fenvirio.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.fragment.ext.getColorHex
import app.fragment.ext.getFormattedText
import app.fragment.ext.getStyledText
import app.interop.makeFocusable
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentFenvirioApplicationBeneficiarySplitBinding
import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary
import fenvirio.listeners.BeneficiaryCardFactory
import fenvirio.listeners.BeneficiarySplitClickListener
import fenvirio.listeners.FenviRioApplicationFragment
import renteto.SplitItemView
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions

class ApplicationBeneficiarySplitFragment : FenviRioApplicationFragment(R.layout.fragment_fenvirio_application_beneficiary_split) {

    // The binding's "bind" function is looked up by name
    @Suppress("UNCHECKED_CAST")
    val binding: FragmentFenvirioApplicationBeneficiarySplitBinding by FragmentViewBindingDelegate(
        FragmentFenvirioApplicationBeneficiarySplitBinding::class.functions.find { it.name == "bind" }
            as? KFunction<FragmentFenvirioApplicationBeneficiarySplitBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    override val screenName = "fenvirioApplication_beneficiarySplit"


    override fun getStepNumber() = 4


    var shares: List<Int> = emptyList()
    var beneficiaryViews: List<SplitItemView> = emptyList()

    override fun onBeneficiariesChanged(beneficiaries: List<Beneficiary>) {
        // For three beneficiaries, equalShare is 33 and remainder is 1, so shares becomes [34, 33,
        // 33].
        val equalShare = 100 / beneficiaries.size
        val remainder = 100 - (equalShare * beneficiaries.size)

        // The first beneficiary gets the equal share plus the remainder that an even split
        // leaves over; the others get the equal share.
        shares =
            beneficiaries.mapIndexed { index, _ -> if (index == 0) equalShare + remainder else equalShare }

        val viewFactory = BeneficiaryCardFactory(this)
        val inflater = LayoutInflater.from(requireContext())

        val container: ViewGroup? = binding.beneficiariesContainer
        // Old cards are cleared first so repeated calls do not stack cards on top of earlier ones.
        container?.removeAllViews()
        beneficiaryViews = List(beneficiaries.size) { index ->
            val view = viewFactory(beneficiaries[index])
            container?.addView(view)
            view
        }

        // The error is suppressed here, so a fresh list never opens with the total shown in red.
        updateTotalPercentage(true)
        updateSelectAllState()
    }

    override fun onResume() {
        super.onResume()
        // This works because layoutRoot was made focusable in onViewCreated.
        binding.layoutRoot.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.heading.text = getStyledText(R.string.fenvirio_heading_applicationBeneficiarySplit)

        binding.layoutRoot.makeFocusable()
        binding.continueButton.setOnClickListener(BeneficiarySplitClickListener(this, 0))
        binding.evenSplitCheckbox.setOnClickListener(BeneficiarySplitClickListener(this, 1))
    }


    // Checked while every beneficiary still holds its initial share
    internal fun updateSelectAllState() {
        // shares is read by position, so the view model list must not be longer than shares or the
        // lookup throws.
        binding.evenSplitCheckbox.isChecked =
            quoteViewModel.application.beneficiaries.withIndex().all { indexedValue ->
                indexedValue.value.percentage == shares[indexedValue.index]
            }
    }

    fun updateTotalPercentage(suppressError: Boolean) {
        val total = quoteViewModel.application.beneficiaries.sumOf { it.percentage }
        val isCorrectTotal = total == 100

        // With a total of 90 and no suppression, the text turns red and the error view shows. A
        // total of exactly 100 never shows the error.
        val showError = !suppressError && !isCorrectTotal
        val colorRes = if (showError) R.color.red else R.color.grey_brownish
        val colorResHex = getColorHex(colorRes)
        val formattedText = getFormattedText(
            R.string.fenvirio_label_beneficiariesSplitTotal,
            colorResHex,
            total
        )
        binding.percentageTotal.text = formattedText
        binding.percentageTotalError.isVisible = showError
    }

    fun validateBeneficiary(itemView: SplitItemView): Boolean {
        // Empty input is passed to the validator as an empty string.
        val isValid = itemView.validator.validate(itemView.input.getTextString().orEmpty())

        if (!isValid)
            // Only a lastResult of 3 gives the too-high message. Any other failing result is
            // reported as too low.
            itemView.setError(
                if (itemView.validator.lastResult == 3)
                    R.string.fenvirio_error_beneficiariesSplitTooHigh
                else
                    R.string.fenvirio_error_beneficiariesSplitTooLow
            )
        else
            itemView.clearError()

        return isValid
    }
}
