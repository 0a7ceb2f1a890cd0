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
import kotlin.reflect.KProperty;

/**
 * Kind 0 resets the split inputs, kind 1 opens the terms screen, and any other kind validates and
 * continues.
 */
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
                BeneficiariesSplitFragment resetFragment = this.fragment;
                KProperty<?>[] kPropertyArr = BeneficiariesSplitFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(resetFragment, "this$0");
                // Focus moves to focusView first, taking it off any split input being edited.
                resetFragment.getBinding().layoutRoot.requestFocus();
                // The reset runs only when the terms box is checked; otherwise the click just
                // moves focus.
                if (resetFragment.getBinding().evenSplitCheckbox.isChecked()) {
                    int index = 0;
                    // beneficiaries, inputs and itemViews are walked in parallel by index. inputs
                    // and itemViews must hold at least as many entries as beneficiaries, or get()
                    // throws.
                    for (Beneficiary beneficiary : resetFragment.getBeneficiaries()) {
                        resetFragment.updateSharePercentage(beneficiary, resetFragment.getSplitValues().get(index));
                        resetFragment.getItemViews().get(index).setPercentage(beneficiary.getSharePercentage());
                        index++;
                    }
                    resetFragment.updateTotals(false);
                    return;
                }
                return;

            case 1:
                BeneficiariesSplitFragment termsFragment = this.fragment;
                KProperty<?>[] kPropertyArr2 = BeneficiariesSplitFragment.delegatedProperties;

                Intrinsics.checkNotNullParameter(termsFragment, "this$0");
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(termsFragment), R.id.acceptBeneficiariesTermsAndConditionsFragment, null, false, 6);
                return;

            default:
                BeneficiariesSplitFragment continueFragment = this.fragment;
                KProperty<?>[] kPropertyArr3 = BeneficiariesSplitFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(continueFragment, "this$0");
                continueFragment.getBinding().layoutRoot.requestFocus();
                                Iterable shares = continueFragment.getBeneficiaries();
                // Share percentages are summed from zero. compareTo ignores scale, so 60.00 +
                // 40.00 = 100.00 matches a FULL_PERCENTAGE of 100.
                BigDecimal sumOf = BigDecimal.valueOf(0L);
                Intrinsics.checkNotNullExpressionValue(sumOf, "valueOf(this.toLong())");
                for (Object element : shares) {
                    sumOf = sumOf.add(((Beneficiary) element).getSharePercentage());
                    Intrinsics.checkNotNullExpressionValue(sumOf, "this.add(other)");
                }
                boolean isFullSplit = sumOf.compareTo(BeneficiariesSplitFragment.Companion.getMAX_SPLIT()) == 0;
                boolean isFormValid = continueFragment.getBinding().termsAndConditionsCheckBox.validate();
                Iterator<BeneficiarySplitItemView> it = continueFragment.getItemViews().iterator();
                boolean beneficiariesValid = true;
                while (it.hasNext()) {
                    // There is no early exit: isValidItem is called on every item view even after
                    // one has failed.
                    if (!continueFragment.validateSplit(it.next()) || !beneficiariesValid) {
                        beneficiariesValid = false;
                    }
                }
                // Validation is shown before the guard, so errors appear even when continuing is
                // refused.
                if (!isFormValid || !beneficiariesValid || !isFullSplit) {
                    return;
                }
                // If the loader is unset this throws UninitializedPropertyAccessException, and
                // nothing is fetched.
                LoaderHolder.Loader loader = LoaderHolder.loader;
                if (loader != null) {
                    loader.show();
                    // A known terms version other than 0 opens the terms screen directly. A null
                    // or 0 version fetches the latest terms first. The loader is shown in both
                    // cases.
                    if (continueFragment.getTermsVersion() != null) {
                        Integer termsVersion = continueFragment.getTermsVersion();
                        if (termsVersion == null || termsVersion.intValue() != 0) {
                            continueFragment.submitChanges();
                            return;
                        }
                    }
                    // The terms observer registered in onViewCreated submits once they arrive.
                    continueFragment.fetchLatestTerms();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("loader");
                throw null;
        }
    }
}
