/*
 * Serves as one OnCheckedChangeListener for fifteen different widgets and screens. Each
 * constructor fixes kind to a number and stores its argument as target; onCheckedChanged switches
 * on kind, casts target back to that type and runs that owner's reaction to the new state. Most
 * branches record acceptance and a version in a StateResetViewModel, then refresh error flags,
 * validation text or button enablement. Others forward to widget listeners, validate a box or
 * refill amount fields. Both fields are final, so one instance serves one owner for its whole
 * life.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import app.formatting.AmountFormattingKt;
import kotlin.jvm.internal.Intrinsics;
import app.result.Resource;
import app.terms.TermsAndConditionsSlideFragment;
import kotlin.Pair;
import viewmodel.termsandconditions.StateResetViewModel;

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.commonui.view.SeparableCheckBox;
import com.ralrerix.myoldmutual.claims.fragments.ConfirmationFragment;
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationPaymentDetailsFragment;
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationSummaryFragment;
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiariesSplitFragment;
import com.ralrerix.myoldmutual.profile.fragments.NewBankDetailsFragment;
import com.ralrerix.myoldmutual.profile.fragments.UpdateBankDetailsFragment;
import com.ralrerix.myoldmutual.registration.fragments.CredentialsInputFragment;
import com.ralrerix.myoldmutual.rewards.fragments.onboarding.RewardsRegistrationFragment;
import com.ralrerix.myoldmutual.settings.views.SwitchSettingsItem;
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions;
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.PlanSplitFragment;
import com.ralrerix.myoldmutual.withdrawals.model.Product;

// Routes checked-state changes to the owner selected by kind.
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * Branch selector, set only by the constructors to a value from 0 to 14; 14 is served by the
     * default branch.
     */
    public final int kind;
    /**
     * Owner kept as Object and cast back in the matching branch; kind and target must agree or
     * that cast throws ClassCastException at the first change.
     */
    public final Object target;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Case labels cover 0 to 13, so kind 14 reaches the default branch, which treats target as
        // a PlanSplitFragment.
        switch (this.kind) {
            case 0:
                RadioSelectableItemView radioSelectableItemView = (RadioSelectableItemView) this.target;
                Intrinsics.checkNotNullParameter(radioSelectableItemView, "");
                Intrinsics.checkNotNullParameter(compoundButton, "$noName_0");
                // The widget-level listener is told first, then the item's own listener; either
                // may be null and is then skipped without affecting the other.
                RadioSelectableItemView.OnCheckedChangeListener widgetListener = radioSelectableItemView.onCheckedChangeWidgetListener;
                if (widgetListener != null) {
                    widgetListener.onCheckedChanged(radioSelectableItemView, isChecked);
                }
                RadioSelectableItemView.OnCheckedChangeListener itemListener = radioSelectableItemView.onCheckedChangeListener;
                if (itemListener != null) {
                    itemListener.onCheckedChanged(radioSelectableItemView, isChecked);
                }
                return;
            case 1:
                final SeparableCheckBox separableCheckBoxTarget = (SeparableCheckBox) this.target;
                Intrinsics.checkNotNullParameter(separableCheckBoxTarget, "");
                // Any change, checked or unchecked, re-runs the box's own validation rather than
                // setting an error directly.
                separableCheckBoxTarget.validate();
                return;
            case 2:
                TermsAndConditionsSlideFragment termsSlideFragment = (TermsAndConditionsSlideFragment) this.target;
                Intrinsics.checkNotNullParameter(termsSlideFragment, "");
                // The new state is stored in the slide's view model before the box is inspected,
                // so the view model is updated whether or not the error changes.
                StateResetViewModel.setState(termsSlideFragment.getViewModel(), isChecked, null, 2);
                // This only clears the error: when the box ends up unchecked and is not optional,
                // whatever error state it already had is left as it was.
                if (termsSlideFragment.getBinding().termsAndConditionsCheckBox.isCheckedOrOptional()) {
                    termsSlideFragment.getBinding().termsAndConditionsCheckBox.setHasError(false);
                    return;
                }
                return;
            case 3:
                ConfirmationFragment confirmationFragment = (ConfirmationFragment) this.target;
                Intrinsics.checkNotNullParameter(confirmationFragment, "");
                // Acceptance and the fragment's legal version are written on every toggle, checked
                // or not, so the view model holds the version read at the latest change.
                StateResetViewModel claimsViewModel = confirmationFragment.getTermsState();
                Integer legalVersion = confirmationFragment.getLegalVersion();
                claimsViewModel.setAccepted(isChecked);
                claimsViewModel.setVersion(legalVersion);
                return;
            case 4:
                ApplicationPaymentDetailsFragment applicationPaymentDetailsFragment = (ApplicationPaymentDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(applicationPaymentDetailsFragment, "");
                // Validation runs only when the box becomes checked; unchecking leaves the
                // account-holder box's current error display untouched.
                if (isChecked) {
                    applicationPaymentDetailsFragment.getBinding().accountHolderCheckbox.validate();
                    return;
                }
                return;
            case 5:
                ApplicationSummaryFragment applicationSummaryFragment = (ApplicationSummaryFragment) this.target;
                Intrinsics.checkNotNullParameter(applicationSummaryFragment, "");
                // The declaration box is validated only when checked, but acceptance and version
                // below are stored in both cases.
                if (isChecked) {
                    applicationSummaryFragment.getBinding().acceptDeclarationCheckbox.validate();
                }
                StateResetViewModel sessionViewModel = applicationSummaryFragment.getTermsViewModel();
                Resource resource = (Resource) applicationSummaryFragment.getDeclarationsViewModel().getLatestTerms().getValue();
                // Before the latest terms have loaded, the resource or its value can be null; the
                // version stored is then null while acceptance is still recorded.
                TermsAndConditions termsAndConditions = resource != null ? (TermsAndConditions) resource.getValue() : null;
                sessionViewModel.setAccepted(isChecked);
                sessionViewModel.setVersion(termsAndConditions != null ? termsAndConditions.getVersion() : null);
                return;
            case 6:
                BeneficiariesSplitFragment beneficiariesSplitFragment = (BeneficiariesSplitFragment) this.target;
                Intrinsics.checkNotNullParameter(beneficiariesSplitFragment, "");
                StateResetViewModel splitViewModel = beneficiariesSplitFragment.getSplitViewModel();
                Integer splitVersion = beneficiariesSplitFragment.getSplitVersion();
                splitViewModel.setAccepted(isChecked);
                splitViewModel.setVersion(splitVersion);
                // Unlike the other terms branches, the error flag follows the box directly:
                // unchecking sets the error and checking clears it.
                beneficiariesSplitFragment.getSplitBinding().acceptTermsCheckBox.setHasError(!isChecked);
                return;
            case 7:
                NewBankDetailsFragment newBankDetailsFragment = (NewBankDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(newBankDetailsFragment, "");
                View newBankValidationText = newBankDetailsFragment.getBinding().acceptTermsCheckboxValidationText;
                Intrinsics.checkNotNullExpressionValue(newBankValidationText, "binding.acceptTermsCheckboxValidationText");
                // The validation message is visible while the box is unchecked and removed from
                // layout (GONE) once it is checked.
                newBankValidationText.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                StateResetViewModel termsViewModel = newBankDetailsFragment.getTermsViewModel();
                // Here the version is read from getTermsViewModel().getVersion() rather than from
                // the fragment, and written back together with the new acceptance.
                Integer termsVersion = newBankDetailsFragment.getTermsViewModel().getVersion();
                termsViewModel.setAccepted(isChecked);
                termsViewModel.setVersion(termsVersion);
                // Recomputed after the view model is updated, so this order matters if isFormValid
                // depends on the stored acceptance.
                newBankDetailsFragment.getBinding().submitButton.setEnabled(newBankDetailsFragment.isFormValid());
                return;
            case 8:
                UpdateBankDetailsFragment updateBankDetailsFragment = (UpdateBankDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(updateBankDetailsFragment, "");
                View updateBankValidationText = updateBankDetailsFragment.getBinding().acceptTermsCheckboxValidationText;
                Intrinsics.checkNotNullExpressionValue(updateBankValidationText, "binding.acceptTermsCheckboxValidationText");
                updateBankValidationText.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                StateResetViewModel bankDetailsViewModel = updateBankDetailsFragment.getBankDetailsViewModel();
                Integer debitDay = updateBankDetailsFragment.getDebitDay();
                bankDetailsViewModel.setAccepted(isChecked);
                // In this branch the value stored as the version is the fragment's debit day, not
                // a terms version.
                bankDetailsViewModel.setVersion(debitDay);
                // Submit enablement is refreshed after acceptance is stored, through
                // isSubmitEnabled rather than a form-validity check.
                updateBankDetailsFragment.getBinding().submitButton.setEnabled(updateBankDetailsFragment.isSubmitEnabled());
                return;
            case 9:
                CredentialsInputFragment credentialsInputFragment = (CredentialsInputFragment) this.target;
                Intrinsics.checkNotNullParameter(credentialsInputFragment, "");
                // The next button follows this box alone: checked enables it, unchecked disables
                // it, and no other field is consulted.
                credentialsInputFragment.getBinding().nextButton.setEnabled(isChecked);
                return;
            case 10:
                RewardsRegistrationFragment rewardsRegistrationFragment = (RewardsRegistrationFragment) this.target;
                Intrinsics.checkNotNullParameter(rewardsRegistrationFragment, "");
                // Focus is moved to the content layout, taking it off any field that held it,
                // before consent is recorded.
                rewardsRegistrationFragment.getBinding().contentLayout.requestFocus();
                StateResetViewModel.setState(rewardsRegistrationFragment.getConsentViewModel(), isChecked, null, 2);
                SeparableCheckBox separableCheckBox = rewardsRegistrationFragment.getBinding().acceptTermsCheckBox;
                // As on the terms slide, only a checked or optional box clears the error;
                // unchecking does not raise it here.
                if (separableCheckBox.isCheckedOrOptional()) {
                    separableCheckBox.setHasError(false);
                    return;
                }
                return;
            case 11:
                SwitchSettingsItem switchSettingsItem = (SwitchSettingsItem) this.target;
                Intrinsics.checkNotNullParameter(switchSettingsItem, "");
                // Every registered listener is called in list order with the item and the new
                // state; an empty list makes the change a no-op here.
                for (SwitchSettingsItem.CheckedChangeListener checkedChangeListener : switchSettingsItem.listeners) {
                    checkedChangeListener.onCheckedChanged(switchSettingsItem, isChecked);
                }
                return;
            case 12:
                com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ConfirmationFragment cancellationConfirmationFragment = (com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ConfirmationFragment) this.target;
                Intrinsics.checkNotNullParameter(cancellationConfirmationFragment, "");
                // Same pattern as the claims confirmation: acceptance and the fragment's version
                // are stored together on every toggle.
                StateResetViewModel viewModel = cancellationConfirmationFragment.getTermsState();
                Integer version = cancellationConfirmationFragment.getVersion();
                viewModel.setAccepted(isChecked);
                viewModel.setVersion(version);
                return;
            case 13:
                com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.ConfirmationFragment withdrawalConfirmationFragment = (com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.ConfirmationFragment) this.target;
                Intrinsics.checkNotNullParameter(withdrawalConfirmationFragment, "");
                // Withdrawal confirmation stores acceptance and its version the same way, with its
                // own view model and version getter.
                StateResetViewModel withdrawalViewModel = withdrawalConfirmationFragment.getTermsState();
                Integer withdrawalVersion = withdrawalConfirmationFragment.getVersion();
                withdrawalViewModel.setAccepted(isChecked);
                withdrawalViewModel.setVersion(withdrawalVersion);
                return;
            default:
                PlanSplitFragment planSplitFragment = (PlanSplitFragment) this.target;
                Intrinsics.checkNotNullParameter(planSplitFragment, "");
                // Focus moves to the root layout first; only a checked box refills the amount
                // fields, and unchecking changes nothing further.
                planSplitFragment.getBinding().layoutRoot.requestFocus();
                if (isChecked) {
                    for (Pair pair : planSplitFragment.getAmountFields()) {
                        OMEditText amountField = (OMEditText) pair.getFirst();
                        Product product = (Product) pair.getSecond();
                        // Each field is overwritten with the formatted amount its product gives
                        // for the fragment's allocation of that product, replacing anything
                        // already typed.
                        amountField.setText(AmountFormattingKt.formatAmount(product.amountFor(planSplitFragment.getAllocation(product)).getValue()));
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Each constructor pairs one target type with its kind; the numbers do not follow constructor
     * order, so check the switch cases when adding or changing one.
     */
    public CheckedChangeHandler(SeparableCheckBox target) {
        kind = 1;
        this.target = target;
    }

    public CheckedChangeHandler(ConfirmationFragment target) {
        kind = 3;
        this.target = target;
    }

    public CheckedChangeHandler(ApplicationPaymentDetailsFragment target) {
        kind = 4;
        this.target = target;
    }

    public CheckedChangeHandler(ApplicationSummaryFragment target) {
        kind = 5;
        this.target = target;
    }

    public CheckedChangeHandler(BeneficiariesSplitFragment target) {
        kind = 6;
        this.target = target;
    }

    public CheckedChangeHandler(NewBankDetailsFragment target) {
        kind = 7;
        this.target = target;
    }

    public CheckedChangeHandler(UpdateBankDetailsFragment target) {
        kind = 8;
        this.target = target;
    }

    public CheckedChangeHandler(CredentialsInputFragment target) {
        kind = 9;
        this.target = target;
    }

    public CheckedChangeHandler(RewardsRegistrationFragment target) {
        kind = 10;
        this.target = target;
    }

    public CheckedChangeHandler(SwitchSettingsItem target) {
        kind = 11;
        this.target = target;
    }

    public CheckedChangeHandler(com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ConfirmationFragment target) {
        kind = 12;
        this.target = target;
    }

    public CheckedChangeHandler(com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.ConfirmationFragment target) {
        kind = 13;
        this.target = target;
    }

    public CheckedChangeHandler(PlanSplitFragment target) {
        kind = 14;
        this.target = target;
    }

    public CheckedChangeHandler(RadioSelectableItemView target) {
        kind = 0;
        this.target = target;
    }

    public CheckedChangeHandler(TermsAndConditionsSlideFragment target) {
        kind = 2;
        this.target = target;
    }
}
