/*
 * Routes the two buttons of the beneficiaries screen, chosen by the mode fixed at construction.
 * Mode 0 opens the beneficiary details screen with no arguments; BeneficiaryClickListener opens
 * the same screen with a "beneficiary" bundle. Any other mode handles moving on. It first hides
 * the banner, then either shows a beneficiary-required error banner, opens the split screen when
 * the fragment lists more than one beneficiary, or gives a single beneficiary the whole share and
 * goes to payment details.
 */
package fenvirio.listeners;

import android.view.View;

import app.fenvirio.viewmodel.FenviRioApplicationViewModel;
import app.feedback.FeedbackHostKtKt;
import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember;
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiariesFragment;

public final class BeneficiariesClickListener implements View.OnClickListener {
    public final ApplicationBeneficiariesFragment fragment;
    /**
     * Only 0 selects the details navigation; every other value, negative ones included, selects
     * the continue path.
     */
    public final int mode;

    public BeneficiariesClickListener(ApplicationBeneficiariesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    UiExtensionsKt.navigateTo(FragmentUtilsKt.getNavController(fragment), R.id.fenvirioApplicationBeneficiaryDetailsFragment, null, false, 6);
                    return;
                }
            default:
                {
                    fragment.hideBanner(false);
                    FenviRioApplicationViewModel quoteViewModel = fragment.getQuoteViewModel();
                    // Null when the view model finds no incomplete member, and then the
                    // required-banner branch cannot be taken.
                    CoveredMember coveredMember = quoteViewModel.findIncompleteMember();
                    // A beneficiary is required when there are none and no dependents are covered
                    if (quoteViewModel.getApplicationData().getBeneficiaries().isEmpty() && coveredMember != null && coveredMember.getRelatedCoveredMembers().isEmpty()) {
                        FeedbackHostKtKt.showTextWithAction(fragment, fragment, R.string.fenvirio_bannerError_beneficiaryRequired, R.string.button_dismiss,
                                new BeneficiaryBannerDismissAction(fragment));
                        FeedbackHostKtKt.setDetachCallback(fragment, true);
                    } else if (fragment.getBeneficiaries().size() > 1) {
                        UiExtensionsKt.navigateTo(FragmentUtilsKt.getNavController(fragment), R.id.fenvirioApplicationBeneficiarySplitFragment, null, false, 6);
                    } else {
                        // Exactly one beneficiary gets 100 percent before moving on. An empty
                        // fragment list sets nothing and still navigates to payment details.
                        if (fragment.getBeneficiaries().size() == 1) {
                            fragment.getBeneficiaries().get(0).setPercentage(100);
                        }
                        UiExtensionsKt.navigateTo(FragmentUtilsKt.getNavController(fragment), R.id.fenvirioApplicationPaymentDetailsFragment, null, false, 6);
                    }
                    return;
                }
        }
    }
}
