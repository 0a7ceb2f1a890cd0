package app.ui.cards

import android.widget.TextView

/**
 * Interface for MomCards that get colours changed when scrolling
 */
interface CardTextViews {
    val primaryTextViews: List<TextView>
    val secondaryTextViews: List<TextView>
    /**
     * May be empty when a card has no accent text, as in GoalDrilldownCard.
     */
    val accentTextViews: List<TextView>
    val rootLayoutId: Int
}
