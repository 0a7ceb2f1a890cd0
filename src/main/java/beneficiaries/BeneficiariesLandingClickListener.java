/*
 * Handles three clicks on the beneficiaries landing screen, chosen by kind: adding a beneficiary,
 * opening the beneficiary action sheet, and hiding the info card.
 */
package beneficiaries;

import android.view.View;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiariesLandingFragment;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BeneficiariesLandingClickListener implements View.OnClickListener {
    /**
     * 0 adds, 1 opens the sheet, and any other value hides the info card.
     */
    public final int kind;
    public final BeneficiariesLandingFragment fragment;

    public BeneficiariesLandingClickListener(BeneficiariesLandingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With no beneficiaries yet, the user starts at the details preamble; otherwise
                // the add-existing screen opens.
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), fragment.hasNoBeneficiaries() ? R.id.beneficiaryDetailsPreambleFragment : R.id.beneficiariesAddExistingFragment, null, false, 6);
                return;

            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The split and delete actions are wired to the fragment, and the middle action
                // slot is passed null.
                BeneficiaryActionSheet beneficiaryActionSheet = new BeneficiaryActionSheet(new OnSplitButtonClickedAction(fragment), null, new OnDeleteButtonClickedAction(fragment));
                beneficiaryActionSheet.show(fragment.getChildFragmentManager(), BeneficiariesLandingFragment.Companion.getTAG());
                // The fragment keeps a reference to the sheet it has just shown.
                fragment.setBottomSheet(beneficiaryActionSheet);
                return;

            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View infoCard = fragment.getBinding().infoCard;
                Intrinsics.checkNotNullExpressionValue(infoCard, "binding.infoCard");
                // The card is GONE, so it also gives up its layout space.
                infoCard.setVisibility(View.GONE);
                return;
        }
    }
}
