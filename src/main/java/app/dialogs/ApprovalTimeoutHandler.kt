/*
 * Handles a timed-out login approval by cancelling the countdown dialog, then either showing an
 * error banner with a Resend button or, once two resends have happened, clearing the inputs. In
 * both cases it then calls pauseQueue and clears loading.
 */
package app.dialogs

import app.feedback.pauseQueue
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.login.fragments.LoginFragment

/**
 * Called when the login approval request times out.
 */
class ApprovalTimeoutHandler(private val fragment: LoginFragment) : () -> Unit {

    override fun invoke() {
        fragment.countdownDialog?.cancel()
        // A resendCount of 0 or 1 shows the banner; at 2 the counter is reset to 0.
        if (fragment.resendCount < 2) {
            fragment.bannerId = fragment.showIdWithButtons(
                fragment = fragment,
                resId = R.string.bannerError_loginApprovalTimeout,
                buttons = arrayOf(BannerView.Button(null, "Resend", ResendApprovalHandler(fragment))),
                replace = false
            )
        } else {
            fragment.clearInputs()
            fragment.resendCount = 0
        }
        fragment.pauseQueue(fragment)
        fragment.loading = false
    }
}
