/*
 * Loads personalized solutions for the current customer. It shows the primary one as a heading,
 * description, image and view-more button, with a card for each other solution. onViewCreated sets
 * up the shared toolbar, then has fetchWithDefaults call getPersonalizedSolutions only while the
 * activity-scoped view model holds no solutions. Results arrive through solutionsObserver, which
 * is attached in onFetchComplete and removed in onFetchFallback. The observer fills the views,
 * adds the cards and then starts the intro animation.
 */
package com.ralrerix.myoldmutual.albera.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import app.animation.StaggeredIntroFragment
import app.albera.clicks.PersonalizedSolutionSelectAction
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.customer.model.SurveyCategory
import com.ralrerix.myoldmutual.databinding.FragmentAlberaPersonalizedSolutionsBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.albera.model.PersonalizedAlbeRa
import com.ralrerix.myoldmutual.view.TitledInfoCard
import app.dialogs.ClickDispatcher
import app.fragment.ext.customer
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.setEndPaddingIfTruncated
import app.feedback.ScreenTrackable
import app.ui.loadImage
import vouchers.ActionClickListener
import markup.fromHtml
import markup.toStringOrNull
import app.result.ResourceObserver
import markup.toMarkup as applyFormatting
import app.solutions.viewmodel.PersonalizedAlbeRaViewModel as PersonalizedSolutionsViewModel
import kotlin.reflect.KFunction

class PersonalizedSolutionsFragment : StaggeredIntroFragment(
    R.layout.fragment_albera_personalized_solutions
), ScreenTrackable, DataFetcher {

    // The binding's static bind function is looked up by name through reflection
    internal val binding: FragmentAlberaPersonalizedSolutionsBinding by FragmentViewBindingDelegate(
        FragmentAlberaPersonalizedSolutionsBinding::class.members
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentAlberaPersonalizedSolutionsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    /**
     * Scoped to the activity, so loaded solutions outlive this fragment and a later instance can
     * skip the fetch.
     */
    private val viewModel by activityViewModels<PersonalizedSolutionsViewModel>()
    override val screenName = "albeRa_personalizedSolutions"
    var albeRa: PersonalizedAlbeRa? = null

    /**
     * Each emission rebuilds the primary-solution views and adds a fresh card for every other
     * solution. A null result value leaves the texts null and adds no cards.
     */
    private val solutionsObserver = ResourceObserver<PersonalizedAlbeRa> { result ->
        albeRa = result.value
        val data = albeRa?.solutions
        val primarySolution = data?.primarySolution
        binding.apply {
            primarySolutionHeading.text = primarySolution?.type.formatText(this@PersonalizedSolutionsFragment)
            primarySolutionDescription.text =
                primarySolution?.description.formatText(this@PersonalizedSolutionsFragment)

            // Deferred until layout, because truncation can only be checked once the description
            // has been measured.
            primarySolutionDescription.doOnLayout {
                primarySolutionDescription.setEndPaddingIfTruncated(
                    R.dimen.margin_large)
            }

            primarySolutionImage.loadImage(primarySolution?.imageUrl)
            viewMoreButton.setOnClickListener(ActionClickListener(primarySolution, this@PersonalizedSolutionsFragment))

            val otherSolutions = data?.otherSolutions
            // The Int arguments are width 0 and height WRAP_CONTENT. Each card gets a generated id
            // before it joins rootLayout and then cardFlow.
            for (card in otherSolutions.orEmpty().map { TitledInfoCard(requireContext(), it,
                onClick = PersonalizedSolutionSelectAction(this@PersonalizedSolutionsFragment, it)) }) {
                card.id = View.generateViewId()
                rootLayout.addView(card, 0, ViewGroup.LayoutParams.WRAP_CONTENT)
                cardFlow.addView(card)
            }
        }
        // Started here rather than on resume, so the intro runs after the data has been bound.
        introAnimator.start()
    }

    companion object {
        /** The binding properties, as the Java click listener reads them. */
        @JvmField val bindingProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()

        private fun String?.formatText(context: PersonalizedSolutionsFragment): CharSequence? =
            fromHtml().toStringOrNull()?.applyFormatting(context.requireContext())

        private val tag = PersonalizedSolutionsFragment::class.simpleName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackCurrentScreen(this)
        getProductsViewModel().apply {
            setToolbarVisible(true)
            updateMenuVisibility(false, false)
            applyStyling(ThemeMode.LIGHT, true)
        }
        binding.viewAllSolutions.setOnClickListener(ClickDispatcher(this))
        // Fetches only when solutions.value is null, as on first entry. When the activity's view
        // model already holds a result, no request is made.
        fetchWithDefaults(fetchData = ::getPersonalizedSolutions,
            shouldFetch = { viewModel.solutions.value == null })
        // This only logs; the fetch above still runs, and getPersonalizedSolutions then sends an
        // empty list.
        if (customer?.filterOfferedSolutionNames(SurveyCategory.OFFERS, SurveyCategory.SALES).isNullOrEmpty()) {
            Log.e(tag, "Screen cannot load, because there are no personalized offers available.")
        }
    }

    private fun getPersonalizedSolutions() {
        // A null customer gives an empty list instead of null.
        val requestedPermissions = customer?.filterOfferedSolutionNames(SurveyCategory.OFFERS, SurveyCategory.SALES).orEmpty()
        viewModel.loadPersonalizedSolutions(requestedPermissions)
    }

    override fun onFetchComplete() {
        // Bound to the view lifecycle, so observation stops when this fragment's view is
        // destroyed.
        viewModel.solutions.observe(viewLifecycleOwner, solutionsObserver)
    }

    override fun onFetchFallback() {
        viewModel.solutions.removeObserver(solutionsObserver)
    }

    override fun createAnimators() {
        binding.apply {
            animateViews(introAnimator, primarySolutionImage,
                imageOverlay, primarySolutionHeading, primarySolutionDescription,
                viewMoreButton, cardFlow, viewAllSolutions)
        }
    }

}
