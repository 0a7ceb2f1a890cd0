/*
 * Handles the two buttons of a push-authentication approval dialog on MainActivity. Kind 0
 * approves the pending request through the PingOne notification object, and any other kind denies
 * it. The SDK result goes to a PushAuthCallback, which is given kind 1 for approval and kind 2 for
 * denial so that it shows the matching banner.
 */
package app.ui2;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.view.View;

import com.ralrerix.myoldmutual.MainActivity;
import com.ralrerix.myoldmutual.MyRalreRixApplication;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    MyRalreRixApplication.pingOneManager.getNotificationObject()
                            .approve(activity, "user", new PushAuthCallback(activity, 1));
                    // On approval, the countdown timer is cancelled and the dialog dismissed here,
                    // right after the request is sent. On denial, PushAuthCallback does this
                    // cleanup once the SDK responds.
                    CountDownTimer timer = activity.getApprovalTimer();
                    if (timer != null) {
                        timer.cancel();
                    }
                    AlertDialog dialog = activity.getApprovalDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
            default:
                {
                    MyRalreRixApplication.pingOneManager.getNotificationObject()
                            .deny(activity, new PushAuthCallback(activity, 2));
                    return;
                }
        }
    }

    public DialogClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }
}
