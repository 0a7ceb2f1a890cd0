package beneficiaries;

import android.view.View;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiariesLandingFragment;
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiaryFragment;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Kind 0 starts adding a beneficiary, kind 1 opens the action sheet, and any other kind hides the
 * info card.
 */
public final class BeneficiariesLandingClickListener implements View.OnClickListener {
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
                BeneficiaryFragment addFragment = this.fragment;
                KProperty<?>[] kPropertyArr = BeneficiariesLandingFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(addFragment, "this$0");
                // With no beneficiaries yet, adding goes to the preamble screen; otherwise it goes
                // to the add-existing screen.
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(addFragment), addFragment.hasNoBeneficiaries() ? R.id.beneficiaryDetailsPreambleFragment : R.id.beneficiariesAddExistingFragment, null, false, 6);
                return;

            case 1:
                BeneficiariesLandingFragment actionsFragment = this.fragment;
                KProperty<?>[] kPropertyArr2 = BeneficiariesLandingFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(actionsFragment, "this$0");
                // The sheet is wired with split and delete handlers; the second handler slot is
                // null.
                BeneficiaryActionSheet beneficiaryActionSheet = new BeneficiaryActionSheet(new OnSplitButtonClickedAction(actionsFragment), null, new OnDeleteButtonClickedAction(actionsFragment));
                beneficiaryActionSheet.show(actionsFragment.getChildFragmentManager(), BeneficiariesLandingFragment.Companion.getTAG());
                // The shown sheet is kept on the fragment, replacing any earlier reference.
                actionsFragment.setBottomSheet(beneficiaryActionSheet);
                return;

            default:
                BeneficiariesLandingFragment infoFragment = this.fragment;
                KProperty<?>[] kPropertyArr3 = BeneficiariesLandingFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(infoFragment, "this$0");
                View infoCard = infoFragment.getBinding().infoCard;
                Intrinsics.checkNotNullExpressionValue(infoCard, "binding.infoCard");
                // 8 is View.GONE, so the card also gives up its layout space.
                infoCard.setVisibility(8);
                return;
        }
    }
}
