/*
 * Handles every click for the update-bank-details screen, with an integer mode choosing the action
 * on the shared fragment. Modes 0, 1 and 3 refresh the account list, open the new-details screen
 * with the current drilldown, or open banking terms and conditions. Modes 4 and 5 both pass the
 * clicked view to selectBankItem. Mode 2 submits: once the debit day validates, it either finishes
 * the update under the loader or, when associated benefits exist, shows a disclaimer whose OK
 * button is a mode-6 instance of this listener. Any other mode dismisses that dialog and finishes
 * the update.
 */
package app.banking.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.navigation.NavController;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import loading.LoaderHolder;
import kotlin.Pair;
import app.util2.AppUtils;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.databinding.ViewBankingDisclaimerModalBinding;
import com.ralrerix.myoldmutual.home.model.BankDrilldown;
import com.ralrerix.myoldmutual.profile.fragments.NewBankDetailsFragment;
import com.ralrerix.myoldmutual.profile.fragments.UpdateBankDetailsFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.banking.ui.DismissListener;

public final class UpdateBankDetailsClickListener implements View.OnClickListener {

    public final UpdateBankDetailsFragment fragment;
    /**
     * 0 refresh accounts, 1 new details, 2 submit, 3 terms, 4 and 5 bank item selection, any other
     * value disclaimer OK.
     */
    public final int mode;

    public UpdateBankDetailsClickListener(UpdateBankDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch(mode) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "");
                // Asks for focus on the root view first, pulling it away from any input field.
                fragment.getBinding().rootFocus.requestFocus();
                fragment.bindAccounts(true);
                break;

            case 1:
                Intrinsics.checkNotNullParameter(fragment, "");
                fragment.getBinding().rootFocus.requestFocus();
                NavController controller = FragmentUtilsKt.getNavController(fragment);
                NewBankDetailsFragment.Companion newDetailsCompanion = NewBankDetailsFragment.Companion;
                BankDrilldown drilldown = fragment.getDrilldown();
                Objects.requireNonNull(newDetailsCompanion);
                Intrinsics.checkNotNullParameter(drilldown, "drilldown");
                // The drilldown reaches the new-details screen inside a Bundle built from one
                // pair, under the key drilldown.
                UiExtensionsKt.navigateWithDefaultOptions(controller, R.id.bankingNewDetailsFragment,
                        AppUtils.toBundle(new Pair("drilldown", drilldown)), null, false, 12);
                break;

            case 2:
                Intrinsics.checkNotNullParameter(fragment, "");
                fragment.getBinding().rootFocus.requestFocus();
                // When validateDebitDay returns false, nothing further happens: no loader and no
                // dialog.
                if (fragment.validateDebitDay()) {
                    if (fragment.getDrilldown().associatedBenefits.isEmpty()) {
                        LoaderHolder.Loader loader = LoaderHolder.loader;
                        if (loader == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loader");
                            throw null;
                        }
                        loader.show();
                        fragment.finishUpdate();
                    } else {
                        ViewBankingDisclaimerModalBinding binding = ViewBankingDisclaimerModalBinding.inflate(
                                LayoutInflater.from(fragment.requireContext()));
                        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(requireContext()))");
                        fragment.dialog = new AlertDialog.Builder(fragment.requireContext())
                                .setView(binding.getRoot())
                                .create();
                        // accountChanged chooses the disclaimer wording: the bank-details text
                        // when it is set, otherwise the debit-day text.
                        if (fragment.accountChanged) {
                            binding.heading.setText(FragmentUtilsKt.getText(fragment, R.string.banking_disclaimer_heading_change_bank_details));
                            binding.content.setText(FragmentUtilsKt.getText(fragment, R.string.banking_disclaimer_content_change_bank_details));
                        } else {
                            binding.heading.setText(FragmentUtilsKt.getText(fragment, R.string.banking_disclaimer_heading_change_debit_day));
                            binding.content.setText(FragmentUtilsKt.getText(fragment, R.string.banking_disclaimer_content_change_debit_day));
                        }
                        binding.okButton.setOnClickListener(new UpdateBankDetailsClickListener(fragment, 6));
                        AlertDialog dialog = fragment.dialog;
                        if (dialog != null) {
                            dialog.setOnDismissListener(new DismissListener(fragment));
                        }
                        AlertDialog dialog2 = fragment.dialog;
                        if (dialog2 != null) {
                            dialog2.show();
                        }
                    }
                }
                break;

            case 3:
                Intrinsics.checkNotNullParameter(fragment, "");
                fragment.getBinding().rootFocus.requestFocus();
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.acceptBankingTermsAndConditionsFragment, null, false, 6);
                break;

            case 4:
                // Modes 4 and 5 make the same call, passing the clicked view as the argument.
                UpdateBankDetailsFragment.selectBankItem(this.fragment, it);
                break;

            case 5:
                UpdateBankDetailsFragment.selectBankItem(this.fragment, it);
                break;

            default:
                Intrinsics.checkNotNullParameter(fragment, "");
                // This is the dialog created in mode 2 and stored on the fragment; when it is null
                // the dismiss is skipped.
                AlertDialog dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The disclaimer's OK goes on with the update it was shown for.
                LoaderHolder.loader.show();
                fragment.finishUpdate();
                break;
        }
    }
}
