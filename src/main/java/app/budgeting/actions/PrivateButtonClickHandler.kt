/*
 * A click listener for clickable text that asks the login service provider fragment to open its
 * privacy policy when tapped.
 */
package app.budgeting.actions

import com.ralrerix.commonui.view.ClickableTextView
import com.ralrerix.myoldmutual.budgeting.fragments.BudgetingLoginServiceProviderFragment

class PrivateButtonClickHandler(private val fragment: BudgetingLoginServiceProviderFragment) : ClickableTextView.ClickListener {
    override fun onClick() {
        fragment.openPrivacyPolicy()
    }
}
