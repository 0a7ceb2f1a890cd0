package app.withdrawal;

import android.view.View;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.fragment.DataFetcher;
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ConfirmationFragment;
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.PlanCancellationFragment;

import app.base.LoaderHolder;
import app.core.Pair;
import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import app.functional.Intrinsics;
import app.reflect.KPropertyBinding;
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
                KPropertyBinding[] properties = ConfirmationFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(planCancellationFragment, "");
                planCancellationFragment.getViewModel().hasNavigated = true;
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(planCancellationFragment), R.id.planCancellationPlanSelectionFragment, null, true, 2);
                return;
            case 1:
                PlanCancellationFragment planCancellationFragment2 = this.fragment;
                KPropertyBinding[] properties2 = ConfirmationFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(planCancellationFragment2, "");
                planCancellationFragment2.getViewModel().hasNavigated = true;
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(planCancellationFragment2), R.id.planCancellationSelectBankFragment, null, true, 2);
                return;
            case 2:
                PlanCancellationFragment planCancellationFragment3 = this.fragment;
                KPropertyBinding[] properties3 = ConfirmationFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(planCancellationFragment3, "");
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(planCancellationFragment3), R.id.planCancellationUploadDocumentsFragment, null, true, 2);
                planCancellationFragment3.getViewModel().hasNavigated = true;
                return;
            case 3:
                ConfirmationFragment confirmationFragment = this.fragment;
                KPropertyBinding[] properties4 = ConfirmationFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(confirmationFragment, "");
                UiExtensionsKt.navigateSafelyWithDefaults(FragmentUtilsKt.getNavController(confirmationFragment), R.id.acceptWithdrawalsTermsAndConditionsFragment, AppUtils.toBundle(new Pair<>("flowContentType", "cancellation")), null, false, 12);
                return;
            default:
                ConfirmationFragment confirmationFragment2 = this.fragment;
                KPropertyBinding[] properties5 = ConfirmationFragment.PROPERTIES;
                confirmationFragment2.getBinding().indicator.validate();
                if (confirmationFragment2.getBinding().indicator.isValid()) {
                    LoaderHolder.Loader2 loader2 = LoaderHolder.loader;
                    if (loader2 != null) {
                        loader2.load();
                        Integer retryCount = confirmationFragment2.getRetryCount();
                        if (retryCount == null || retryCount.intValue() == 0) {
                            ApiConfig apiConfig = new ApiConfig(confirmationFragment2.getRequestData());
                            ConfirmationFragment.ConfirmationCallback confirmationCallback = confirmationFragment2.new ConfirmationCallback();
                            DataFetcher.DataFetcherDefaults.fetchWithDefaults$default(confirmationFragment2, confirmationFragment2, apiConfig, null, null, 0L, confirmationFragment2.listener, confirmationCallback, null, 78, null);
                        } else {
                            confirmationFragment2.submit();
                        }
                        confirmationFragment2.attemptCount++;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                        throw null;
                    }
                }
                return;
        }
    }

    public final ConfirmationFragment fragment;

    public final int action;
}
