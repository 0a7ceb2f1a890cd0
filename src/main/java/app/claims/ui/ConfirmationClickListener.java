package app.claims.ui;

import android.view.View;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.claims.fragments.ConfirmationFragment;

import loading.LoaderHolder;

import kotlin.reflect.KProperty;

/**
 * One listener class serves several buttons; index picks the action: 0 to 3 navigate, any other
 * value validates and submits the claim.
 */
public final class ConfirmationClickListener implements View.OnClickListener {
    public final int index;
    public final ConfirmationFragment fragment;

    public ConfirmationClickListener(ConfirmationFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        int index = this.index;
        // 0 opens deceased details, 1 bank selection, 2 document upload; 3 falls to the final else
        // and opens terms and conditions.
        if (index == 0) {
            ConfirmationFragment fragment = this.fragment;
            KProperty<?>[] kPropertyBindingArr = ConfirmationFragment.bindingDelegates;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            UiExtensionsKt.navigateToDestination$default(FragmentUtilsKt.getNavController(fragment), R.id.claimsDeceasedDetailsFragment, null, false, 6);
        } else if (index == 1) {
            ConfirmationFragment fragment2 = this.fragment;
            KProperty<?>[] kPropertyBindingArr2 = ConfirmationFragment.bindingDelegates;
            Intrinsics.checkNotNullParameter(fragment2, "this$0");
            UiExtensionsKt.navigateToDestination$default(FragmentUtilsKt.getNavController(fragment2), R.id.claimsSelectBankFragment, null, false, 6);
        } else if (index == 2) {
            ConfirmationFragment fragment3 = this.fragment;
            KProperty<?>[] kPropertyBindingArr3 = ConfirmationFragment.bindingDelegates;
            Intrinsics.checkNotNullParameter(fragment3, "this$0");
            UiExtensionsKt.navigateToDestination$default(FragmentUtilsKt.getNavController(fragment3), R.id.claimsDocumentsUploadFragment, null, false, 6);
        } else if (index != 3) {
            ConfirmationFragment fragment4 = this.fragment;
            KProperty<?>[] kPropertyBindingArr4 = ConfirmationFragment.bindingDelegates;
            Intrinsics.checkNotNullParameter(fragment4, "this$0");
            if (fragment4.getBinding().termsAndConditionsCheckBox.validate()) {
                LoaderHolder.loader.show();
                fragment4.submitClaim();
                // Counted on every valid-form submission.
                fragment4.submitAttempts++;
            }
        } else {
            ConfirmationFragment fragment5 = this.fragment;
            KProperty<?>[] kPropertyBindingArr5 = ConfirmationFragment.bindingDelegates;
            Intrinsics.checkNotNullParameter(fragment5, "this$0");
            UiExtensionsKt.navigateToDestination$default(FragmentUtilsKt.getNavController(fragment5), R.id.acceptClaimsTermAndConditionsFragment, null, false, 6);
        }
    }
}
