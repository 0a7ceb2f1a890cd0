/*
 * Drawer action that logs an analytics click for the premium-arrears entry point and then
 * navigates by premiumMode. A premiumMode of 0 opens the no-unpaid-premiums screen; any other
 * value, such as 2, opens the notice screen.
 */
package app.ui2

import app.fragment.ext.navigateWithOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R

internal class PremiumManagementClickAction(
    private val premiumMode: Int,
    private val homeFragment: NavigationDrawerController
) : () -> Unit {

    override fun invoke() {
        val entryPoint =
            when (premiumMode) {
                0 -> R.id.premiumManagementNoUnpaidPremiumsFragment
                else -> R.id.premiumManagementNoticeFragment
            }

        MyRalreRixApplication.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
            param(FirebaseAnalytics.Param.CONTENT_TYPE, "premArrears_entryPointClicked")
            param(FirebaseAnalytics.Param.ITEM_ID, "sideDrawerMenu")
        }

        homeFragment.navController.navigateWithOptions(entryPoint)
    }
}
