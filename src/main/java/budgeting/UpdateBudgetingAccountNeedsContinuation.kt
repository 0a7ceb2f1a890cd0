/*
 * Hands the given need counts to updateValue for needCounts, with no filtering or merging.
 */
package budgeting

import com.ralrerix.myoldmutual.budgeting.model.OMNeedCount

@Suppress("ObjectPropertyName")
internal object UpdateBudgetingAccountNeedsContinuation {
    fun BudgetingViewModel.updateBudgetingAccountNeeds(needs: List<OMNeedCount>) {
        updateValue(needCounts, needs)
    }
}
