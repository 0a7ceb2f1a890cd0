/*
 * Handles two controls on the beneficiary split screen, chosen by the action set at construction.
 * Action 0 sums the beneficiaries' percentages from the quote view model, validates each
 * beneficiary view, and moves to payment details only when all views are valid and the total is
 * exactly 100. Any other action applies an even split when the checkbox is checked: it copies the
 * fragment's precomputed shares onto each beneficiary and its view by position, then refreshes the
 * total.
 */
package fenvirio.listeners;

import android.view.View;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiarySplitFragment;
import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary;
import renteto.SplitItemView;

import java.util.Iterator;

public final class BeneficiarySplitClickListener implements View.OnClickListener {
    public final int action;
    public final ApplicationBeneficiarySplitFragment fragment;

    private final void onClick$0(View view) {
        fragment.getBinding().layoutRoot.requestFocus();
        Iterator<Beneficiary> it = fragment.getQuoteViewModel().getApplicationData().getBeneficiaries().iterator();
        int totalPercentage = 0;
        while (it.hasNext()) {
            totalPercentage += it.next().getPercentage();
        }
        // Only an exact total passes: 60 and 40 give 100, while 50 and 30 give 80 and block
        // navigation; an empty list sums to 0 and fails too.
        boolean percentageOk = totalPercentage == 100;
        boolean allValid = true;
        // Every view is validated, not only up to the first invalid one
        for (SplitItemView splitItemView : fragment.getBeneficiaryViews()) {
            allValid = fragment.validateBeneficiary(splitItemView) && allValid;
        }
        if (allValid && percentageOk) {
            UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.fenvirioApplicationPaymentDetailsFragment, null, false, 6);
        }
    }

    private final void onClick$1(View view) {
        // When the checkbox is not checked, the click changes nothing.
        if (fragment.getBinding().evenSplitCheckbox.isChecked()) {
            Iterator<Beneficiary> it = fragment.getQuoteViewModel().getApplicationData().getBeneficiaries().iterator();
            int i = 0;
            while (it.hasNext()) {
                Beneficiary beneficiary = it.next();
                // Beneficiaries, shares and beneficiary views are matched by position, so with
                // three beneficiaries shares 0 to 2 are used, and a shorter shares or views list
                // makes get(i) throw.
                beneficiary.setPercentage(fragment.getShares().get(i).intValue());
                fragment.getBeneficiaryViews().get(i).setPercentage(beneficiary.getPercentage());
                i++;
            }
            fragment.updateTotalPercentage(false);
        }
    }

    public BeneficiarySplitClickListener(ApplicationBeneficiarySplitFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.onClick$0(view);
                return;
            default:
                this.onClick$1(view);
                return;
        }
    }
}
