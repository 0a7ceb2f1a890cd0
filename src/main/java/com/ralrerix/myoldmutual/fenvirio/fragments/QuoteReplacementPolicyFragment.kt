package com.ralrerix.myoldmutual.fenvirio.fragments

import android.os.Bundle
import android.view.View
import fenvirio.listeners.QuoteFragmentBase
import fenvirio.listeners.ReplacementPolicyClickListener
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.databinding.FragmentFenvirioReplacementPolicyBinding
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioQuoteReferenceData
import com.ralrerix.myoldmutual.R
import formatting.toHTML
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import app.ui.CheckedChangeListener

/**
 * Step 2 of the flow. It shows the replacement policy information and disclaimer from reference
 * data, with an agreement checkbox and back and continue buttons.
 */
class QuoteReplacementPolicyFragment : QuoteFragmentBase(R.layout.fragment_fenvirio_replacement_policy) {

    // the binding's static "bind" function is looked up by name
    private val binding by FragmentViewBindingDelegate(
        (FragmentFenvirioReplacementPolicyBinding::class.staticFunctions.firstOrNull { it.name == "bind" } as? KFunction<FragmentFenvirioReplacementPolicyBinding>)
            ?: throw NoSuchMethodException("No 'bind' function available to invoke."),
    )

    override fun getScreenName(): String = "fenvirioApplication_replacementPolicy"
    override fun getStepNumber(): Int = 2

    private var savedScrollY = 0

    /**
     * The scroll position is saved here and applied directly in onResume, without waiting for
     * layout.
     */
    override fun onPause() {
        super.onPause()
        savedScrollY = binding.scrollView.scrollY
    }

    override fun onResume() {
        super.onResume()
        // Any banner is revealed again every time the screen resumes.
        revealBanner()
        binding.scrollView.scrollY = savedScrollY
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.agreeCheckbox.setOnCheckedChangeListener(CheckedChangeListener(this))
        // Index 0 is the back button and 1 is continue, which lets one listener class handle both.
        binding.backButton.setOnClickListener(ReplacementPolicyClickListener(this, 0))
        binding.continueButton.setOnClickListener(ReplacementPolicyClickListener(this, 1))
    }

    override fun onReferenceDataLoaded(referenceData: FenviRioQuoteReferenceData) {
        val policies = referenceData.replacementPolicyBuilder

        // Only the title is rendered as HTML, and the other texts are set as plain text.
        binding.replacementOptionsDescription.text = policies.infoBoxContent.title.toHTML(requireContext())
        binding.description.text = policies.infoBoxContent.description

        binding.acknowledgeDisclaimerHeading.text = policies.disclaimerContent.title
        binding.acknowledgeDisclaimerDescription.text = policies.disclaimerContent.description
    }

}
