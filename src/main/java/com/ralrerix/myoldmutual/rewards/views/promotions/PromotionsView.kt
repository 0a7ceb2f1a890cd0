/*
 * Shows a horizontal row of promotion image cards under a title, a description and a view-all
 * button. It exposes content, shimmer and error views through LandingContentState. showPromotions
 * is the usual entry point: it clears the loading flag, sets the title and its size, renders the
 * cards through populateCards and wires the button. Card size comes from a shared image-card
 * calculation, and each card is twice as wide as it is high. Header and button visibility are
 * toggled separately through setHeaderVisible.
 */
package com.ralrerix.myoldmutual.rewards.views.promotions

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ralrerix.commonui.view.ViewFactory
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ListitemImageCardBinding
import com.ralrerix.myoldmutual.databinding.ViewRewardsPromotionsBinding
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionCard
import com.ralrerix.myoldmutual.rewards.views.LandingErrorCard
import instore.view.LandingContentState
import app.rewards.imageCardHeight as calcImageDimens
import app.listeners.DimensionConverter
import app.textbinding.bindTextView
import app.textbinding.bindTextViewWithUpdater
import app.ui.loadImage
import com.ralrerix.commonui.delegates.viewBindings
import app.home.sections.VisibilityUpdater

class PromotionsView
    constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), LandingContentState {
        private val binding: ViewRewardsPromotionsBinding by viewBindings(ViewRewardsPromotionsBinding::class)

        // The getter returns pixels and the setter takes pixels, so reading the value and writing
        // it back keeps the same size.
        var titleTextSize: Float
            get() = binding.viewTitle.textSize
            set(value) {
                binding.viewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
            }

        var titleTypeface: Typeface?
            get() = binding.viewTitle.typeface
            set(value) {
                binding.viewTitle.typeface = value
            }

        override val contentView: View = binding.contentGroup
        override val shimmerView: View = binding.shimmers.root
        override val errorView: LandingErrorCard = binding.errorCard

        override val iconId: Int = R.drawable.ic_rewards_promotions

        override val headerId: Int = R.string.rewards_title_promotions

        override val errorTitleId: Int = R.string.rewards_errorTitle_promotions

        var title: CharSequence? by bindTextView(R.id.viewTitle)
        var description: CharSequence? by bindTextViewWithUpdater(
            R.id.viewDescription,
            VisibilityUpdater(this)
        )

        init {
            // Lets child views draw beyond this layout's bounds instead of being clipped at its
            // edges.
            clipChildren = false
        }

        fun showPromotions(
            promotions: List<PromotionCard>,
            title: CharSequence?,
            @DimenRes titleTextSizeDpRes: Int,
            onViewAll: () -> Unit,
            onPromotionClicked: (PromotionCard) -> Unit
        ) {
            setLoading(false)

            this.title = title
            // getDimension converts the dp resource to pixels, which matches the pixel unit the
            // setter applies. For example, a 20dp resource at density 2.0 gives the title 40px.
            titleTextSize = resources.getDimension(titleTextSizeDpRes)

            populateCards(promotions, onPromotionClicked)
            setViewAllButton(R.string.button_viewAll) { onViewAll() }
        }

        fun populateCards(
            promotions: List<PromotionCard>,
            onPromotionClicked: (PromotionCard) -> Unit
        ) {
            val marginHorizontal =
                resources.getDimensionPixelSize(R.dimen.screenMargin_horizontal)
            val marginVertical =
                resources.getDimensionPixelSize(R.dimen.margin_small)

            val errorDrawable = ContextCompat.getDrawable(context, R.drawable.img_thumbnail_placeholder)
            // The returned value is the card height in pixels, and the block below makes each card
            // twice that wide. A value of 150 gives a 300 by 150 card.
            val imageDimens =
                calcImageDimens(
                    marginHorizontal,
                    marginVertical,
                    2.0,
                    2,
                    0
                )

            // Hidden before binding so an earlier error state does not stay over the new cards.
            binding.errorCard.visibility = View.GONE
            val renderer =
                ViewFactory(context, R.layout.listitem_image_card) {
                promotion: PromotionCard, view: View ->

                // Cards are twice as wide as they are high
                view.layoutParams = ViewGroup.LayoutParams(imageDimens * 2, imageDimens)
                val binding = ListitemImageCardBinding.bind(view)
                // The placeholder drawable is also the error image, so a failed load leaves the
                // card showing the thumbnail placeholder.
                binding.image.loadImage(
                    promotion.imageUrl,
                    errorDrawable,
                    onError = { binding.image.setImageDrawable(errorDrawable) }
                )
                view.setOnClickListener { onPromotionClicked(promotion) }
            }

            renderer.bindItems(
                promotions,
                binding.scrollContent,
                DimensionConverter(top = R.dimen.margin_small),
                null
            )
        }

        fun setViewAllButton(
            @StringRes textId: Int,
            onViewAllClicked: () -> Unit
        ) {
            binding.button.text = context.getString(textId)
            binding.button.setOnClickListener { onViewAllClicked() }
        }

        fun setHeaderVisible(
            headerVisible: Boolean,
            buttonVisible: Boolean
        ) {
            setLoadingState(false)

            binding.viewTitle.isVisible = headerVisible
            // The description follows the header flag, so it is never shown without the title.
            binding.viewDescription.isVisible = headerVisible
            binding.button.isVisible = buttonVisible
        }

        // A var named loading would generate a JVM setter setLoading(boolean) that clashes with
        // the overridden setLoading below. Renaming the setter avoids that declaration clash.
        @set:JvmName("updateLoading") var loading = false

        // Only records the flag; no view visibility changes here.
        override fun setLoading(isLoading: Boolean) {
            loading = isLoading
        }
    }
