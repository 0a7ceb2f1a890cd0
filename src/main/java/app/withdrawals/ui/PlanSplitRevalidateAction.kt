/*
 * No-argument callback that advances the plan split screen through navigateToNext; the close-plan
 * alert uses it on dismiss.
 */
package app.withdrawals.ui

import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.PlanSplitFragment

internal class PlanSplitRevalidateAction(
    private val planSplitFragment: PlanSplitFragment,
) : () -> Unit {

    override fun invoke() {
        planSplitFragment.navigateToNext()
    }
}
