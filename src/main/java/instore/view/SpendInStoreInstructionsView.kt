/*
 * Builds the in-store spending instructions as a ConstraintLayout that adds one icon view per step
 * and one text view per text block at runtime. Each added view gets a generated id. The ids are
 * collected and handed to a Flow from the inflated binding, so the Flow helpers arrange the views.
 * The init block adds steps before text blocks.
 */
package instore.view

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.ralrerix.commonui.view.icon.ColumnIconView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewSpendInStoreInstructionBinding
import com.ralrerix.myoldmutual.rewards.model.spend.instore.InstructionsSection
import com.ralrerix.myoldmutual.rewards.model.spend.instore.Step
import app.extensions.formatText
import com.ralrerix.commonui.delegates.viewBinding

/**
 * Creates an [SpendInStoreInstructionsView] from an [InstructionsSection].
 */
internal class SpendInStoreInstructionsView(
    context: Context,
    instructionsSection: InstructionsSection
) : ConstraintLayout(context) {

    private val binding by viewBinding(ViewSpendInStoreInstructionBinding::class)
    /**
     * Ids of the added views, kept so they can be passed to the Flow helpers as one array.
     */
    private val stepIds: MutableList<Int> = ArrayList()
    private val textIds: MutableList<Int> = ArrayList()

    init {
        setSteps(instructionsSection.steps)
        setText(instructionsSection.textBlocks)
    }

    private fun setSteps(steps: List<Step>) {
        steps.forEach { step ->
            val iconView = ColumnIconView(context).apply {
                id = ViewGroup.generateViewId()
                bind(
                    imageUrl = step.imageUrl,
                    iconSize = ColumnIconView.IconSize.SMALL,
                    titleText = step.stepNumber.toString(),
                    descriptionText = step.description
                )
            }
            stepIds.add(iconView.id)
            // A width of 0 means match constraints in ConstraintLayout, so the Flow decides each
            // icon's width.
            addView(iconView, LayoutParams(0, LayoutParams.WRAP_CONTENT))
        }
        with(binding.stepsFlow) {
            // Set after every step view is added, so each referenced id belongs to a child of this
            // layout.
            referencedIds = stepIds.toIntArray()
        }
    }

    private fun setText(textBlocks: List<String>) {
        textBlocks.forEach { text ->
            val textView = TextView(context).apply {
                id = ViewGroup.generateViewId()
                // getDimension returns pixels, so the size is set in pixel units to avoid scaling
                // it a second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.default_text_size)
                )
                typeface = ResourcesCompat.getFont(context, R.font.montserrat_regular)
                setTextColor(ContextCompat.getColor(context, R.color.onyx))
                this.text = text.formatText(context)
            }
            textIds.add(textView.id)
            addView(textView)
        }
        with(binding.textFlow) {
            // Same as for the steps: the ids are set only once every text view has been added.
            referencedIds = textIds.toIntArray()
        }
    }

}
