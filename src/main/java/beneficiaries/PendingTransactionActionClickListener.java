package beneficiaries;

import android.view.View;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiaryDetailsSummaryFragment;
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiaryFragment;
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.PendingTransactionFragment;
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both kinds first store the beneficiary as selectedBeneficiary. Kind 0 then opens its summary;
 * any other kind opens a single-delete sheet.
 */
public final class PendingTransactionActionClickListener implements View.OnClickListener {
    public final int kind;
    public final PendingTransactionFragment fragment;
    public final Beneficiary beneficiary;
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
                BeneficiaryFragment summaryFragment = fragment;
                Beneficiary selected = beneficiary;
                boolean flagValue = flag;
                Intrinsics.checkNotNullParameter(summaryFragment, "this$0");
                Intrinsics.checkNotNullParameter(selected, "$beneficiary");
                // The selection is stored before navigating, so it is in place when the summary
                // screen opens.
                summaryFragment.selectBeneficiary(selected);
                // The summary arguments carry the inverse of flag alongside the beneficiary.
                UiExtensionsKt.navigateWithDefaultOptions(FragmentUtilsKt.getNavController(summaryFragment), R.id.beneficiaryDetailsSummaryFragment, BeneficiaryDetailsSummaryFragment.Companion.createArguments(!flagValue, selected), null, false, 12);
                return;

            default:
                PendingTransactionFragment pendingFragment = fragment;
                Beneficiary pendingBeneficiary = beneficiary;
                Intrinsics.checkNotNullParameter(pendingFragment, "this$0");
                Intrinsics.checkNotNullParameter(pendingBeneficiary, "$beneficiary");
                pendingFragment.selectBeneficiary(pendingBeneficiary);
                // Only the delete handler is wired, under the single-delete label.
                BeneficiaryActionSheet beneficiaryActionSheet = new BeneficiaryActionSheet(null, null, new PendingDeleteAction(pendingFragment), R.string.beneficiariesLanding_actionSheet_splitPercentage, R.string.beneficiariesLanding_actionSheet_edit, R.string.beneficiariesLanding_actionSheet_single_delete);
                beneficiaryActionSheet.show(pendingFragment.getChildFragmentManager(), PendingTransactionFragment.Companion.getTAG());
                // The shown sheet is kept on the fragment, replacing any earlier reference.
                pendingFragment.setBottomSheetDialog(beneficiaryActionSheet);
                return;
        }
    }
}
