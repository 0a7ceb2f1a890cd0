/*
 * Shows up to three product snapshot rows, each with a value and a description, plus a coloured
 * separating line and a tooltip icon. It switches between a shimmer placeholder and the loaded
 * content. The theme from the styled attributes sets the text and shimmer colours once, at
 * construction. Callers fill the rows with the three row setters, then call setLoadedState to swap
 * containers and animate the views from collectItems. Both simplified and the row setters decide
 * row visibility, so whichever runs last wins.
 */
package com.ralrerix.myoldmutual.home.views

import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import com.facebook.shimmer.Shimmer
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.ViewHomeSnapshotBinding
import com.ralrerix.myoldmutual.home.model.ProductSnapshotGroup
import app.animation.playWithDelays
import com.ralrerix.commonui.delegates.viewBinding
import app.listeners.ViewCollector

class HomeSnapshotView(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs),
    ViewCollector {

    private val binding by viewBinding(ViewHomeSnapshotBinding::class)

    /**
     * Red when true, green_fresh when false. The same colour goes to the separating line and tints
     * the primary tooltip icon, so the two always match.
     */
    var showError: Boolean = false
        set(value) {
            field = value
            val lineColor = if (value) {
                ContextCompat.getColor(context, R.color.red)
            } else {
                ContextCompat.getColor(context, R.color.green_fresh)
            }
            this.lineColor = lineColor
            ImageViewCompat.setImageTintList(binding.primaryTooltipIcon, ColorStateList.valueOf(lineColor))
        }

    /**
     * Has no backing field, because the colour lives in the line's background. The getter expects
     * that background to be a ColorDrawable.
     */
    private var lineColor: Int
        @ColorInt get() = ((binding.snapshotSeparatingLine.background) as ColorDrawable).color
        set(value) {
            binding.snapshotSeparatingLine.setBackgroundColor(value)
        }

    /**
     * Re-evaluates the line and the secondary and tertiary rows from their current text. True
     * hides all three. False shows each one whose value text is non-blank: a primary value of "R
     * 100" shows the line, while an empty secondary value hides that row. The primary row itself
     * is never hidden here.
     */
    var simplified: Boolean = false
        set(value) {
            field = value
            binding.snapshotSeparatingLine.isVisible = binding.primaryValue.isValueEmpty()
            binding.secondarySnapshot.isVisible = binding.secondaryValue.isValueEmpty()

            binding.tertiarySnapshot.isVisible = binding.tertiaryValue.isValueEmpty()
        }

    // True when the view is not simplified and the text is not blank
    private fun TextView.isValueEmpty(): Boolean =
        if (simplified) {
            false
        } else {
            !text.isNullOrBlank()
        }

    init {
        // Stays hidden until setPrimarySnapshot or simplified decides otherwise.
        binding.snapshotSeparatingLine.isVisible = false
        context.obtainStyledAttributes(attrs, R.styleable.HomeSnapshotView).run {
            // The TypedArray is recycled right after the theme is read, so it must not be used
            // again.
            setStyling(getTheme(0))
            recycle()
        }
    }

    /**
     * LIGHT gives onyx text and light shimmer colours, and any other mode gives white text and
     * dark ones. Base alpha 1 makes the placeholder fully opaque, and tilt 0 keeps the highlight
     * band unangled.
     */
    private fun setStyling(mode: ThemeMode) {
        val isLightMode = mode == ThemeMode.LIGHT

        val textTint = ContextCompat.getColor(context, if (isLightMode) R.color.onyx else R.color.white)
        val shineBaseTint = ContextCompat.getColor(
            context,
            if (isLightMode) R.color.light_shimmer_base else R.color.dark_shimmer_base
        )
        val shineHighlightTint = ContextCompat.getColor(
            context,
            if (isLightMode) R.color.light_shimmer_highlight else R.color.dark_shimmer_highlight
        )

        binding.run {
            primaryValue.setTextColor(textTint)
            primaryDescription.setTextColor(textTint)
            secondaryValue.setTextColor(textTint)
            secondaryDescription.setTextColor(textTint)
            tertiaryValue.setTextColor(textTint)
            tertiaryDescription.setTextColor(textTint)
            shimmerContainer.setShimmer(
                Shimmer.ColorHighlightBuilder()
                    .setBaseColor(shineBaseTint)
                    .setHighlightColor(shineHighlightTint)
                    .setBaseAlpha(1f)
                    .setTilt(0f)
                    .build()
            )
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the loaded container's space, so the layout does not resize
     * while loading toggles.
     */
    fun showLoading() {
        binding.shimmerContainer.visibility = View.VISIBLE
        binding.loadedContainer.visibility = View.INVISIBLE
    }

    /**
     * A null group clears both the value and the description.
     */
    fun TextView.setSnapshotText(descriptionView: TextView, productSnapshotGroup: ProductSnapshotGroup?) {
        text = productSnapshotGroup?.totalValue?.decoratedValue
        descriptionView.text = productSnapshotGroup?.description
    }

    override fun collectItems(delay: Long): Array<Pair<View, Long>> {
        return collectViews(
            binding.primarySnapshot,
            binding.snapshotSeparatingLine,
            binding.secondarySnapshot,
            binding.tertiarySnapshot,
            binding.primaryTooltipIcon,
            startDelay = delay
        )
    }

    /**
     * Swaps the containers first so the animated views can be seen, then builds and starts a new
     * AnimatorSet from collectItems(delay) on each call.
     */
    fun setLoadedState(delay: Long) {
        binding.run {
            shimmerContainer.visibility = View.INVISIBLE
            loadedContainer.visibility = View.VISIBLE
        }

        AnimatorSet().apply {
            playWithDelays(
                *collectItems(delay)
            )

            start()
        }
    }

    fun setPrimarySnapshot(productSnapshotGroup: ProductSnapshotGroup?) {
        with(binding) {
            primaryValue.setSnapshotText(primaryDescription, productSnapshotGroup)
            // Shown only when there is a group and the view is not simplified. The line follows
            // the primary row's data.
            snapshotSeparatingLine.isVisible = productSnapshotGroup != null && !simplified
        }
    }

    /**
     * A null listener hides the whole tooltip with GONE and clears the trigger's listener. Any
     * non-null listener shows the tooltip.
     */
    fun setPrimaryTooltipClickListener(clickListener: OnClickListener?) {
        binding.primaryTooltip.visibility = if (clickListener == null) GONE else VISIBLE
        binding.primaryTooltipTrigger.setOnClickListener(clickListener)
    }

    fun setSecondarySnapshot(productSnapshotGroup: ProductSnapshotGroup?) {
        binding.run {
            secondaryValue.setSnapshotText(secondaryDescription, productSnapshotGroup)
            // Same rule as the separating line: the row shows only with a group and when not
            // simplified.
            secondarySnapshot.isVisible = productSnapshotGroup != null && !simplified
        }
    }

    fun setTertiarySnapshot(productSnapshotGroup: ProductSnapshotGroup?) {
        binding.run {
            tertiaryValue.setSnapshotText(tertiaryDescription, productSnapshotGroup)
            tertiarySnapshot.isVisible = productSnapshotGroup != null && !simplified
        }
    }
}
