/*
 * Routes clicks on the claim upload screen by an index fixed at construction. Indexes 0 to 3 start
 * an image pick for one upload type each, and 4 submits the claim. Every other value closes the
 * fragment's dialog.
 */
package app.insure.ui;

import android.app.AlertDialog;
import android.view.View;

import com.ralrerix.myoldmutual.insure.fragments.InsureClaimsNotificationUploadImageFragment;

public final class ClaimsUploadClickListener implements View.OnClickListener {
    public final int index;

    public final InsureClaimsNotificationUploadImageFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.fragment.pickImage(InsureClaimsNotificationUploadImageFragment.UploadType.TYPE_DRIVERS_LICENCE);
                return;
            case 1:
                this.fragment.pickImage(InsureClaimsNotificationUploadImageFragment.UploadType.TYPE_LICENCE_DISK);
                return;
            case 2:
                this.fragment.pickImage(InsureClaimsNotificationUploadImageFragment.UploadType.TYPE_ODOMETER);
                return;
            case 3:
                this.fragment.pickImage(InsureClaimsNotificationUploadImageFragment.UploadType.TYPE_VEHICLE_DAMAGE);
                return;
            case 4:
                // Submission goes through a static method that takes both the fragment and the
                // clicked view.
                InsureClaimsNotificationUploadImageFragment.onSubmitClicked(this.fragment, view);
                return;
            default:
                // Any index below 0 or above 4 lands here. If no dialog is shown, the click does
                // nothing.
                AlertDialog dialog = this.fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
        }
    }

    /**
     * One fragment instance backs every branch, so all picks and the submit act on the same screen
     * state.
     */
    public ClaimsUploadClickListener(InsureClaimsNotificationUploadImageFragment insureClaimsNotificationUploadImageFragment, int i) {
        this.index = i;
        this.fragment = insureClaimsNotificationUploadImageFragment;
    }
}
