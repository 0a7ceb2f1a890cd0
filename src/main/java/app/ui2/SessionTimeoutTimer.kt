/*
 * Counts down a session length, ticking each second with no action. On finish, it dismisses any
 * open approval dialog and tells the notification queue that the session timed out.
 */
package app.ui2

import android.os.CountDownTimer
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.MyRalreRixApplication

class SessionTimeoutTimer(private val activity: MainActivity, lengthMillis: Long) : CountDownTimer(lengthMillis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        val dialog = activity.approvalDialog
        dialog?.dismiss()
        MyRalreRixApplication.notificationQueue.onSessionTimeout()
    }
}
