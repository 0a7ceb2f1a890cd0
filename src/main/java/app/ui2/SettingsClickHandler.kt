/*
 * Click callback that opens the settings destination through the controller's navController,
 * ignoring the clicked view.
 */
package app.ui2

import android.view.View
import app.fragment.ext.navigateWithOptions
import com.ralrerix.myoldmutual.R

internal class SettingsClickHandler(controller: NavigationDrawerController) : (View) -> Unit {
    private val controller: NavigationDrawerController

    init {
        this.controller = controller
    }

    override fun invoke(v: View) {
        controller.navController.navigateWithOptions(R.id.settingsFragment)
    }
}
