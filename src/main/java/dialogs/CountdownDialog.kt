package dialogs

import android.app.AlertDialog
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewCountdownTimerDialogBinding

/**
 * Asks the user to approve this sign-in on their trusted device, counting down the seconds the
 * approval may take (remote config "pingNotificationTimeoutSeconds"). When the count reaches zero
 * the dialog closes and the timer-complete action runs. "Need help" opens the MFA contact screen for
 * the user signing in.
 */
class CountdownDialog(
    private val context: Context,
    val navController: NavController,
    val username: String
) {
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var onTimerComplete: (() -> Unit)? = null
    private var dialog: AlertDialog? = null
    private var timer: CountDownTimer? = null

    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    fun setMessage(message: CharSequence?) {
        this.message = message
    }

    fun setOnTimerComplete(action: () -> Unit) {
        onTimerComplete = action
    }

    fun show(inflater: LayoutInflater) {
        val binding = ViewCountdownTimerDialogBinding.inflate(inflater)
        binding.title.text = title
        binding.message.text = message
        val created = AlertDialog.Builder(context).setView(binding.root).setCancelable(false).create()
        binding.needHelp.setOnClickListener {
            dismiss()
            navController.navigate(R.id.mfaContactUsFragment, bundleOf("username" to username))
        }
        val seconds = MyRalreRixApplication.remoteConfig.getLong("pingNotificationTimeoutSeconds")
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.timer.text = ((millisUntilFinished + 999L) / 1000L).toString()
            }

            override fun onFinish() {
                dismiss()
                onTimerComplete?.invoke()
            }
        }.start()
        dialog = created
        created.show()
    }

    /** Closes the dialog and stops the count without running the timer-complete action. */
    fun dismiss() {
        timer?.cancel()
        timer = null
        dialog?.dismiss()
        dialog = null
    }

    fun cancel() = dismiss()
}
