/*
 * Handles the two buttons of a premium confirmation screen. caseIndex 0 updates the tabs, resets
 * the previous payment-instruction result, starts the submission through the view model and shows
 * the shared loader. Any other caseIndex navigates to the multiple-premiums screen.
 */
package app.premium.ui;

import android.view.View;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.premiummanagement.fragments.ConfirmationFragment;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import app.premiums.PaymentInstructionsContinuationKt;
import app.premiums.PremiumManagementViewModel;
import app.base.BaseViewModel;
import loading.LoaderHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationClickListener implements View.OnClickListener {
    public final ConfirmationFragment fragment;
    public final int caseIndex;
    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentUtilsKt.setTabs(fragment, fragment.bannerId);

                PremiumManagementViewModel viewModel = fragment.getViewModel();

                // The message is set before submission starts, so it is already in place when the
                // loader is shown below.
                viewModel.setLoadingMessage("Submitting payment instructions");

                // The reset runs before submitPaymentInstructions, so the result holder is cleared
                // before the new submission starts.
                viewModel.reset(viewModel.paymentInstructionsResult);

                PaymentInstructionsContinuationKt.submitPaymentInstructions(viewModel);

                // The loader is a shared static. If nothing has set it, the branch throws instead
                // of continuing without a spinner, after the submission has already started.
                LoaderHolder.Loader loader = LoaderHolder.loader;

                if (loader != null) {
                    loader.show();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loader");
                    throw null;
                }
                return;

            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.premiumManagementMultiplePremiumsFragment, null, false, 6);
                return;
        }
    }

    public ConfirmationClickListener(ConfirmationFragment fragment, int i) {

        caseIndex = i;
        this.fragment = fragment;
    }
}
