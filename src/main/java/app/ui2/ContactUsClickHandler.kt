/*
 * Click callback that navigates to the contact-us destination through the drawer controller's
 * navController.
 */
package app.ui2

import android.view.View
import app.fragment.ext.navigateWithOptions
import com.ralrerix.myoldmutual.R

internal class ContactUsClickHandler(private val controller: NavigationDrawerController) : (View) -> Unit {
    override fun invoke(v: View) {
        controller.navController.navigateWithOptions(R.id.contactUsFragment)
    }
}
