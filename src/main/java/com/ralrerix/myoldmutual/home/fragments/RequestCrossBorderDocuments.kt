/*
 * Shows the form for requesting a cross-border document: a country spinner, a start date and an
 * end date. onViewCreated first picks the flag and country-name arrays from the request's isElite
 * value. If the request has no selected asset yet, it defaults that asset to the first extra of
 * the selected document. Both date inputs are limited to the same window, and the continue button
 * depends only on the two dates holding text.
 */
package com.ralrerix.myoldmutual.home.fragments

import app.ui.list.IconTextAdapter
import android.content.res.TypedArray
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRequestCrossBorderDocumentsBinding
import com.ralrerix.myoldmutual.home.model.ContractDocument
import app.budgeting.contract.CrossBorderNavigateToContractDetail
import app.fragment.ext.getProductsViewModel
import app.listeners.ScreenClickListener
import app.feedback.ScreenTrackable
import home.viewmodel.ContractDocumentsJourneyViewModel
import app.listeners.SimpleTextWatcher
import java.time.LocalDate

class RequestCrossBorderDocuments : Fragment(R.layout.fragment_request_cross_border_documents),
    ScreenTrackable {
    val binding by viewBinding<FragmentRequestCrossBorderDocumentsBinding>()
    /**
     * Both lateinit arrays are assigned in onViewCreated before the adapter reads them; reading
     * them earlier throws.
     */
    private lateinit var countryNames: Array<String>
    private lateinit var flags: TypedArray
    override val screenName: String = "contractDocuments_requestCrossBorderLetter"
    private val viewModel: ContractDocumentsJourneyViewModel by activityViewModels()
    val policyValues get() = viewModel.request

    /**
     * Enable or disable the button based on the state of the form inputs.
     */
    private fun updateContinueButton() = with(binding) {
        // Only the two dates are checked; the spinner has no part in enabling the button.
        continueButton.isEnabled =
            !startDate.text.isNullOrBlank() && !endDate.text.isNullOrBlank()
    }

    /**
     * Re-evaluates the continue button whenever an input changes.
     */
    private val textWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(editable: Editable?) = updateContinueButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getProductsViewModel().setup(showShare = true, addHeadCallback = true)
        getProductsViewModel().setToolbarVisible(true)
        getProductsViewModel().navigateToContractDetail =
            CrossBorderNavigateToContractDetail(this)

        // The flag and name arrays are chosen together from the same branch, so the adapter always
        // receives a matching elite or non-elite pair.
        if (policyValues.isElite) {
            flags = resources.obtainTypedArray(R.array.elite_flags)
            countryNames = resources.getStringArray(R.array.elite_countries_array)
        } else {
            flags = resources.obtainTypedArray(R.array.nonelite_flags)
            countryNames = resources.getStringArray(R.array.non_elite_countries_array)
        }

        // Default to the first form extra when nothing is selected yet.
        if (policyValues.selectedAssetId == null) {
            // Requires selectedDocument to be set and to have at least one extra whose first entry
            // is a FormExtra; otherwise the !!, first() or the cast throws.
            viewModel.selectedDocument!!.extras.first().let { firstFormExtra ->
                val redAtomAssetId =
                    (firstFormExtra as ContractDocument.Extra.FormExtra).id.toString()
                policyValues.selectedAssetId = redAtomAssetId
            }
        }
        // The adapter receives the two arrays plus the item layout and the ids of its image and
        // text views.
        binding.countrySpinner.setAdapter(
            IconTextAdapter(
                requireContext(), flags, countryNames,
                R.layout.view_spinner_country_dropdown_item,
                R.id.imageView,
                R.id.textView
            )
        )
        // Both inputs share one watcher, so an edit to either re-runs the check above.
        binding.startDate.addTextWatcher(textWatcher)
        binding.endDate.addTextWatcher(textWatcher)
        val today = LocalDate.now()
        val sixtyDaysFromNow = today.plusDays(60)
        // Both pickers get the same window, from today to 60 days ahead, based on the device date
        // when the view is created.
        binding.startDate.setDateRange(today, sixtyDaysFromNow)
        binding.endDate.setDateRange(today, sixtyDaysFromNow)
        binding.continueButton.setOnClickListener(ScreenClickListener(this))
    }
}
