/*
 * One click listener class serves several buttons of ConfirmationFragment, and the action code
 * fixed at construction decides what a click does. Actions 0 to 2 navigate back to an earlier
 * plan-cancellation step and mark the view model as navigated. Action 3 opens the withdrawals
 * terms and conditions with a cancellation flow type. Any other value submits the fragment once
 * the terms checkbox validates.
 */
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
                KProperty<?>[] properties = ConfirmationFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(fragment, "");
                // hasNavigated is set before navigating here and in action 1, but only after
                // navigating in action 2.
                fragment.getViewModel().hasNavigated = true;
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.planCancellationPlanSelectionFragment, null, true, 2);
                return;
            case 1:
                KProperty<?>[] properties2 = ConfirmationFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(fragment, "");
                fragment.getViewModel().hasNavigated = true;
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.planCancellationSelectBankFragment, null, true, 2);
                return;
            case 2:
                KProperty<?>[] properties3 = ConfirmationFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(fragment, "");
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.planCancellationUploadDocumentsFragment, null, true, 2);
                fragment.getViewModel().hasNavigated = true;
                return;
            case 3:
                KProperty<?>[] properties4 = ConfirmationFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(fragment, "");
                // The bundle holds the single flowContentType entry set to cancellation, and
                // unlike actions 0 to 2 this branch leaves hasNavigated unchanged.
                UiExtensionsKt.navigateSafelyWithDefaults(FragmentUtilsKt.getNavController(fragment), R.id.acceptWithdrawalsTermsAndConditionsFragment, AppUtils.toBundle(new Pair<>("flowContentType", "cancellation")), null, false, 12);
                return;
            default:
                KProperty<?>[] properties5 = ConfirmationFragment.PROPERTIES;
                // submit runs only when the checkbox validates, and attemptCount grows only after
                // submit returns, so a failed validation leaves the count unchanged.
                if (fragment.getBinding().termsAndConditionsCheckBox.validate()) {
                    fragment.submit();
                    fragment.attemptCount++;
                }
                return;
        }
    }

    public final ConfirmationFragment fragment;

    /**
     * Any value above 3, or below 0, falls through to the submit branch.
     */
    public final int action;
}
