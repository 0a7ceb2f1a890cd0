/*
 * Handles clicks for the new-bank-details form, with the integer mode choosing the action on the
 * given fragment. Mode 0 goes back by popping the navigation stack. Mode 1 validates the whole
 * form and, only if every field passes, shows the loader and hands a ValidateBankDetailsRequest to
 * the fragment. Any other mode opens the banking terms-and-conditions destination. Validation
 * reads each input through the fragment's binding and writes its error state straight back into
 * the same views.
 */
package app.banking.ui;

import android.text.Editable;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import app.base.BaseViewModel;
import loading.LoaderHolder;
import kotlin.Pair;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.profile.fragments.NewBankDetailsFragment;
import com.ralrerix.myoldmutual.profile.model.Bank;
import com.ralrerix.myoldmutual.profile.model.Branch;
import com.ralrerix.myoldmutual.profile.model.ValidateBankDetailsRequest;

import java.util.Objects;

import app.listeners.ValidatedTextField;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NewBankDetailsClickListener implements View.OnClickListener {

    public final NewBankDetailsFragment fragment;
    /**
     * 0 for back, 1 for submit, any other value for terms and conditions.
     */
    public final int mode;

    public NewBankDetailsClickListener(NewBankDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch(mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "");
                // Asks for focus on the layout root before acting, pulling it away from whichever
                // input field held it.
                fragment.getBinding().layoutRoot.requestFocus();
                FragmentUtilsKt.getNavController(fragment).popBackStack();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "");
                fragment.getBinding().layoutRoot.requestFocus();
                // Either half of the pair may be null when the current input resolves to no bank
                // or branch, and those nulls flow into the field texts and validity checks below.
                Pair<Bank, Branch> bankAndBranch = fragment.resolveSelectedBankAndBranch();
                Bank bank = bankAndBranch.getFirst();
                Branch branch = bankAndBranch.getSecond();
                fragment.getBinding().bankDropDown.updateText(bank != null ? bank.getName() : null, false);
                fragment.getBinding().branchNameDropDown.updateText(branch != null ? branch.getName() : null, false);
                // The branch code text is only overwritten when a branch resolved, so a typed code
                // that matched nothing stays in place for the error choice further down.
                if (branch != null) {
                    fragment.getBinding().branchCodeDropDown.updateText(branch.getCode(), false);
                }
                fragment.getBinding().accountNumberInput.trimText();
                // An account type counts as chosen when any radio button in the group is checked;
                // View.NO_ID means none is.
                boolean accountTypeValid = fragment.getBinding().accountTypeGroup.getCheckedRadioButtonId() != View.NO_ID;
                boolean debitDayValid = fragment.getBinding().debitDayInput.isValid();
                if (! debitDayValid) {
                    ValidatedTextField debitDayInput = fragment.getBinding().debitDayInput;
                    Editable debitDayText = fragment.getBinding().debitDayInput.getText();
                    // Missing or blank text gets the empty-date message; any other text the field
                    // rejects gets the invalid-day message.
                    debitDayInput.setError(debitDayText == null || StringsKt.isBlank(debitDayText) ? R.string.banking_debitDay_error_emptyDate : R.string.banking_debitDay_error_invalidDay);
                    View debitDayInfo = fragment.getBinding().debitDayInputInfo;
                    Intrinsics.checkNotNullExpressionValue(debitDayInfo, "binding.debitDayInputInfo");
                    // The info line under the debit-day field is hidden while an error shows and
                    // made visible again once the day is valid.
                    debitDayInfo.setVisibility(View.GONE);
                } else {
                    fragment.getBinding().debitDayInput.clearError();
                    View debitDayInfo = fragment.getBinding().debitDayInputInfo;
                    Intrinsics.checkNotNullExpressionValue(debitDayInfo, "binding.debitDayInputInfo");
                    debitDayInfo.setVisibility(View.VISIBLE);
                }
                boolean accountNumberValid = fragment.getBinding().accountNumberInput.isValid();
                fragment.getBinding().accountNumberInput.setErrorResource(! accountNumberValid, R.string.banking_accountNumber_error_empty);
                boolean bankValid = bank != null;
                if (bankValid) {
                    fragment.getBinding().bankDropDown.clearError();
                } else {
                    fragment.getBinding().bankDropDown.setError(R.string.banking_bankName_error_empty);
                }
                boolean branchCodeValid = branch != null;
                if (branchCodeValid) {
                    fragment.getBinding().branchCodeDropDown.clearError();
                } else {
                    Editable branchCodeText = fragment.getBinding().branchCodeDropDown.getText();
                    String branchCode = branchCodeText != null ? branchCodeText.toString() : null;
                    // Example: with no resolved branch, an empty code field gets the empty-code
                    // message, while a typed code such as 999999 that matched no branch gets the
                    // invalid-code message.
                    if (branchCode == null || StringsKt.isBlank(branchCode)) {
                        fragment.getBinding().branchCodeDropDown.setError(R.string.banking_branchCode_error_empty);
                    } else {
                        fragment.getBinding().branchCodeDropDown.setError(R.string.banking_branchCode_error_invalid);
                    }
                }
                boolean branchNameValid = fragment.getBinding().branchNameDropDown.isValid();
                fragment.getBinding().branchNameDropDown.setErrorResource(! branchNameValid, R.string.banking_branchName_error_empty);
                // Each field was checked on its own line above rather than in one short-circuited
                // expression, so every error appears on the form at once; the request is built
                // only when all six checks pass.
                if (accountTypeValid && accountNumberValid && debitDayValid && bankValid && branchNameValid && branchCodeValid) {
                    LoaderHolder.show();
                    Group validationErrorGroup = fragment.getBinding().validationErrorGroup;
                    Intrinsics.checkNotNullExpressionValue(validationErrorGroup, "binding.validationErrorGroup");
                    validationErrorGroup.setVisibility(View.GONE);
                    Editable accountNumberText = fragment.getBinding().accountNumberInput.getText();
                    String accountNumber = accountNumberText != null ? accountNumberText.toString() : null;
                    if (accountNumber == null) {
                        // A null account-number text becomes an empty string so the request never
                        // receives null for it.
                        accountNumber = "";
                    }
                    String selectedAccountTypeCode = fragment.selectedAccountTypeCode;
                    // A checked radio button alone does not guarantee this code was recorded; if
                    // it is null the submit ends with IllegalArgumentException.
                    if (selectedAccountTypeCode == null) {
                        String message = "Required value was null.".toString();
                        throw new IllegalArgumentException(message);
                    }
                    // bank and branch cannot be null here because bankValid and branchCodeValid
                    // were both required to reach this block.
                    Intrinsics.checkNotNull(bank);
                    String bankCode = bank.getCode();
                    Intrinsics.checkNotNull(branch);
                    String branchCode = branch.getCode();
                    ValidateBankDetailsRequest request = new ValidateBankDetailsRequest(accountNumber, selectedAccountTypeCode, bankCode, branchCode);
                    fragment.validateBankDetails(request);
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "");
                fragment.getBinding().layoutRoot.requestFocus();
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.acceptBankingTermsAndConditionsFragment, null, false, 6);
                break;
            }
        }
    }
}
