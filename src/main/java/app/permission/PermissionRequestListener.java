package app.permission;

import android.content.DialogInterface;

import com.galbevel.connect.core.internal.permission.PermissionActivity;

public final class PermissionRequestListener implements DialogInterface.OnClickListener
{
    public PermissionActivity activity;

    public PermissionRequestListener(final PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        PermissionActivity.dismissDialog();

        int seed = PermissionActivity.seedB;
        final int first = seed + 33;
        PermissionActivity.seedA = first % 128;

        final int requestCode = this.activity.requestCode;

        if (first % 2 == 0) {
            seed += 125;
            PermissionActivity.seedA = seed % 128;
            PermissionActivity.seedB = (PermissionActivity.seedA + 111) % 128;

            final String[] permissions = this.activity.permissions;

            PermissionActivity.seedA = (PermissionActivity.seedB + 29) % 128;

            // The request is answered as denied
            int[] grantResults = new int[]{-1};

            PermissionActivity.seedA = (PermissionActivity.seedB + 37) % 128;

            this.activity.sendResultAndFinish(requestCode, permissions, grantResults);

            PermissionActivity.seedB = (PermissionActivity.seedA + 39) % 128;
            return;
        }
        throw new NullPointerException();
    }
}
