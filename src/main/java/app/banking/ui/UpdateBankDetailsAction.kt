/*
 * Navigates to the home destination only when isProvisioned, asked about the task-effort question
 * under the given key, returns false; a true result leaves the screen as it is.
 */
package app.banking.ui

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.garlato.model.QuestionType
import com.ralrerix.myoldmutual.profile.fragments.UpdateBankDetailsFragment

internal class UpdateBankDetailsAction(val fragment: UpdateBankDetailsFragment) : () -> Unit {

    override fun invoke() {
        if (!fragment.isProvisioned(
                fragment,
                QuestionType.TASK_EFFORT,
                "TE_CHANGE_DEBIT_DAY"
            )
        ) {
            val controller = fragment.getNavController()
            controller.navigateToDestination(R.id.homeFragment)
        }
    }
}
