/*
 * Shows a card with a title and a description, where the title's background is a two-colour
 * left-to-right gradient. Colours start from values read in init. setGradient and setTextColour
 * override them later. setCardSize resizes the card and moves its centre guideline through
 * applySize.
 */
package rewards.promotions.video

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewRewardsInfoCardBinding
import com.ralrerix.myoldmutual.rewards.model.promotions.CardSize
import app.textbinding.bindTextView

class InfoCardView(context: Context) : MaterialCardView(context, null) {

    private val bindingDelegate = com.ralrerix.commonui.delegates.viewBinding(this, ViewRewardsInfoCardBinding::class)
    private val binding by bindingDelegate

    private val titleDelegate = bindTextView(R.id.title)
    private val descriptionDelegate = bindTextView(R.id.description)

    /**
     * Both gradient ends default to grey_light until init or setGradient replaces them.
     */
    private var startColor = ContextCompat.getColor(context, R.color.grey_light)
    private var endColor = ContextCompat.getColor(context, R.color.grey_light)

    var titleText: CharSequence? by titleDelegate
    var descriptionText: CharSequence? by descriptionDelegate

    var textColor: Int
        get() = binding.title.currentTextColor
        set(value) = binding.title.setTextColor(value)

    init {
        cardElevation = resources.getDimension(R.dimen.cardView_elevation)
        // With a null attribute set, values come from the theme if present; otherwise the current
        // colours are kept and the text falls back to onyx.
        context.obtainStyledAttributes(null, R.styleable.InfoCardView).apply {
            startColor = getColor(2, startColor)
            endColor = getColor(1, endColor)
            textColor = getColor(0, ContextCompat.getColor(context, R.color.onyx))
            // recycle hands the typed array back, so it must come after the last read.
            recycle()
        }
    }

    fun setTextColour(colour: Int?) {
        if (colour != null) {
            textColor = colour
        }
    }

    /**
     * A null argument keeps that end's current colour, and the gradient is rebuilt from the stored
     * pair either way. For example, setGradient(null, red) runs from the current start colour to
     * red.
     */
    fun setGradient(startColor: Int?, endColor: Int?) {
        startColor?.also {
            this@InfoCardView.startColor = it
        }
        endColor?.also {
            this@InfoCardView.endColor = it
        }

        binding.title.background = GradientDrawable().apply {
            colors = intArrayOf(this@InfoCardView.startColor, this@InfoCardView.endColor)
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

    fun setCardSize(infoCardSize: CardSize) {
        // Branches follow the declaration order of the card sizes.
        when (infoCardSize.ordinal) {
            0 -> applySize(this, FrameLayout.LayoutParams.MATCH_PARENT, R.dimen.rewards_infoCard_fullHeight, .40F)
            1 -> applySize(this, R.dimen.rewards_infoCard_smallSize, R.dimen.rewards_infoCard_smallSize, 0.5F)
            2 -> {
                applySize(this, FrameLayout.LayoutParams.MATCH_PARENT, R.dimen.rewards_infoCard_fullHeight, .40F)
                // An unsupported size is logged and still gets the same full-width layout as the
                // first branch.
                Log.e(TAG, "Unsupported card size.")
            }
        }
    }

    companion object {
        private val TAG = InfoCardView::class.simpleName

        /**
         * width is either MATCH_PARENT, which is kept, or a dimension resource id converted to
         * pixels. A height of MATCH_PARENT becomes WRAP_CONTENT; any other height is resolved the
         * same way as width. centreGuideRatio sets the guideline's percent position, for example
         * 0.5 for the small square card.
         */
        fun applySize(card: InfoCardView, width: Int, height: Int, centreGuideRatio: Float) {
            card.layoutParams = FrameLayout.LayoutParams(
                    width
                            .let { if (it == FrameLayout.LayoutParams.MATCH_PARENT) it else card.resources.getDimensionPixelSize(width) },
                    height
                            .let { if (it == FrameLayout.LayoutParams.MATCH_PARENT) FrameLayout.LayoutParams.WRAP_CONTENT else card.resources.getDimensionPixelSize(height) }
            )

            // The cast throws unless the guideline's parent is a ConstraintLayout.
            card.binding.centreGuide.layoutParams = (card.binding.centreGuide.layoutParams as ConstraintLayout.LayoutParams).apply {
                guidePercent = centreGuideRatio
            }
        }
    }
}
