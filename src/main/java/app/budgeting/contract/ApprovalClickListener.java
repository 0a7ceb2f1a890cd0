/*
 * Handles the approve and deny buttons of the login-approval prompt on the home screen, with the
 * branch fixed at construction choosing which. Both act on the application's current queued
 * notification and hand over a callback that reports the outcome later.
 */
package app.budgeting.contract;

import android.app.AlertDialog;
import android.view.View;

import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.home.fragments.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ApprovalClickListener implements View.OnClickListener {
    /**
     * 0 approves, and any other value denies.
     */
    public final int branch;
    public final HomeFragment fragment;
    public final HomeLogoutTimer timer;

    public ApprovalClickListener(HomeFragment homeFragment, HomeLogoutTimer homeLogoutTimer, int branch) {
        this.branch = branch;
        this.fragment = homeFragment;
        this.timer = homeLogoutTimer;
    }

    @Override
    public final void onClick(View it) {
        switch (this.branch) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(timer, "$timer");
                MyRalreRixApplication.Companion.getNotificationQueue().getCurrentNotification().approve(fragment.requireContext(), "user", new ApprovalCallback(fragment, 1));
                // The timer and dialog are handled straight after approve is called, not in
                // ApprovalCallback, so the prompt closes before the outcome is known; a null
                // dialog is skipped.
                timer.cancel();
                AlertDialog alertDialog = fragment.loginApprovalDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    return;
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(timer, "$timer");
                // Deny leaves the timer and dialog alone here and passes the timer and fragment to
                // DenyApprovalCallback instead.
                MyRalreRixApplication.Companion.getNotificationQueue().getCurrentNotification().deny(fragment.requireContext(), new DenyApprovalCallback(timer, fragment));
                return;
            }
        }
    }
}
