package app.dialogs

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.login.fragments.LoginFragment

/**
 * Called when the login approval request times out.
 */
class ApprovalTimeoutHandler(private val fragment: LoginFragment) : () -> Unit {

    override fun invoke() {
        fragment.countdownDialog?.cancel()
        if (fragment.resendCount < 2) {
            fragment.bannerId = fragment.showId(
                category = fragment,
                text = R.string.bannerError_loginApprovalTimeout,
                buttons = arrayOf(BannerView.Button2(null, "Resend", ResendApprovalHandler(fragment))),
                restorable = false
            )
        } else {
            fragment.clearInputs()
            fragment.resendCount = 0
        }
        fragment.pauseQueue(fragment)
        fragment.setLoading(false)
    }
}
