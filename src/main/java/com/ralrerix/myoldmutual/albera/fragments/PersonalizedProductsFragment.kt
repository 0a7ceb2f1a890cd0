/*
 * Shows one personalized solution taken from the fragment arguments: a greeting heading, a
 * greeting message and a card for each of its products. createArguments builds the bundle, and the
 * two lazy properties read its keys back. onViewCreated first sets up the toolbar, title and menu
 * on the shared products view model. It then builds the views from the solution, and builds none
 * if the solution is missing.
 */
package com.ralrerix.myoldmutual.albera.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.animation.StaggeredIntroFragment
import app.albera.clicks.PersonalizedProductSelectAction
import app.albera.clicks.PersonalizedProductsHomeAction
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.renmelix.model.RenmeLixOutcome
import com.ralrerix.myoldmutual.databinding.FragmentAlberaPersonalizedProductsBinding
import com.ralrerix.myoldmutual.albera.model.PersonalizedSolution
import com.ralrerix.myoldmutual.view.TitledInfoCard
import app.fragment.ext.customer
import app.fragment.ext.getProductsViewModel
import app.feedback.ScreenTrackable
import app.localization.Localization
import markup.fromHtml
import markup.toStringOrNull
import markup.toMarkup as applyFormatting
import templates.fillTemplateName
import kotlin.reflect.KFunction

class PersonalizedProductsFragment :
    StaggeredIntroFragment(R.layout.fragment_albera_personalized_products), ScreenTrackable {

    // The binding's static bind function is looked up by name through reflection
    private val binding: FragmentAlberaPersonalizedProductsBinding by FragmentViewBindingDelegate(
        FragmentAlberaPersonalizedProductsBinding::class.members
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentAlberaPersonalizedProductsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    override val screenName = "albeRa_personalizedProducts"

    var renmeLixModel: RenmeLixOutcome? = null

    /**
     * Null when there are no arguments or no "solution" key. The first read happens in
     * onViewCreated.
     */
    private val solution by lazy { arguments?.getParcelable<PersonalizedSolution>("solution") }
    internal val navigatedFromModal by lazy { arguments?.getBoolean("navigatedFromModal", false) ?: false }

    override fun onResume() {
        super.onResume()
        // Started on every resume, not only the first one.
        introAnimator.start()
    }

    override fun createAnimators() {
        animateViews(introAnimator, binding.greetingHeading,
                binding.greetingMessage, binding.productDetailsFlow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackCurrentScreen(this)
        val fromModal = navigatedFromModal
        getProductsViewModel().apply {
            setToolbarVisible(true)
            applyStyling(ThemeMode.LIGHT, true)
            // Only the first character is changed, using the app's localization locale, so
            // "savings plan" becomes "Savings plan". A missing solution or type sets a null title.
            setTitleText(solution?.type?.replaceFirstChar { it.titlecase(Localization.locale) })
            // Both menu flags follow the modal origin: true when opened from a modal, false
            // otherwise.
            updateMenuVisibility(fromModal, fromModal)
            if (fromModal) {
                clearNavigationIcon()
                onHomeAction = PersonalizedProductsHomeAction(this@PersonalizedProductsFragment)
            }
        }
        val solutionData = solution
        if (solutionData != null) {
            // The customer's first name is filled into the greeting template before formatting,
            // and a missing customer passes a null name.
            binding.greetingHeading.text = fillTemplateName(solutionData.greeting, customer?.firstName)!!.formatText(this)
            binding.greetingMessage.text = solutionData.greetingMessage.formatText(this)
            for (relatedProduct in solutionData.products) {
                val card = TitledInfoCard(requireContext(), relatedProduct,
                    onClick = PersonalizedProductSelectAction(this, relatedProduct)).apply {
                        id = View.generateViewId() }
                // With two Int arguments this is ViewGroup.addView(View, width, height), so each
                // card gets width 0 and height WRAP_CONTENT. It joins layoutRoot before
                // productDetailsFlow.
                binding.layoutRoot.addView(card, 0, ViewGroup.LayoutParams.WRAP_CONTENT)
                binding.productDetailsFlow.addView(card)
            }
            // An invisible filler card is added when the number of products is odd
            if (solutionData.products.size and 1 != 0) {
                val filler = TitledInfoCard(requireContext()).apply {
                    inflateLayout(TitledInfoCard.CardStyle.MIDDLE_SPLIT)
                    id = View.generateViewId()
                    // INVISIBLE still takes up space, unlike GONE. With 3 products (3 and 1 is 1)
                    // a fourth, empty card is added; with 4 products none is.
                    visibility = View.INVISIBLE
                }
                binding.layoutRoot.addView(filler, 0, ViewGroup.LayoutParams.WRAP_CONTENT)
                binding.productDetailsFlow.addView(filler)
            }
        }
    }

    companion object {

        /**
         * Parses HTML, converts it back to a String and applies markup with the fragment's
         * context. A null from toStringOrNull gives a null result.
         */
        private fun String?.formatText(context: PersonalizedProductsFragment): CharSequence? =
            fromHtml().toStringOrNull()?.applyFormatting(context.requireContext())

        /**
         * Keys must match the ones the solution and navigatedFromModal properties read.
         */
        fun createArguments(solution: PersonalizedSolution, navigatedFromModal: Boolean = false): Bundle =
            bundleOf("solution" to solution, "navigatedFromModal" to navigatedFromModal)
    }
}
