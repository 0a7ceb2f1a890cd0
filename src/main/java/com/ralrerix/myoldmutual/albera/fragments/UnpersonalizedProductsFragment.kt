/*
 * Displays a tab's unpersonalized products as a reusable pool of cards arranged by a flow helper,
 * optionally filtered by a category spinner. onViewCreated reads the tab from the arguments,
 * selects it in the products view model and sets the heading texts. It then either fills the
 * spinner, whose selections drive filterProducts, or passes every product straight to
 * showProducts. showProducts grows the card list, attaches the cards to the root layout, binds
 * them and updates the flow's referenced ids, while the intro animator is set up in
 * createAnimators and started in onStart.
 */
package com.ralrerix.myoldmutual.albera.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.animation.StaggeredIntroFragment
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentAlberaUnpersonalizedProductsBinding
import com.ralrerix.myoldmutual.albera.model.UnpersonalizedProduct
import com.ralrerix.myoldmutual.albera.model.UnpersonalizedSolutionsTab
import com.ralrerix.myoldmutual.view.TitledInfoCard
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.openSolutionProduct
import app.feedback.ScreenTrackable
import markup.toStyledText as toFormattedText
import app.text.fillPlaceholders as mergeWithPlaceholders
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions

class UnpersonalizedProductsFragment : StaggeredIntroFragment(R.layout.fragment_albera_unpersonalized_products), ScreenTrackable {

    override val screenName = "albeRa_unpersonalizedProducts"

    // The binding's static bind function is looked up by name
    private val binding: FragmentAlberaUnpersonalizedProductsBinding by FragmentViewBindingDelegate(
        FragmentAlberaUnpersonalizedProductsBinding::class.staticFunctions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentAlberaUnpersonalizedProductsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    /**
     * The cast throws if the "solutionsTab" argument is missing or of another type; being lazy, it
     * is first read in onViewCreated.
     */
    private val tab by lazy { requireArguments().get("solutionsTab") as UnpersonalizedSolutionsTab }

    /**
     * Cards persist across showProducts calls and the list only grows, so a shorter product list
     * reuses and hides existing cards.
     */
    private val cards = mutableListOf<TitledInfoCard>()

    override fun createAnimators() {
        animateViews(
            introAnimator, binding.heading, binding.subheading, binding.filterSpinner, binding.productCardFlow
        )
    }

    private fun showProducts(products: List<UnpersonalizedProduct>) {
        // Negative when there are more products than cards, for example 3 cards and 6 products
        // gives -3.
        val unusedCards = cards.size - products.size
        if (unusedCards < 0) {
            // make sure we always have an even number of cards
            val extraNeeded = abs(unusedCards).let { if (it % 2 != 0) (ceil(it / 2F) * 2).toInt() else it }
            // A shortfall of 3 becomes ceil(1.5) * 2 = 4 new cards, while an even shortfall is
            // added as is.
            repeat(extraNeeded) {
                cards += TitledInfoCard(requireContext()).apply {
                    inflateLayout(TitledInfoCard.CardStyle.MIDDLE_SPLIT)
                    id = View.generateViewId()
                }
            }
        }

        // Cards that are not yet in the root layout are removed from any other parent first,
        // because a view can have only one parent when addView is called.
        cards.forEachIndexed { index, card ->
            if (card.parent != binding.rootConstraintLayout) {
                (card.parent as? ViewGroup)?.removeView(card)
                binding.rootConstraintLayout.addView(card, 0, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // Cards past the product count are set to gone.
            card.isVisible = index < products.size
            // getOrNull gives null for spare cards, so bindData and the click lambda receive a
            // null product for them.
            products.getOrNull(index).let { product ->
                card.bindData(product) { openSolutionProduct(product, tab.type) }
            }
        }

        // For example, with 5 products the card at index 5 becomes invisible instead of gone, so
        // the flow still reserves its slot.
        if (products.size % 2 != 0) {
            // Odd number of products: hide the spare card but keep its space
            cards[products.size].isInvisible = true
        }

        // Every card's id is referenced, including hidden ones, in the order of the list.
        binding.productCardFlow.referencedIds = cards.map { it.id }.toIntArray()
    }

    override fun onStart() {
        super.onStart()
        introAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackCurrentScreen(this)

        getProductsViewModel().selectTab(tab.id)

        binding.heading.text = tab.greeting.mergeWithPlaceholders()?.toFormattedText(requireContext())
        binding.subheading.text = tab.greetingMessage
        // The subheading collapses when the greeting message is null or blank.
        binding.subheading.isGone = binding.subheading.text.isNullOrBlank()

        binding.filterSpinner.isVisible = tab.hasCategories()
        if (tab.hasCategories()) {
            // The first category is the fallback used when the selection is blank.
            val allString = tab.categories.first()
            binding.filterSpinner.ignoreSelectionFlag = true
            binding.filterSpinner.populate(tab.categories)
            binding.filterSpinner.setOnItemSelectedListener { _, item -> filterProducts(allString, item) }

            // Check if filterSpinner Value is still set
            val initialPosition = binding.filterSpinner.indexOfItem(requireArguments().getString("currentFilter"))
            // A saved filter is applied only if the spinner contains it; otherwise no products are
            // shown until an item is selected.
            if (initialPosition >= 0) {
                binding.filterSpinner.setSelection(initialPosition)
                filterProducts(allString, requireArguments().getString("currentFilter"))
            }
        } else {
            // With categories, products are shown through the spinner's selection
            showProducts(tab.products)
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // Events
    ///////////////////////////////////////////////////////////////////////////

    private fun filterProducts(allString: String, selected: String?) {
        // A product matches only if its categories contain this exact string.
        val strToCompare = if (selected.isNullOrBlank()) allString else selected
        showProducts(tab.products.filter { strToCompare in it.categories })
    }

    companion object
}
