/*
 * Shows the replacement policy step, whose heading and texts come from reference data, with a
 * radio group and buttons handled by shared listener classes. The scroll position is kept across
 * pause and resume by saving it in onPause and setting it back in onResume.
 */
package com.ralrerix.myoldmutual.fenvirio.fragments

import android.os.Bundle
import android.view.View
import fenvirio.listeners.QuoteFragmentBase
import fenvirio.listeners.ReplacementPolicyClickListener
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.databinding.FragmentFenvirioReplacementPolicyBinding
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioQuoteReferenceData
import com.ralrerix.myoldmutual.R
import androidx.core.text.HtmlCompat
import app.feedback.setDetachCallback
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import app.ui.CheckedChangeListener

class QuoteReplacementPolicyFragment : QuoteFragmentBase(R.layout.fragment_fenvirio_replacement_policy) {

    // the binding's static "bind" function is looked up by name
    val binding by FragmentViewBindingDelegate(
        (FragmentFenvirioReplacementPolicyBinding::class.staticFunctions.firstOrNull { it.name == "bind" } as? KFunction<FragmentFenvirioReplacementPolicyBinding>)
            ?: throw NoSuchMethodException("No 'bind' function available to invoke."),
    )

    override val screenName: String = "fenvirioApplication_replacementPolicy"
    /**
     * Follows the quote confirmation screen, which is step 1.
     */
    override fun getStepNumber(): Int = 2

    /**
     * Starts at 0, so the first resume leaves the view at the top.
     */
    private var savedScrollY = 0

    override fun onPause() {
        super.onPause()
        savedScrollY = binding.replacementPolicyScrollView.scrollY
    }

    override fun onResume() {
        super.onResume()
        setDetachCallback(true)
        // The view is assumed to keep its content across the pause, since the position is set
        // directly without waiting for layout.
        binding.replacementPolicyScrollView.scrollY = savedScrollY
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener receives the fragment, so it can act on this screen when the choice
        // changes.
        binding.radioGroup.setOnCheckedChangeListener(CheckedChangeListener(this))
        // Index 0 is continue and 1 is call me back, which lets one listener class handle both.
        binding.continueButton.setOnClickListener(ReplacementPolicyClickListener(this, 0))
        binding.renmeLixButton.setOnClickListener(ReplacementPolicyClickListener(this, 1))
    }

    override fun onReferenceDataLoaded(referenceData: FenviRioQuoteReferenceData) {
        val policies = referenceData.replacementPolicyContent

        // The heading is parsed as HTML in legacy mode, while the prompt and adviser texts are set
        // as plain text.
        binding.replacementPolicyHeading.text = HtmlCompat.fromHtml(policies.onboardingHeader.heading, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.promptMessage.text = policies.onboardingHeader.content

        binding.yesHeading.text = policies.onboardingAdviser.heading
        binding.yesMessage.text = policies.onboardingAdviser.content
    }

}
