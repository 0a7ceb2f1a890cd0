package app.budgeting.contract;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.view.View;

import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.home.fragments.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Branch 0 approves the current pending notification. Any other value denies it.
 */
public final class ApprovalClickListener implements View.OnClickListener {
    public final int branch;
    public final HomeFragment fragment;
    public final HomeLogoutTimer timer;

    public ApprovalClickListener(HomeFragment homeFragment, HomeLogoutTimer homeLogoutTimer, int i) {
        this.branch = i;
        this.fragment = homeFragment;
        this.timer = homeLogoutTimer;
    }

    @Override
    public final void onClick(View it) {
        switch (this.branch) {
            case 0: {
                HomeFragment this$0 = this.fragment;
                // HomeLogoutTimer is used here as a CountDownTimer, so cancel() stops the same
                // countdown.
                CountDownTimer timer = this.timer;
                String str = HomeFragment.TAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(timer, "$timer");
                MyRalreRixApplication.Companion globals = MyRalreRixApplication.globals;
                // The approval applies to whichever notification is current in the queue at click
                // time. Its outcome is reported to ApprovalCallback.
                MyRalreRixApplication.Companion.getNotificationQueue().getCurrentNotification().approve(this$0.requireContext(), "user", new ApprovalCallback(this$0, 1));
                // The timer is cancelled and the dialog closed as soon as approve returns,
                // whatever outcome ApprovalCallback later receives.
                timer.cancel();
                AlertDialog alertDialog = this$0.loginApprovalDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    return;
                }
                return;
            }
            default: {
                HomeFragment this$0 = this.fragment;
                HomeLogoutTimer timer = this.timer;
                String str = HomeFragment.TAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(timer, "$timer");
                MyRalreRixApplication.Companion globals = MyRalreRixApplication.globals;
                // Unlike approve, this branch does not cancel the timer or dismiss the dialog
                // itself. Both the timer and the fragment go to the deny callback.
                MyRalreRixApplication.Companion.getNotificationQueue().getCurrentNotification().deny(this$0.requireContext(), new DenyApprovalCallback(timer, this$0));
                return;
            }
        }
    }
}
