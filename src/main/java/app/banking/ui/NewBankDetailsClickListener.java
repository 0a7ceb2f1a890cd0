package app.banking.ui;

import android.text.Editable;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import app.loader.BaseViewModel;
import app.loader.LoaderHolder;
import app.profile.viewmodel.ValidateBankDetailsCoroutine;
import app.profile.viewmodel.ValidateBankDetailsViewModel;
import app.util.Pair2;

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
    public final int mode;

    public NewBankDetailsClickListener(NewBankDetailsFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch(mode) {
            case 0: {
                NewBankDetailsFragment fragment = this.fragment;
                NewBankDetailsFragment.Companion companion;
                companion = NewBankDetailsFragment.Companion;

                Intrinsics.checkNotNullParameter(fragment, "");
                fragment.getBinding().focusAnchor.requestFocus();
                FragmentUtilsKt.getNavController(fragment).i();
                break;
            }
            case 1: {
                NewBankDetailsFragment fragment = this.fragment;
                NewBankDetailsFragment.Companion companion;
                companion = NewBankDetailsFragment.Companion;

                Intrinsics.checkNotNullParameter(fragment, "");
                fragment.getBinding().focusAnchor.requestFocus();
                Pair2<Bank, Branch> bankAndBranch = fragment.resolveSelectedBankAndBranch();
                Bank bank = (Bank)bankAndBranch.first;
                Branch branch = (Branch)bankAndBranch.second;
                fragment.getBinding().bankNameInput.setValue(bank != null ? bank.bankName : null, false);
                fragment.getBinding().branchNameInput.setValue(branch != null ? branch.name : null, false);
                if (branch != null) {
                    fragment.getBinding().branchCodeInput.setValue(branch.code, false);
                }
                fragment.getBinding().accountNumberInput.normalize();
                boolean accountTypeValid = fragment.getBinding().accountTypeGroup.getCheckedRadioButtonId() == R.id.yesButton;
                boolean debitDayValid = fragment.getBinding().debitDayInput.isValid();
                if (! debitDayValid) {
                    ValidatedTextField debitDayInput = fragment.getBinding().debitDayInput;
                    Editable debitDayText = fragment.getBinding().debitDayInput.getText();
                    debitDayInput.setError(debitDayText == null || StringsKt.isBlank(debitDayText) ? R.string.banking_debitDay_error_emptyDate : R.string.banking_debitDay_error_invalidDay);
                    View debitDayInfo = fragment.getBinding().debitDayInputInfo;
                    Intrinsics.checkNotNullExpressionValue(debitDayInfo, "binding.debitDayInputInfo");
                    debitDayInfo.setVisibility(8);
                } else {
                    fragment.getBinding().debitDayInput.clearError();
                    View debitDayInfo = fragment.getBinding().debitDayInputInfo;
                    Intrinsics.checkNotNullExpressionValue(debitDayInfo, "binding.debitDayInputInfo");
                    debitDayInfo.setVisibility(0);
                }
                boolean accountNumberValid = fragment.getBinding().accountNumberInput.isValid();
                fragment.getBinding().accountNumberInput.showError(! accountNumberValid, R.string.banking_accountNumber_error_empty);
                boolean bankValid = bank != null;
                if (bankValid) {
                    fragment.getBinding().bankNameInput.clearError();
                } else {
                    fragment.getBinding().bankNameInput.setError(R.string.banking_bankName_error_empty);
                }
                boolean branchCodeValid = branch != null;
                if (branchCodeValid) {
                    fragment.getBinding().branchCodeInput.clearError();
                } else {
                    Editable branchCodeText = fragment.getBinding().branchCodeInput.getText();
                    String branchCode = branchCodeText != null ? branchCodeText.toString() : null;
                    if (branchCode == null || StringsKt.isBlank(branchCode)) {
                        fragment.getBinding().branchCodeInput.setError(R.string.banking_branchCode_error_empty);
                    } else {
                        fragment.getBinding().branchCodeInput.setError(R.string.banking_branchCode_error_invalid);
                    }
                }
                boolean branchNameValid = fragment.getBinding().branchNameInput.isValid();
                fragment.getBinding().branchNameInput.showError(! branchNameValid, R.string.banking_branchName_error_empty);
                if (accountTypeValid && accountNumberValid && debitDayValid && bankValid && branchNameValid && branchCodeValid) {
                    LoaderHolder.Loader2 loader = LoaderHolder.loader;
                    if (loader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                        throw null;
                    }
                    loader.show();
                    Group validationErrorGroup = fragment.getBinding().validationErrorGroup;
                    Intrinsics.checkNotNullExpressionValue(validationErrorGroup, "binding.validationErrorGroup");
                    validationErrorGroup.setVisibility(8);
                    Editable accountNumberText = fragment.getBinding().accountNumberInput.getText();
                    String accountNumber = accountNumberText != null ? accountNumberText.toString() : null;
                    if (accountNumber == null) {
                        accountNumber = "";
                    }
                    String selectedAccountTypeCode = fragment.selectedAccountTypeCode;
                    if (selectedAccountTypeCode == null) {
                        String message = "Required value was null.".toString();
                        throw new IllegalArgumentException(message);
                    }
                    Intrinsics.checkNotNull(bank);
                    String bankCode = bank.bankCode;
                    Intrinsics.checkNotNull(branch);
                    String branchCode = branch.code;
                    ValidateBankDetailsRequest request = new ValidateBankDetailsRequest(accountNumber, selectedAccountTypeCode, bankCode, branchCode);
                    ValidateBankDetailsViewModel detailsViewModel = fragment.getDetailsViewModel();
                    Objects.requireNonNull(detailsViewModel);
                    detailsViewModel.log("Attempting to validate provided bank details...");
                    detailsViewModel.reset(detailsViewModel.result);
                    BaseViewModel.launch$default(detailsViewModel, null, new ValidateBankDetailsCoroutine(detailsViewModel,request, null), 1, null);
                }
                break;
            }
            default: {
                NewBankDetailsFragment fragment = this.fragment;
                NewBankDetailsFragment.Companion companion;
                companion = NewBankDetailsFragment.Companion;

                Intrinsics.checkNotNullParameter(fragment, "");
                fragment.getBinding().focusAnchor.requestFocus();
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.acceptBankingTermsAndConditionsFragment, null, false, 6);
                break;
            }
        }
    }
}
