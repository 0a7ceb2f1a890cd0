/*
 * Handles clicks on one listed beneficiary, with the beneficiary and mode fixed at construction.
 * Mode 0 opens the details screen with the beneficiary bundled under the key "beneficiary". Any
 * other mode asks for confirmation before removal through a yes/no dialog that carries a
 * BeneficiaryRemoveAction for the same beneficiary. The fragment holds the dialog so that a later
 * click can dismiss it.
 */
package fenvirio.listeners;

import android.app.AlertDialog;
import android.view.View;

import androidx.navigation.NavController;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import app.util2.AppUtils;
import kotlin.Pair;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationBeneficiariesFragment;
import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary;

public final class BeneficiaryClickListener implements View.OnClickListener {
    public final Beneficiary beneficiary;
    public final ApplicationBeneficiariesFragment fragment;
    public final int mode;

    public BeneficiaryClickListener(ApplicationBeneficiariesFragment fragment, Beneficiary beneficiary, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.beneficiary = beneficiary;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    NavController controller = FragmentUtilsKt.getNavController(fragment);
                    UiExtensionsKt.navigateWithArguments(controller, R.id.fenvirioApplicationBeneficiaryDetailsFragment,
                            AppUtils.toBundle(new Pair<>("beneficiary", beneficiary)), null, false, 12);
                    return;
                }
            default:
                {
                    // A dialog left over from an earlier click is dismissed first, so at most one
                    // confirmation stays on screen and the fragment's reference always matches the
                    // visible dialog.
                    AlertDialog alertDialog = fragment.getDialog();
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    fragment.setDialog(fragment.showYesNoDialog(R.string.fenvirio_modal_deleteBeneficiary_heading,
                            R.string.fenvirio_modal_deleteBeneficiary_message, R.string.button_cancel, R.string.button_yes,
                            new BeneficiaryRemoveAction(fragment, beneficiary)));
                    // The dialog is read back from the fragment after it is stored, so the one
                    // shown is the one the next click will dismiss.
                    fragment.getDialog().show();
                    return;
                }
        }
    }
}
