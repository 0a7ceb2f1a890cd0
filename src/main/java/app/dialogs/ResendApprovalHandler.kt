/*
 * Resend button action: passes the current bannerId to setTabs, increments resendCount, sets
 * loading and submits the login again; ApprovalTimeoutHandler checks this count against two.
 */
package app.dialogs

import app.fragment.ext.setTabs
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.login.fragments.LoginFragment

class ResendApprovalHandler(private val fragment: LoginFragment) : (BannerView) -> Unit {

    override fun invoke(banner: BannerView) {
        fragment.setTabs(fragment.bannerId)
        fragment.resendCount++
        fragment.loading = true
        fragment.submitLogin()
    }
}
