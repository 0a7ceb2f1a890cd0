/*
 * Checks the premiums chosen on a multiple-premiums screen. When they pass, it stores them in the
 * view model and navigates to the confirmation screen. caseIndex 0 runs this check, and any other
 * value only recalculates the total. The fragment's list of premium rows is read in two passes:
 * first whether any row is ticked, then whether every row accepts its payment selection. The error
 * text and each row's selection-error flag depend only on the first pass.
 */
package app.premium.ui;

import android.view.View;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.premiummanagement.fragments.MultiplePremiumsFragment;
import com.ralrerix.myoldmutual.premiummanagement.model.UnpaidPolicy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import app.premiums.PremiumManagementViewModel;
import app.premium.view.ExpandablePremiumView;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MultiplePremiumsClickListener implements View.OnClickListener {
    public final MultiplePremiumsFragment fragment;
    public final int caseIndex;
    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                boolean isChecked = false;
                List<ExpandablePremiumView> premiumViews = fragment.premiumViews;

                // An empty list leaves isChecked false, so the error text shows and nothing is
                // submitted.
                if (!(premiumViews instanceof Collection) || !premiumViews.isEmpty()) {
                    for (ExpandablePremiumView view2 : premiumViews) {
                        if (view2.isCheckBoxChecked()) {
                            isChecked = true;
                            break;
                        }
                    }
                }

                // continue only when a premium is selected and every selection is valid
                boolean valid = false;


                // This pass stops at the first row whose validatePaymentSelection returns false.
                // With two rows where the second fails, invalid becomes true and valid stays
                // false.
                if (isChecked) {
                    boolean invalid = false;
                    List<ExpandablePremiumView> views = fragment.premiumViews;

                    if (!(views instanceof Collection) || !views.isEmpty()) {
                        for (ExpandablePremiumView view2 : views) {
                            if (!view2.validatePaymentSelection()) {
                                invalid = true;
                                break;
                            }
                        }
                    }
                    if (!invalid) valid = true;
                }

                View errorText = fragment.getBinding().errorText;

                Intrinsics.checkNotNullExpressionValue(errorText, "binding.errorText");

                // The error text shows only when no row is ticked. A failed payment selection does
                // not show it.
                errorText.setVisibility(isChecked ? View.GONE : View.VISIBLE);

                boolean valueView;
                
                for (Iterator view2 = fragment.premiumViews.iterator(); view2.hasNext(); ) {
                    // Every row gets the same flag: true on all rows when none is ticked, and
                    // false on all rows otherwise.
                    valueView = isChecked ? false : true;
                    ((ExpandablePremiumView) view2.next()).setHasSelectionError(valueView);
                }

                // Unlike the early-exit check above, this loop calls validatePaymentSelection on
                // every row, so each row runs its validation, not only the rows up to the first
                // failure.
                for (Iterator view2 = fragment.premiumViews.iterator(); view2.hasNext(); ) {
                    ((ExpandablePremiumView) view2.next()).validatePaymentSelection();
                }

                if (valid) {
                    PremiumManagementViewModel viewModel = fragment.getViewModel();
                    List views = fragment.premiumViews;


                    ArrayList<UnpaidPolicy> src = new ArrayList<>();

                    // A row is collected only when it is ticked and getSelectedPremium returns
                    // non-null. A ticked row with no selected premium is left out.
                    for (Object item : views) {
                        ExpandablePremiumView item2 = (ExpandablePremiumView) item;
                        UnpaidPolicy policy = item2.isCheckBoxChecked() ? item2.getSelectedPremium() : null;
                        if (policy != null) {
                            src.add(policy);
                        }
                    }
                    // The view model receives the new list built by toList, not the working
                    // ArrayList.
                    List<UnpaidPolicy> destination = CollectionsKt.toList(src);

                    Objects.requireNonNull(viewModel);

                    viewModel.unpaidPolicies = destination;

                    UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.premiumManagementConfirmationFragment, null, false, 6);
                }
                return;

            default:
                // No validation or navigation happens on this path, only the total update.
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                fragment.updateTotalAmount();
                return;
        }
    }

    public MultiplePremiumsClickListener(MultiplePremiumsFragment fragment, int i) {

        caseIndex = i;
        this.fragment = fragment;
    }
}
