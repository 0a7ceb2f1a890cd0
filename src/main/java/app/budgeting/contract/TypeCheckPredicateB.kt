/*
 * Returns true just when x is a DrilldownCardView, otherwise false, including null.
 */
package app.budgeting.contract

import app.ui.cards.DrilldownCardView

object TypeCheckPredicateB : Function1<Any?, Boolean> {
    override fun invoke(x: Any?) = x as? DrilldownCardView != null
}
