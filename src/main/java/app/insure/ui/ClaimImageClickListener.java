/*
 * Opens an image preview on the claim upload fragment when a thumbnail is clicked. It passes the
 * uri and upload type fixed at construction.
 */
package app.insure.ui;

import android.net.Uri;
import android.view.View;

import com.ralrerix.myoldmutual.insure.fragments.InsureClaimsNotificationUploadImageFragment;

public final class ClaimImageClickListener implements View.OnClickListener {
    public final InsureClaimsNotificationUploadImageFragment.UploadType claimImageType;
    public final InsureClaimsNotificationUploadImageFragment fragment;
    public final int index;
    public final Uri uri;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // All three branches make the same call with null as the first argument. Whatever index
        // holds, the same uri and type are previewed.
        switch (this.index) {
            case 0:
                this.fragment.showImagePreview(null, this.uri, this.claimImageType);
                return;
            case 1:
                this.fragment.showImagePreview(null, this.uri, this.claimImageType);
                return;
            default:
                this.fragment.showImagePreview(null, this.uri, this.claimImageType);
                return;
        }
    }

    /**
     * The index is read only to pick a branch in onClick, while uri and type are handed to the
     * preview as given.
     */
    public ClaimImageClickListener(InsureClaimsNotificationUploadImageFragment insureClaimsNotificationUploadImageFragment, Uri uri, InsureClaimsNotificationUploadImageFragment.UploadType uploadType, int i) {
        this.index = i;
        this.fragment = insureClaimsNotificationUploadImageFragment;
        this.uri = uri;
        this.claimImageType = uploadType;
    }
}
