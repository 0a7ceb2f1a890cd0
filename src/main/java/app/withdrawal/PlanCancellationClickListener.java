package app.withdrawal;

import android.view.View;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ConfirmationFragment;
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.PlanCancellationFragment;

import kotlin.Pair;
import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.util2.AppUtils;

public final class PlanCancellationClickListener implements View.OnClickListener {
    public PlanCancellationClickListener(ConfirmationFragment confirmationFragment, int value) {
        this.action = value;
        this.fragment = confirmationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PlanCancellationFragment planCancellationFragment = this.fragment;
                KProperty<?>[] properties = ConfirmationFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(planCancellationFragment, "");
                planCancellationFragment.getViewModel().hasNavigated = true;
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(planCancellationFragment), R.id.planCancellationPlanSelectionFragment, null, true, 2);
                return;
            case 1:
                PlanCancellationFragment planCancellationFragment2 = this.fragment;
                KProperty<?>[] properties2 = ConfirmationFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(planCancellationFragment2, "");
                planCancellationFragment2.getViewModel().hasNavigated = true;
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(planCancellationFragment2), R.id.planCancellationSelectBankFragment, null, true, 2);
                return;
            case 2:
                PlanCancellationFragment planCancellationFragment3 = this.fragment;
                KProperty<?>[] properties3 = ConfirmationFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(planCancellationFragment3, "");
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(planCancellationFragment3), R.id.planCancellationUploadDocumentsFragment, null, true, 2);
                planCancellationFragment3.getViewModel().hasNavigated = true;
                return;
            case 3:
                ConfirmationFragment confirmationFragment = this.fragment;
                KProperty<?>[] properties4 = ConfirmationFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(confirmationFragment, "");
                UiExtensionsKt.navigateSafelyWithDefaults(FragmentUtilsKt.getNavController(confirmationFragment), R.id.acceptWithdrawalsTermsAndConditionsFragment, AppUtils.toBundle(new Pair<>("flowContentType", "cancellation")), null, false, 12);
                return;
            default:
                ConfirmationFragment confirmationFragment2 = this.fragment;
                KProperty<?>[] properties5 = ConfirmationFragment.PROPERTIES;
                if (confirmationFragment2.getBinding().termsAndConditionsCheckBox.validate()) {
                    confirmationFragment2.submit();
                    confirmationFragment2.attemptCount++;
                }
                return;
        }
    }

    public final ConfirmationFragment fragment;

    public final int action;
}
