/*
 * A suspending callable holding a solution detail fragment and a message, which it shows through
 * the fragment's showTextSimpleAlt.
 */
package app.budgeting.contract

import com.ralrerix.myoldmutual.home.fragments.SolutionDetailFragment
import kotlinx.coroutines.CoroutineScope

class SolutionPollSuccessMessage(
    private val fragment: SolutionDetailFragment,
    private val message: CharSequence,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(fragment) {
            fragment.showTextSimpleAlt(message)
        }
    }
}
