/*
 * On click, it logs "open" through logMoneyAccountDeepLink, sets the redirect_login extra to true
 * on the held intent and starts it from the fragment.
 */
package app.budgeting.contract

import android.content.Intent
import android.view.View
import com.ralrerix.myoldmutual.home.fragments.SolutionDetailFragment

class SolutionLoginRedirectAction(
    private val intent: Intent,
    private val fragment: SolutionDetailFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.logMoneyAccountDeepLink("open")
        intent.putExtra("redirect_login", true)
        fragment.startActivity(intent)
    }
}
