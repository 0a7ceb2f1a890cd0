/*
 * Handles clicks on the beneficiary split screen by kind: applying an even split, opening the
 * terms and conditions, and validating then submitting the split. The even-split path reads the
 * fragment's beneficiaries, split values and item views by matching index. Those lists must
 * therefore stay in the same order, and the split values and item views must hold at least as many
 * entries as there are beneficiaries.
 */
package beneficiaries;

import android.view.View;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiariesSplitFragment;
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary;

import java.math.BigDecimal;
import java.util.Iterator;

import app.beneficiaries.ui.BeneficiarySplitItemView;
import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import loading.LoaderHolder;
import kotlin.jvm.internal.Intrinsics;

public final class BeneficiariesSplitClickListener implements View.OnClickListener {
    public final int kind;
    public final BeneficiariesSplitFragment fragment;

    public BeneficiariesSplitClickListener(BeneficiariesSplitFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Moving focus to the root first takes it off any share input before that input's
                // value is overwritten.
                fragment.getBinding().layoutRoot.requestFocus();
                // Unchecking the box changes nothing, and the existing shares stay as they are.
                if (fragment.getBinding().evenSplitCheckbox.isChecked()) {
                    int index = 0;
                    for (Beneficiary beneficiary : fragment.getBeneficiaries()) {
                        // Beneficiary i gets split value i and item view i is redrawn from the
                        // stored share; totals are then recomputed once after the loop.
                        fragment.updateSharePercentage(beneficiary, fragment.getSplitValues().get(index));
                        fragment.getItemViews().get(index).setPercentage(beneficiary.getSharePercentage());
                        index++;
                    }
                    fragment.updateTotals(false);
                    return;
                }
                return;

            case 1:

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.acceptBeneficiariesTermsAndConditionsFragment, null, false, 6);
                return;

            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getBinding().layoutRoot.requestFocus();
                                Iterable shares = fragment.getBeneficiaries();
                // BigDecimal.compareTo ignores scale, so shares of 60.00 and 40.00 sum to 100.00
                // and still equal a maximum of 100 held at any scale.
                BigDecimal sumOf = BigDecimal.valueOf(0L);
                Intrinsics.checkNotNullExpressionValue(sumOf, "valueOf(this.toLong())");
                for (Object element : shares) {
                    sumOf = sumOf.add(((Beneficiary) element).getSharePercentage());
                    Intrinsics.checkNotNullExpressionValue(sumOf, "this.add(other)");
                }
                boolean isFullSplit = sumOf.compareTo(BeneficiariesSplitFragment.Companion.getMAX_SPLIT()) == 0;
                boolean isFormValid = fragment.getBinding().termsAndConditionsCheckBox.validate();
                Iterator<BeneficiarySplitItemView> it = fragment.getItemViews().iterator();
                boolean beneficiariesValid = true;
                while (it.hasNext()) {
                    // validateSplit is evaluated first in the condition, so every item view is
                    // validated and can show its own error even after an earlier one fails.
                    if (!fragment.validateSplit(it.next()) || !beneficiariesValid) {
                        beneficiariesValid = false;
                    }
                }
                // Nothing is sent unless the terms box, every item and the full split all pass.
                if (!isFormValid || !beneficiariesValid || !isFullSplit) {
                    return;
                }
                LoaderHolder.Loader loader = LoaderHolder.loader;
                if (loader != null) {
                    loader.show();
                    // A known, non-zero terms version submits at once; a missing or zero version
                    // fetches the latest terms first.
                    if (fragment.getTermsVersion() != null) {
                        Integer termsVersion = fragment.getTermsVersion();
                        if (termsVersion == null || termsVersion.intValue() != 0) {
                            fragment.submitChanges();
                            return;
                        }
                    }
                    // The terms observer registered in onViewCreated submits once they arrive.
                    fragment.fetchLatestTerms();
                    return;
                }
                // Reaching this point means the shared loader was never set, and the call throws.
                Intrinsics.throwUninitializedPropertyAccessException("loader");
                throw null;
        }
    }
}
