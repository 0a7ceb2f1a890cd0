/*
 * Handles clicks for the bank-details confirmation screen, acting on the fragment it was built
 * with according to an integer mode. Mode 0 confirms. With no associated benefits it shows the
 * shared loader and calls onConfirmPressed directly. Otherwise it builds a disclaimer dialog,
 * stores it on the fragment and wires that dialog's OK button to a second instance of this
 * listener in mode 1. Any other mode dismisses the dialog the fragment holds, and the dismiss
 * listener set when the dialog was built then clears the fragment's reference.
 */
package app.banking.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import app.interop.CommonUtilsKt;
import loading.LoaderHolder;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.databinding.ViewBankingDisclaimerModalBinding;
import com.ralrerix.myoldmutual.profile.fragments.ConfirmBankDetailsFragment;

import kotlin.jvm.internal.Intrinsics;


public final class ConfirmBankDetailsClickListener implements View.OnClickListener {

    public final ConfirmBankDetailsFragment fragment;
    /**
     * Chooses the branch in onClick: 0 for the confirm button, any other value for the
     * disclaimer's OK button.
     */
    public final int mode;

    public ConfirmBankDetailsClickListener(ConfirmBankDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch(mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "");
                if (fragment.getDrilldown().associatedBenefits.isEmpty()) {
                    LoaderHolder.Loader loader = LoaderHolder.loader;
                    if (loader == null) {
                        // LoaderHolder.loader is a late-initialised Kotlin property, so reaching
                        // this line throws UninitializedPropertyAccessException and the throw null
                        // below never runs.
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                        throw null;
                    }
                    loader.show();
                    fragment.onConfirmPressed();
                } else {
                    ViewBankingDisclaimerModalBinding binding = ViewBankingDisclaimerModalBinding.inflate(
                            LayoutInflater.from(fragment.requireContext()));
                    Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(requireContext()))");
                    // The dialog is stored on the fragment first because both the dismiss-listener
                    // setup and the show call below read it back through getAlertDialog.
                    fragment.setAlertDialog(new AlertDialog.Builder(fragment.requireContext())
                            .setView(binding.getRoot())
                            .create());
                    binding.heading.setText(CommonUtilsKt.getTextMarkup(fragment.requireContext(), R.string.banking_disclaimer_heading_change_bank_details));
                    binding.content.setText(CommonUtilsKt.getTextMarkup(fragment.requireContext(), R.string.banking_disclaimer_content_change_bank_details));
                    binding.okButton.setOnClickListener(new ConfirmBankDetailsClickListener(fragment, 1));
                    AlertDialog loadingDialog = fragment.getAlertDialog();
                    if (loadingDialog != null) {
                        loadingDialog.setOnDismissListener(dialog -> fragment.setAlertDialog(null));
                    }
                    AlertDialog loadingDialog2 = fragment.getAlertDialog();
                    if (loadingDialog2 != null) {
                        loadingDialog2.show();
                    }
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "");
                AlertDialog loadingDialog = fragment.getAlertDialog();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
            }
        }
    }
}
