/*
 * Navigates from the pending transaction screen. Kind 0 adds a beneficiary, going to the details
 * preamble when none exist and to the add-existing screen otherwise. Any other kind opens the
 * split screen.
 */
package beneficiaries;

import android.view.View;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.PendingTransactionFragment;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PendingTransactionClickListener implements View.OnClickListener {
    public final int kind;
    public final PendingTransactionFragment fragment;

    public PendingTransactionClickListener(PendingTransactionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Uses the same destination choice as the landing screen's add button: an empty
                // beneficiary list leads to the preamble.
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), fragment.hasNoBeneficiaries() ? R.id.beneficiaryDetailsPreambleFragment : R.id.beneficiariesAddExistingFragment, null, false, 6);
                return;

            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The split screen is opened with null arguments.
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.beneficiariesSplitFragment, null, false, 6);
                return;
        }
    }
}
