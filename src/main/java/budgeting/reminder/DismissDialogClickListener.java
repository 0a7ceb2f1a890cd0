/*
 * Closes the given AlertDialog on click. All three kinds do the same thing: check that the dialog
 * is non-null, then dismiss it.
 */
package budgeting.reminder;

import android.app.AlertDialog;
import android.view.View;

import com.ralrerix.myoldmutual.login.fragments.LoginFragment;
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.WithdrawalsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be non-null when clicked; otherwise checkNotNullParameter throws instead of dismissing.
     */
    public final AlertDialog dialog;

    /**
     * Kind only selects among identical branches, so any int gives the same behaviour.
     */
    public DismissDialogClickListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;

            case 1:
                LoginFragment.Arguments arguments = LoginFragment.Companion;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;

            default:
                int i = WithdrawalsFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
