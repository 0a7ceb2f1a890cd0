/*
 * Routes clicks on the claim confirmation screen by a fixed index: 0, 1 and 2 open the deceased
 * details, bank selection and document upload screens, 3 opens the terms and conditions screen,
 * and any other value submits the claim. Each branch reaches navigation through the fragment's nav
 * controller, so the fragment must be attached when a click arrives.
 */
package app.claims.ui;

import android.view.View;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.claims.fragments.ConfirmationFragment;

import loading.LoaderHolder;

public final class ConfirmationClickListener implements View.OnClickListener {
    public final int index;
    public final ConfirmationFragment fragment;

    /**
     * The index picks the branch in onClick, so the value passed when wiring a view decides which
     * screen that view opens.
     */
    public ConfirmationClickListener(ConfirmationFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        if (index == 0) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            UiExtensionsKt.navigateToDestination$default(FragmentUtilsKt.getNavController(fragment), R.id.claimsDeceasedDetailsFragment, null, false, 6);
        } else if (index == 1) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            UiExtensionsKt.navigateToDestination$default(FragmentUtilsKt.getNavController(fragment), R.id.claimsSelectBankFragment, null, false, 6);
        } else if (index == 2) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            UiExtensionsKt.navigateToDestination$default(FragmentUtilsKt.getNavController(fragment), R.id.claimsDocumentsUploadFragment, null, false, 6);
        } else if (index != 3) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Submission goes ahead only when the terms checkbox validates; otherwise the click
            // does nothing here.
            if (fragment.getBinding().termsAndConditionsCheckBox.validate()) {
                // The loader is shown before submitClaim starts, so the code that ends the
                // submission must hide it.
                LoaderHolder.loader.show();
                fragment.submitClaim();
                // Counted on every valid-form submission.
                fragment.submitAttempts++;
            }
        } else {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            UiExtensionsKt.navigateToDestination$default(FragmentUtilsKt.getNavController(fragment), R.id.acceptClaimsTermAndConditionsFragment, null, false, 6);
        }
    }
}
