package app.ui2;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.view.View;

import com.ralrerix.myoldmutual.MainActivity;
import com.ralrerix.myoldmutual.MyRalreRixApplication;

public final class DialogClickListener implements View.OnClickListener {
    public final int label;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (label) {
            case 0:
                {
                    MainActivity activity = this.activity;
                    MyRalreRixApplication.pingOneManager.getNotificationObject()
                            .approve(activity, "user", new PushAuthCallback(activity, 1));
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
                    MainActivity activity = this.activity;
                    MyRalreRixApplication.pingOneManager.getNotificationObject()
                            .deny(activity, new PushAuthCallback(activity, 2));
                    return;
                }
        }
    }

    public DialogClickListener(MainActivity mainActivity, int kind) {
        this.label = kind;
        this.activity = mainActivity;
    }
}
