/*
 * Builds one drilldown card for a goal's details, using the bucket given at construction. The
 * card's accent line is coloured from that goal's snapshot status, so cards in the same bucket can
 * differ in accent.
 */
package app.goals.ui

import android.content.Context
import app.ui.cards.DrilldownCardView
import com.ralrerix.myoldmutual.goals.model.GoalDetails
import com.ralrerix.myoldmutual.goals.model.NoGoalsType

internal class GoalDetailsAccentMapper(
    private val context: Context,
    private val bucket: NoGoalsType
) : (GoalDetails) -> DrilldownCardView {

    override fun invoke(details: GoalDetails): DrilldownCardView {
        return DrilldownCardView(context, details, bucket).apply {
            val goalStatus = details.drilldown.snapshot.status
            accentLineColour = goalStatus.resolveColor(context)
        }
    }
}
