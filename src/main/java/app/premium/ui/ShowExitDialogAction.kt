/*
 * Handles leaving premium management. When the view model reports unpaid policies, it shows a
 * confirmation dialog whose confirm button runs ConfirmExitAction. Otherwise it navigates straight
 * home.
 */
package app.premium.ui

import app.fragment.ext.createConfirmationDialogDefaults
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.premiummanagement.fragments.PremiumManagementFragment

class ShowExitDialogAction(
    private val fragment: PremiumManagementFragment
) : () -> Unit {

    override fun invoke() {
        if (fragment.viewModel.hasUnpaidPolicies()) {
            // Any dialog the fragment still holds is dismissed before the reference is replaced,
            // so a repeated tap does not leave an earlier dialog on screen with no handle to it.
            fragment.alertDialog?.dismiss()

            fragment.alertDialog = createConfirmationDialogDefaults(
                fragment.requireContext(),
                R.string.premiumManagement_exitProcess_heading,
                R.string.premiumManagement_exitProcess_message,
                R.string.premiumManagement_exitProcess_button_confirm,
                R.string.premiumManagement_exitProcess_button_dismiss,
                ConfirmExitAction(fragment)
            )

            fragment.alertDialog?.show()
        } else
            fragment.navController.navigateToDestination(R.id.homeFragment)

    }
}
