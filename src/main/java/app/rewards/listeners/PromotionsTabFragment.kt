/*
 * Shows one promotions tab. It reads the PromotionTab passed in the arguments, then either fills
 * the container with one inflated image card per promotion or shows an empty-state message naming
 * the tab type. Each card gets a shared computed height, loads its image with a placeholder
 * fallback, and sends clicks through DispatchingClickListener with its promotion. Create the
 * fragment with newInstance: promotionTab reads "promotionsTab" from the arguments, and
 * requireArguments throws if none were set.
 */
package app.rewards.listeners

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import app.animation.StaggeredIntroFragment
import app.fragment.ext.applyResolvedMargins
import app.rewards.imageCardHeight
import app.listeners.CardMargins
import app.listeners.DimensionConverter
import app.listeners.DispatchingClickListener
import app.rewards.promotions.PromotionViewModel
import app.ui.loadImage
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRewardsPromotionsTabBinding
import com.ralrerix.myoldmutual.databinding.ListitemImageCardBinding
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionCard
import promotions.PromotionTab
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions

class PromotionsTabFragment : StaggeredIntroFragment(R.layout.fragment_rewards_promotions_tab) {
    // The binding's static bind function is looked up by name
    private val binding: FragmentRewardsPromotionsTabBinding by FragmentViewBindingDelegate<FragmentRewardsPromotionsTabBinding>(
        FragmentRewardsPromotionsTabBinding::class.staticFunctions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentRewardsPromotionsTabBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    /**
     * Read on first access. A missing value, or one of another type, makes the cast throw at that
     * point. Its key must match the one written in newInstance.
     */
    private val promotionTab by lazy {
        requireArguments().get("promotionsTab") as PromotionTab
    }

    /**
     * Holds the Lazy itself rather than delegating to it, so callers read viewModel.value. The
     * model is scoped to the host activity and shared with that activity's other fragments.
     */
    @JvmField val viewModel = activityViewModels<PromotionViewModel>()

    override fun createAnimators() {
        // Registers the promotions container with introAnimator, which onViewCreated starts once
        // the content is in place.
        animateViews(introAnimator, binding.promotionsContainer)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val promotions = promotionTab.promotions
        // These two assignments are exact opposites, so exactly one of the content and empty
        // groups is visible.
        binding.contentGroup.isGone = promotions.isEmpty()
        binding.emptyGroup.isGone = promotions.isNotEmpty()

        if (promotions.isNotEmpty()) {
            val promotionMargin = requireContext().resources.getDimensionPixelSize(R.dimen.margin_medium)
            populatePromotions(promotions, promotionMargin)
        } else {
            // The tab type's name is lowercased and put into both empty-state strings, e.g. a type
            // named FEATURED gives "featured".
            val promotionType = promotionTab.type.name.lowercase()
            binding.emptyHeading.text = getString(R.string.rewards_heading_noPromotions, promotionType)
            binding.emptyDescription.text = getString(R.string.rewards_description_noPromotions, promotionType)
        }

        // Started last, so any cards are already inflated and added when the animation begins.
        introAnimator.start()
    }

    private fun populatePromotions(promotions: List<PromotionCard>, promotionMargin: Int) {
        val placeholder = ContextCompat.getDrawable(requireContext(), R.drawable.img_thumbnail_placeholder)
        // Computed once and shared by every card through the populator below.
        val cardHeight = imageCardHeight(
            resources.getDimensionPixelSize(R.dimen.margin_medium),
            0,
            2.0,
            1,
            promotionMargin
        )
        val context = requireContext()
        val populator = { promotion: PromotionCard, view: View ->
            updatePromotionCardView(promotion, view, cardHeight, placeholder)
        }
        val inflater = LayoutInflater.from(context)
        val container: ViewGroup = binding.promotionsContainer
        val margins = CardMargins(
            DimensionConverter.resolve(context, R.dimen.margin_medium),
            DimensionConverter.resolve(context, -1),
            DimensionConverter.resolve(context, -1),
            DimensionConverter.resolve(context, -1)
        )
        val lastMargins = CardMargins(
            DimensionConverter.resolve(context, R.dimen.margin_medium),
            DimensionConverter.resolve(context, -1),
            DimensionConverter.resolve(context, -1),
            DimensionConverter.resolve(context, -1)
        )
        // Each card is inflated without attaching, populated, added, and only then given margins.
        // The margins must come after addView, because adding the view can let the container
        // replace the card's plain LayoutParams with its own type.
        promotions.mapIndexed { index, promotion ->
            val cardView = inflater.inflate(R.layout.listitem_image_card, container, false)
            populator(promotion, cardView)
            container.addView(cardView)
            // With three promotions, lastIndex is 2, so indices 0 and 1 get margins and index 2
            // gets lastMargins.
            cardView.layoutParams.applyResolvedMargins(if (index < promotions.lastIndex) margins else lastMargins)
            cardView
        }
    }

    private fun updatePromotionCardView(
        promotion: PromotionCard,
        view: View,
        cardHeight: Int,
        placeholder: Drawable?
    ) {
        // Full width and fixed card height, set before binding so the card keeps this size when
        // added.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight)
        view.layoutParams = layoutParams

        val promotionCardViewBinding = ListitemImageCardBinding.bind(view)

        // The placeholder shows while the image loads and is set again if loading fails.
        promotionCardViewBinding.image.loadImage(
            promotion.imageUrl,
            placeholder,
            onError = { promotionCardViewBinding.image.setImageDrawable(placeholder) }
        )

        view.setOnClickListener(DispatchingClickListener(this, promotion))
    }

    companion object {
        /** A page for [tab]; the tab travels in the arguments as "promotionsTab". */
        fun newInstance(tab: PromotionTab) = PromotionsTabFragment().apply {
            // bundleOf throws IllegalArgumentException if PromotionTab is not a type a Bundle can
            // hold, such as Parcelable or Serializable.
            arguments = bundleOf("promotionsTab" to tab)
        }
    }
}
