/*
 * Shows one tab of unpersonalized solutions: a heading, an optional category spinner, a carousel
 * of up to five product cards and a view-all button. The tab model comes from the arguments set by
 * create. When the tab has categories, the initial setup, the spinner's first attach and each
 * selection all call filterProducts. That function narrows the products by category and passes
 * them to showProducts, which rebinds a growing pool of card views.
 */
package app.albera.clicks

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.animation.StaggeredIntroFragment
import app.dialogs.ClickDispatcher
import app.fragment.ext.openSolutionProduct
import app.ui2.ScreenMetrics as ScreenSize
import app.text.fillPlaceholders
import markup.toStyledText as getSpannedBeneficiaryName
import app.ui.cards.LargeCardView
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentAlberaUnpersonalizedSolutionTabBinding
import com.ralrerix.myoldmutual.albera.model.UnpersonalizedProduct
import com.ralrerix.myoldmutual.albera.model.UnpersonalizedSolutionsTab
import kotlin.math.abs
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions

/**
 * Fragment for displaying [UnpersonalizedSolutionsTab].
 */
class UnpersonalizedSolutionTabFragment :
    StaggeredIntroFragment(R.layout.fragment_albera_unpersonalized_solution_tab) {
    // The binding's generated bind function is looked up by reflection.
    @Suppress("UNCHECKED_CAST")
    val binding: FragmentAlberaUnpersonalizedSolutionTabBinding by FragmentViewBindingDelegate(
        FragmentAlberaUnpersonalizedSolutionTabBinding::class.functions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentAlberaUnpersonalizedSolutionTabBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    /**
     * Read lazily from the "solutionsTab" argument written by create; the cast fails if that value
     * is missing or of another type.
     */
    val solutionsTab by lazy { requireArguments().get("solutionsTab") as UnpersonalizedSolutionsTab }
    /**
     * Card pool reused across filter changes; it grows but is never trimmed.
     */
    private val cards = mutableListOf<LargeCardView>()
    private val cardMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.albeRa_unpersonalizedSolutionCard_cardMargin)
    }
    /**
     * Screen width minus the carousel padding on both sides, e.g. 1080 - 2 * 48 = 984 px.
     */
    private val cardWidth by lazy {
        ScreenSize.screenWidth - resources.getDimensionPixelSize(R.dimen.albeRa_unpersonalizedSolutionCard_carouselPadding) * 2
    }

    override fun createAnimators() {
        introAnimator.apply {
            animateViews(
                this,
                binding.heading,
                binding.subheading,
                binding.filterSpinner,
                binding.horizontalSnapScrollView,
                binding.viewAllButton
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.heading.text =
            solutionsTab.greeting.fillPlaceholders()?.getSpannedBeneficiaryName(requireContext())
        binding.subheading.text = solutionsTab.greetingMessage
        binding.subheading.isVisible = !binding.subheading.text.isNullOrBlank()
        binding.filterSpinner.isVisible = solutionsTab.hasCategories()
        // Without categories the spinner stays hidden and every product is shown unfiltered.
        if (!solutionsTab.hasCategories()) showProducts(solutionsTab.products) else {
            val allItem = solutionsTab.categories.first()
            binding.filterSpinner.populate(solutionsTab.categories)
            // Filter now if the spinner is already attached; otherwise defer the filtering to a
            // one-shot attach listener.
            if (ViewCompat.isAttachedToWindow(binding.filterSpinner)) {
                filterProducts(allItem, this, binding.filterSpinner.selectedItemString)
            } else {
                binding.filterSpinner.addOnAttachStateChangeListener(
                    FilterAttachStateListener(binding.filterSpinner, this, allItem)
                )
            }
            binding.filterSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // The first category is the fallback whenever the selected text is null or
                        // blank.
                        filterProducts(allItem, this@UnpersonalizedSolutionTabFragment, binding.filterSpinner.selectedItemString)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
                }
            binding.filterSpinner.setSelection(0)
            // Shows the first category's products at once instead of waiting for a selection
            // callback.
            filterProducts(allItem, this, allItem)
        }
    }

    /**
     * Example: with 3 pooled cards and 7 products, 2 cards are created, 5 are bound and shown, and
     * view all appears because 7 > 5.
     */
    fun showProducts(products: List<UnpersonalizedProduct>) {
        val shortenedProducts = products.take(5)
        val differenceInSize = cards.size - shortenedProducts.size
        if (differenceInSize < 0) {
            for (i in 0 until abs(differenceInSize)) cards.add(LargeCardView(requireContext()))
        }
        cards.forEachIndexed { i, card ->
            if (i < shortenedProducts.size) {
                // Only cards not yet in the carousel are detached from any old parent and added
                // with the card width and right margin.
                if (card.parent != binding.horizontalSnapScrollView) {
                    (card.parent as? ViewGroup)?.removeView(card)
                    binding.horizontalSnapScrollView.addView(card, cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                    card.layoutParams = (card.layoutParams as ViewGroup.MarginLayoutParams)
                        .also { params -> params.rightMargin = cardMargin }
                }
                val product = shortenedProducts[i]
                // A click on the card opens this product with the tab's type.
                card.bind(product?.name.orEmpty(), product?.imageUrl.orEmpty()) { openSolutionProduct(product, solutionsTab.type) }
                card.isVisible = true
            } else {
                (card.parent as? ViewGroup)?.removeView(card)
                // Surplus cards, e.g. cards 3 and 4 when only 3 products match, are detached and
                // hidden but stay in the pool.
                card.isVisible = false
            }
        }
        binding.viewAllButton.isVisible = products.size > shortenedProducts.size
        // View-all clicks go to a ClickDispatcher built on this fragment.
        binding.viewAllButton.setOnClickListener(ClickDispatcher(this))
    }

    override fun onPause() {
        super.onPause()
        // Reset on pause and started again in onResume.
        introAnimator.reset()
    }

    override fun onResume() {
        super.onResume()
        introAnimator.start()
    }

    companion object {
        /** A tab page showing [tab]; the tab is read back from the "solutionsTab" argument. */
        fun create(tab: UnpersonalizedSolutionsTab) = UnpersonalizedSolutionTabFragment().apply {
            arguments = bundleOf("solutionsTab" to tab)
        }

        fun filterProducts(allItem: String?, owner: UnpersonalizedSolutionTabFragment, currentFilter: String?) {
            // Keeps products whose categories contain the filter. Example: currentFilter " " with
            // allItem "Savings" keeps only products tagged "Savings".
            val filter = if (currentFilter == null || currentFilter.isBlank()) allItem else currentFilter
            owner.showProducts(owner.solutionsTab.products.filter { it.categories.contains(filter) })
        }
    }
}
