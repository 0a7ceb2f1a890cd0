/*
 * Vertical card that shows a goal's name, status, amount and amount description. Its text views
 * are split into primary, secondary and accent groups through CardTextViews, so other code can
 * recolour them as the user scrolls. All text is set once in init from the GoalDetails passed in.
 * The status label reads details.drilldown directly, so assigning a new drilldown later does not
 * change what is displayed.
 */
package app.ui.cards

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewMomWideDrilldownCardGoalDrilldownBinding
import com.ralrerix.myoldmutual.goals.model.GoalDetails
import com.ralrerix.myoldmutual.goals.model.drilldown.Drilldown
import com.ralrerix.commonui.delegates.viewBinding
import kotlin.reflect.KProperty

/**
 * A card containing information about the current user's cover.
 * Also handles populating colour changes when scrolling.
 */
class GoalDrilldownCard(
    context: Context,
    details: GoalDetails
) : LinearLayout(context, null), CardTextViews {

    private val binding by viewBinding(ViewMomWideDrilldownCardGoalDrilldownBinding::class)

    var drilldown: Drilldown = details.drilldown

    /**
     * Reads binding while the object is being built, so the binding declaration must stay above
     * these lists; otherwise its delegate would not exist yet.
     */
    override val primaryTextViews: List<TextView> = listOf(
            binding.statusLabel,
            binding.coverAmountValue
            )

    override val secondaryTextViews: List<TextView> = listOf(
            binding.goalTitle,
            )

    /**
     * The card has no accent views, so an accent recolour pass leaves it unchanged.
     */
    override val accentTextViews: List<TextView> = emptyList()

    companion object {
        /** The card's delegated properties, as the click listener reads them from Java. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(GoalDrilldownCard::binding)
    }

    override val rootLayoutId: Int = R.id.momWideDrilldownCardInfoRoot

    init {
        // Matches rootLayoutId, so a findViewById call on the card with that id returns the card
        // itself.
        id = R.id.momWideDrilldownCardInfoRoot
        orientation = VERTICAL

        binding.goalTitle.text = details.name
        binding.statusLabel.text = details.drilldown.goalStatus.name
        binding.coverAmountValue.text = details.goalAmount.amountDescription
        binding.coverAmountLabel.text = details.amountDescription
    }

}
