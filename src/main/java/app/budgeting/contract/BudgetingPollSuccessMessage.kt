/*
 * A suspending callable that shows its message on a budgeting contract detail fragment through
 * that fragment's showTextSimpleAlt.
 */
package app.budgeting.contract

import com.ralrerix.myoldmutual.home.fragments.BudgetingContractDetailFragment
import kotlinx.coroutines.CoroutineScope

class BudgetingPollSuccessMessage(
    private val fragment: BudgetingContractDetailFragment,
    private val message: CharSequence,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(fragment) {
            fragment.showTextSimpleAlt(message)
        }
    }
}
