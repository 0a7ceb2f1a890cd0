/*
 * Handles taps on one beneficiary row of the pending transaction screen. Both kinds first mark
 * that beneficiary as selected on the fragment. Kind 0 then opens its details summary, and any
 * other kind opens an action sheet offering only deletion.
 */
package beneficiaries;

import android.view.View;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiaryDetailsSummaryFragment;
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.PendingTransactionFragment;
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PendingTransactionActionClickListener implements View.OnClickListener {
    public final int kind;
    public final PendingTransactionFragment fragment;
    public final Beneficiary beneficiary;
    /**
     * Inverted before it goes into the summary screen's arguments, so true here becomes false
     * there.
     */
    public final boolean flag;

    public PendingTransactionActionClickListener(PendingTransactionFragment fragment, Beneficiary beneficiary, boolean flag, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.beneficiary = beneficiary;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(beneficiary, "$beneficiary");
                // The fragment records this beneficiary before the navigation starts.
                fragment.selectBeneficiary(beneficiary);
                UiExtensionsKt.navigateWithDefaultOptions(FragmentUtilsKt.getNavController(fragment), R.id.beneficiaryDetailsSummaryFragment, BeneficiaryDetailsSummaryFragment.Companion.createArguments(!flag, beneficiary), null, false, 12);
                return;

            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(beneficiary, "$beneficiary");
                fragment.selectBeneficiary(beneficiary);
                // The split and edit slots are null, so only the delete action is wired; the three
                // string ids are the sheet's labels for split, edit and single delete.
                BeneficiaryActionSheet beneficiaryActionSheet = new BeneficiaryActionSheet(null, null, new PendingDeleteAction(fragment), R.string.beneficiariesLanding_actionSheet_splitPercentage, R.string.beneficiariesLanding_actionSheet_edit, R.string.beneficiariesLanding_actionSheet_single_delete);
                beneficiaryActionSheet.show(fragment.getChildFragmentManager(), PendingTransactionFragment.Companion.getTAG());
                fragment.setBottomSheetDialog(beneficiaryActionSheet);
                return;
        }
    }
}
