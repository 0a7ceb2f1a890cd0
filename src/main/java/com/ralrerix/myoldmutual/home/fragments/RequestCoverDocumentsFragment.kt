/*
 * Builds the form for requesting a cover document: a name input, a date input limited to the next
 * 60 days, and radio groups filled from the selected document's form extras. onViewCreated wires
 * the shared products view model, the validator and the text watchers. It then groups the extras
 * by their lowercased group name and fills the vehicle group (only behind a feature flag) and the
 * home content group. The continue button stays disabled until both inputs hold text and the
 * request in the activity-scoped journey view model has a selected asset id.
 */
package com.ralrerix.myoldmutual.home.fragments

import android.os.Bundle
import android.text.Editable
import android.util.TypedValue
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentContractDocumentsRequestBinding
import com.ralrerix.myoldmutual.home.model.ContractDocument
import app.budgeting.contract.NavigateToContractDetail
import app.budgeting.contract.RequestCoverClickListener
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.isFeatureEnabled
import app.feedback.ScreenTrackable
import app.validation2.TextMatchValidator
import home.viewmodel.ContractDocumentsJourneyViewModel
import app.interop.makeFocusable
import app.listeners.SimpleTextWatcher
import java.time.LocalDate

class RequestCoverDocumentsFragment : Fragment(R.layout.fragment_contract_documents_request),
    ScreenTrackable {
    internal val binding by viewBinding<FragmentContractDocumentsRequestBinding>()
    override val screenName: String = "contractDocuments_requestCoverLetter"
    internal val viewModel: ContractDocumentsJourneyViewModel by activityViewModels()
    /**
     * Read from the view model on every access rather than cached, so it reflects the request
     * object the view model holds at that moment.
     */
    private val policyValues get() = viewModel.request

    /**
     * Enable or disable the button based on the state of the form inputs.
     */
    internal fun updateContinueButton() = with(binding) {
        // selectedAssetId is not watched, so changing it does not re-run this check; code that
        // sets it must call this function again for the button to follow.
        continueButton.isEnabled =
            !nameInput.text.isNullOrBlank() &&
            !dateInput.text.isNullOrBlank() &&
            !policyValues.selectedAssetId.isNullOrEmpty()
    }

    /**
     * Re-evaluates the continue button whenever an input changes.
     */
    private val textWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(editable: Editable?) = updateContinueButton()
    }

    /**
     * Runs after onViewCreated, where makeFocusable has already been applied to the root, so the
     * request can succeed and neither input holds focus when the screen is shown.
     */
    override fun onResume() {
        super.onResume()
        // Moves focus to the root layout.
        binding.layoutRoot.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getProductsViewModel().setup(showShare = true, addHeadCallback = true)
        getProductsViewModel().setToolbarVisible(true)
        // Replaces any handler installed on the shared products view model, so the navigation
        // action now refers to this fragment.
        getProductsViewModel().navigateToContractDetail =
            NavigateToContractDetail(this)
        trackScreen(this)
        binding.continueButton.setOnClickListener(RequestCoverClickListener(this, 0))
        // Both inputs share one watcher, so an edit to either re-evaluates the same three
        // conditions.
        binding.nameInput.addTextWatcher(textWatcher)
        binding.dateInput.addTextWatcher(textWatcher)

        // Names of 2 to 48 characters, starting and ending with a letter.
        binding.nameInput.setValidator(
            TextMatchValidator("^(?=.{2,48}\$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)\$"),
            null
        )

        // The window is fixed from the device date when the view is created, so a screen left open
        // past midnight keeps the earlier range.
        LocalDate.now().let { today ->
            val sixtyDaysFromNow = today.plusDays(60)
            binding.dateInput.setDateRange(today, sixtyDaysFromNow)
        }

        // Requires an earlier step to have set selectedDocument; if it is null the !! throws and
        // the screen cannot be built.
        val selectedDocument = viewModel.selectedDocument!!
        val extras = selectedDocument.extras
        val form = extras.mapNotNull { it as? ContractDocument.Extra.FormExtra }
        // Extras whose group is null are keyed as "null", because toString on a null String? gives
        // that text, so they match neither key looked up below; a group of "Home Content" becomes
        // "home content" and matches.
        val formsByCategory = form.groupBy { it.group?.lowercase().toString() }
        // When the flag is off, the vehicle group and its heading are not touched and keep the
        // visibility set in the layout.
        if (isFeatureEnabled("omi_insureDocuments_motor")) {
            populateRadioGroup(
                this,
                binding.vehicleCoverRadioGroup,
                binding.vehicleCoverRadioGroupHeading,
                formsByCategory["vehicle cover"]
            )
        }
        val homeContentList = formsByCategory["home content"]
        populateRadioGroup(
            this,
            binding.homeCoverRadioGroup,
            binding.homeContentRadioGroupHeading,
            homeContentList
        )
        // The watchers fire only on later edits, so this call sets the button's initial state from
        // whatever the inputs and request already hold.
        updateContinueButton() // check to see if we can enable the continue button yet.
        binding.layoutRoot.makeFocusable()
    }

    /**
     * The helper takes the fragment as an argument because a companion object has no instance of
     * its own.
     */
    private companion object {
        /**
         * Shows the group and its heading only when there are extras, adding a radio button for each.
         */
        fun populateRadioGroup(
            fragment: RequestCoverDocumentsFragment,
            radioGroup: RadioGroup,
            heading: TextView,
            extras: List<ContractDocument.Extra.FormExtra>?
        ) {
            // A missing group key (null) and an empty list are treated alike: both hide the group
            // and its heading.
            val hasExtras = !extras.isNullOrEmpty()
            radioGroup.visibility = if (hasExtras) View.VISIBLE else View.GONE
            heading.visibility = if (hasExtras) View.VISIBLE else View.GONE

            if (!hasExtras) return
            // Safe to assert here because the early return above has already left for null or
            // empty input.
            requireNotNull(extras).forEach { extra ->
                val view = AppCompatRadioButton(
                    fragment.requireContext(),
                    null,
                    R.attr.omRadioButtonStyle
                )
                // Holds the small text size dimension in pixels, which is why setTextSize below
                // uses COMPLEX_UNIT_PX rather than sp.
                val padding =
                    view.resources.getDimension(R.dimen.text_small)
                val radioTextColor = ContextCompat.getColor(view.context, R.color.onyx)
                // RadioGroup tracks its single checked child by view id, so each generated button
                // needs a unique id.
                view.id = View.generateViewId()
                view.text = extra.name
                // The extra is stored on the view so a click handler can read it back from the
                // clicked button.
                view.tag = extra
                view.setTextColor(radioTextColor)
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding)
                view.setOnClickListener(RequestCoverClickListener(fragment, 1))
                radioGroup.addView(view)
            }
        }
    }
}
