package app.permission;

import android.content.DialogInterface;

import com.galbevel.connect.core.internal.permission.PermissionActivity;

public final class PermissionAnswerListener implements DialogInterface.OnClickListener
{
    public PermissionActivity activity;

    public PermissionAnswerListener(final PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        PermissionActivity.dismissDialog();

        final int seed = PermissionActivity.seedB + 81;
        PermissionActivity.seedA = seed % 128;
        if (seed % 2 == 0) {
            this.activity.checkAndRequestPermissions(false);
        } else {
            this.activity.checkAndRequestPermissions(true);
        }

        PermissionActivity.seedB = (PermissionActivity.seedA + 33) % 128;
    }
}
