/*
 * Reports whether the customer profile data counts as successful, passing along whether the
 * "budgeting" feature is enabled.
 */
package app.dialogs

import app.fragment.ext.isFeatureEnabled
import app.livedata.hasSuccessfulData
import com.ralrerix.myoldmutual.login.fragments.LoginFragment

class BudgetingState(private val fragment: LoginFragment) : () -> Boolean {

    override fun invoke(): Boolean = fragment
        .profileViewModel
        .customerProfile
        .hasSuccessfulData(isFeatureEnabled(fragment, "budgeting"))
}
