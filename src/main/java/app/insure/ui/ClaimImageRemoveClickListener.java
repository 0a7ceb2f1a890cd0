/*
 * Undoes one claim image upload when its remove control is clicked. A non-null card marks a
 * vehicle damage image: the card leaves the container and its uri leaves the damage list. The
 * count label is then refreshed, and the upload slot is reopened while under the limit. Otherwise
 * the upload type picks which single-image slot is reset. Both paths then drop the uri from
 * uploadedImages and close the fragment's dialog, if one exists.
 */
package app.insure.ui;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.fragment.ext.FragmentUtilsKt;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.insure.fragments.InsureClaimsNotificationUploadImageFragment;

import java.util.ArrayList;

import app.ui.cards2.DismissableImageCard;

public final class ClaimImageRemoveClickListener implements View.OnClickListener {
    public final InsureClaimsNotificationUploadImageFragment.UploadType claimImageType;

    public final InsureClaimsNotificationUploadImageFragment fragment;

    public final DismissableImageCard imageCard;
    public final Uri uri;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // This is re-enabled on every removal, whichever path follows.
        fragment.getBinding().vehicleDamageSection.root.setClickable(true);
        // A card belongs to the vehicle damage images; otherwise the single image of the given type is removed.
        if (imageCard != null) {
            fragment.getBinding().imageContainer.removeView(imageCard);
            ArrayList<Uri> vehicleDamageUris = fragment.vehicleDamageUris;
            // Removes the first equal uri; an absent uri leaves the list and count unchanged.
            vehicleDamageUris.remove(uri);
            TextView countLabel = fragment.getBinding().vehicleDamageSection.subTextView;
            // Read after the removal, so three damage images produce a label for 2.
            int size = fragment.vehicleDamageUris.size();
            countLabel.setText(FragmentUtilsKt.quantityString(fragment, R.plurals.omi_insure_claims_image_upload_count_label, size, Integer.valueOf(size)));
            // With a limit of 5, going from 5 images to 4 restores the upload label and handler;
            // at 3 the call repeats harmlessly only if setup allows it.
            if (vehicleDamageUris.size() < fragment.maxVehicleDamageImages) {
                fragment.getBinding().vehicleDamageSection.mainTextView.setText(fragment.damageUploadLabel());
                fragment.setupVehicleDamageUpload();
            }
        } else if (claimImageType != null) {
            // TYPE_VEHICLE_DAMAGE has no case here, so a null card with that type reaches only the
            // shared cleanup below.
            switch (claimImageType) {
                case TYPE_DRIVERS_LICENCE:
                    {
                        // Clearing the flag, hiding the preview and re-arming the picker return
                        // the slot to its empty state.
                        fragment.driversLicenceUploaded = false;
                        View root = fragment.getBinding().driversLicenceImageView.root;
                        root.setVisibility(View.GONE);
                        fragment.setupDriversLicenceUpload();
                        break;
                    }
                case TYPE_LICENCE_DISK:
                    {
                        fragment.licenceDiskUploaded = false;
                        View root = fragment.getBinding().licenceDiskImageView.root;
                        root.setVisibility(View.GONE);
                        fragment.setupLicenceDiskUpload();
                        break;
                    }
                case TYPE_ODOMETER:
                    {
                        fragment.odometerUploaded = false;
                        View root = fragment.getBinding().odometerImageView.root;
                        root.setVisibility(View.GONE);
                        fragment.setupOdometerUpload();
                        break;
                    }
                default:
                    break;
            }
        }
        // Runs on every path, including when both card and type are null.
        fragment.uploadedImages.remove(uri);
        AlertDialog dialog = fragment.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public ClaimImageRemoveClickListener(InsureClaimsNotificationUploadImageFragment insureClaimsNotificationUploadImageFragment, DismissableImageCard dismissableImageCard, Uri uri, InsureClaimsNotificationUploadImageFragment.UploadType uploadType) {
        this.fragment = insureClaimsNotificationUploadImageFragment;
        this.imageCard = dismissableImageCard;
        this.uri = uri;
        this.claimImageType = uploadType;
    }
}
