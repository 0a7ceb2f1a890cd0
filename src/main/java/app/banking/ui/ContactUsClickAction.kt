/*
 * Banner action that opens the contact-us screen from the cellphone validation fragment, then
 * dismisses the banner; the tapped banner argument is not used.
 */
package app.banking.ui

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.profile.fragments.ValidateCellphoneNumberFragment
import app.feedback.dismissBanner

internal class ContactUsClickAction(private val fragment: ValidateCellphoneNumberFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        val nav = fragment.getNavController()
        nav.navigateToDestination(R.id.contactUsFragment)
        fragment.dismissBanner()
    }
}
