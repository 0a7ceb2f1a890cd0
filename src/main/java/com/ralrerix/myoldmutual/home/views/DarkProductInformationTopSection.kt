/*
 * Lays out the dark top section of a product card, handing the base card class its views from the
 * dark binding. addButtons sorts buttons by priority and keeps only those with a known type whose
 * feature flag is on. It then shows either one main button or a scrolling row of inflated buttons,
 * and moves the info card below the button panel. hasButtons, set by addButtons, decides whether
 * collectItems reports the panel and whether setContentVisibility shows it, so addButtons must run
 * before those calls to affect them.
 */
package com.ralrerix.myoldmutual.home.views

import androidx.core.view.ViewCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import app.fragment.ext.applyResolvedMargins
import app.home.sections.BaseProductCardView
import app.listeners.CardMargins
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewProductInformationTopDarkBinding
import com.ralrerix.myoldmutual.databinding.ViewTopSectionButtonBinding
import com.ralrerix.myoldmutual.home.model.Button
import com.ralrerix.myoldmutual.home.model.ButtonType
import kotlin.reflect.KClass

class DarkProductInformationTopSection(context: Context, attrs: AttributeSet?) : BaseProductCardView<ViewProductInformationTopDarkBinding>(context, attrs) {
    override val middleBackgroundPattern: View
        get() = binding.middleBackgroundPattern
    override val productInfoCard: ExpandableCardView
        get() = binding.productInformationCard
    override val productSnapshot: ProductDetailSnapshotView
        get() = binding.productSnapshot
    override val sectionHeading: TextView
        get() = binding.sectionHeading
    override val solutionIcon: ImageView
        get() = binding.solutionIcon
    override val topBackground: View
        get() = binding.topBackgroundPatternContainer
    /**
     * requireViewById throws if topPattern is missing from the container, rather than returning
     * null.
     */
    override val topBackgroundPattern: View
        get() = ViewCompat.requireViewById(binding.topBackgroundPatternContainer, R.id.topPattern)

    var hasButtons = false
        private set

    override val bindingClass: KClass<ViewProductInformationTopDarkBinding>
        get() = ViewProductInformationTopDarkBinding::class

    override fun addButtons(buttons: List<Button>?, listener: ButtonClickListener?) {
        // Sorting comes before filtering. A button survives only if its type is not UNKNOWN, it
        // has a non-null featureKey and that flag reads true. Example: priorities 2 (flag on), 1
        // (UNKNOWN) and 0 (flag off) sort to 0, 1, 2 and leave only the priority-2 button.
        val filteredButtons = buttons.orEmpty().sortedWith(ButtonOrderComparator()).filter { button ->
            button.type.takeUnless { it == ButtonType.UNKNOWN }?.featureKey?.let { flag ->
                MyRalreRixApplication.featureFlags.getBoolean(flag)
            } ?: false
        }

        // With no buttons left, no constraints are changed and buttonPanel visibility is left as
        // it was; the buttons an earlier contract showed are hidden.
        if (filteredButtons.isEmpty()) {
            hasButtons = false
            binding.buttonScrollView.visibility = View.GONE
            binding.mainButton.isVisible = false
            return
        }

        // Cloning first keeps every existing constraint of rootLayout; only the card top and the
        // cardCenterGuide edges are reattached to buttonPanel before applyTo writes the set back.
        val parentConstraintLayout = ConstraintSet().apply {
            clone(binding.rootLayout)
            connect(productInfoCard.id, ConstraintSet.TOP, binding.buttonPanel.id, ConstraintSet.BOTTOM)
            connect(binding.cardCenterGuide.id, ConstraintSet.TOP, binding.buttonPanel.id, ConstraintSet.TOP)
            connect(binding.cardCenterGuide.id, ConstraintSet.BOTTOM, binding.buttonPanel.id, ConstraintSet.BOTTOM)
        }
        parentConstraintLayout.applyTo(binding.rootLayout)

        // A single button uses mainButton and hides the scroll row; two or more buttons go into
        // the row.
        if (filteredButtons.count() == 1) {
            filteredButtons.single().also { button ->
                binding.mainButton.run {
                    text = button.type.label(context)
                    icon = button.type.loadIcon(context)
                    setOnClickListener { listener?.onButtonClick(button) }
                    isEnabled = button.enabled
                    isVisible = true
                }
            }
            binding.buttonScrollView.visibility = View.GONE
        } else {
            // One margin_medium value serves both the card's vertical margins and the gap between
            // row buttons.
            val containerPadding = resources.getDimensionPixelSize(R.dimen.margin_medium)

            // These card margins are set only on the multi-button path; the empty and
            // single-button paths leave them as they were.
            productInfoCard.run {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = containerPadding
                    bottomMargin = containerPadding
                }
            }

            // The buttons run in a row: each but the last keeps a gap at its end, all on one line.
            val buttonMargins = CardMargins(
                end = containerPadding
            )

            // Clearing first keeps repeated addButtons calls from stacking earlier buttons in the
            // row.
            binding.buttonsContainer?.removeAllViews()
            filteredButtons.forEachIndexed { i, button ->
                val view = LayoutInflater.from(context).inflate(R.layout.view_top_section_button, binding.buttonsContainer, false).apply {
                    ViewTopSectionButtonBinding.bind(this).apply {
                        buttonLabel.text = button.type.label(this@DarkProductInformationTopSection.context)
                        iconButton.icon = button.type.loadIcon(this@DarkProductInformationTopSection.context)
                        iconButton.setOnClickListener { listener?.onButtonClick(button) }
                        root.isEnabled = button.enabled
                    }
                }

                binding.buttonsContainer?.addView(view)

                (i < filteredButtons.lastIndex).takeIf { it }?.run {
                    applyResolvedMargins(
                        view.layoutParams, buttonMargins
                    )
                }
            }

            // The row holds only these buttons, and a single button an earlier contract showed is not drawn over it
            binding.mainButton.isVisible = false
            binding.buttonScrollView.visibility = View.VISIBLE
        }
        // Set only after a non-empty list has been placed; buttonPanel is made visible here and
        // nowhere on the empty path.
        hasButtons = true
        binding.buttonPanel.visibility = View.VISIBLE
    }

    override fun collectItems(rootCenterX: Long): Array<Pair<View, Long>> {
        return collectViewItems(
            if (hasButtons) {
                arrayOf(sectionHeading, productSnapshot, binding.buttonPanel, productInfoCard)
            } else {
                arrayOf(sectionHeading, productSnapshot, productInfoCard)
            },
            rootCenterX
        )
    }

    override fun setContentVisibility(isVisible: Boolean) {
        productSnapshot.isVisible = isVisible
        productInfoCard.isVisible = isVisible
        // The panel never shows without buttons, even when content is made visible.
        binding.buttonPanel.isVisible = hasButtons && isVisible
    }

    /**
     * Orders by ascending priority; sortedWith is stable, so buttons with equal priorities keep
     * their incoming order.
     */
    private class ButtonOrderComparator : Comparator<Button> {
        override fun compare(button1: Button, button2: Button) =
            compareValues(button1.priority, button2.priority)
    }

    companion object {
        /** Read by the Java button listener (app/home/sections/ButtonClickListener) on its first branch. */
        @JvmField val DEFAULT_VALUE = 0
    }
}
