/*
 * Confirm action for the premium-management exit dialog: it logs a select_content analytics event
 * tagged premArrears_exit, with the fragment's screen name as the item, and then navigates to the
 * home destination.
 */
package app.premium.ui

import android.os.Bundle
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.premiummanagement.fragments.PremiumManagementFragment

class ConfirmExitAction(
    private val fragment: PremiumManagementFragment
) : () -> Unit {

    override fun invoke() {
        MyRalreRixApplication.globals.analytics.logEvent(
            "select_content",
            Bundle().apply {
                putString("content_type", "premArrears_exit")
                putString("item_id", fragment.screenName)
            }
        )
        // Logging comes first, so the event is sent before the screen is left.
        fragment.navController.navigateToDestination(R.id.homeFragment)
    }
}
