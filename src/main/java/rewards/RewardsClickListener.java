/*
 * Handles two buttons of the rewards registration screen, chosen by listener id. Id 0 opens the
 * legal-text screen with the fragment's terms and conditions. Any other id trims all text inputs
 * and validates the contact-option group, the terms check box and each field. It then focuses
 * whatever failed and submits the enrollment only when all three checks pass.
 */
package rewards;

import android.view.View;

import androidx.navigation.NavController;

import com.ralrerix.commonui.view.CheckBoxGroup;
import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.rewards.fragments.onboarding.RewardsRegistrationFragment;
import com.ralrerix.myoldmutual.termsandconditions.model.LegalContentType;
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions;

import java.util.List;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

import legal.LegalTextMapperKt;

import kotlin.Pair;

/**
 * Click handling of the rewards registration screen: 0 opens the terms and conditions, any other id validates and submits the form.
 */
public final class RewardsClickListener
        implements View.OnClickListener {
    public final int listenerId;
    public final RewardsRegistrationFragment fragment;

    public RewardsClickListener(RewardsRegistrationFragment fragment, int listenerId) {
        this.listenerId = listenerId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean canSubmit = false;
        boolean fieldsValid = true;
        if (listenerId != 0) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.getBinding().layoutRoot.requestFocus();
            List<OMEditText> inputFields = fragment.getTextInputs();
            // A null list means the fragment's input list was never set; Kotlin's
            // uninitialized-property exception is raised, and the throw null only satisfies the
            // compiler.
            if (inputFields == null) {
                Intrinsics.throwUninitializedPropertyAccessException("inputFields");
                throw null;
            }
            for (OMEditText input : inputFields) {
                input.trimText();
            }
            OMEditText invalidInput = null;
            CheckBoxGroup checkBoxGroup = fragment.getBinding().contactOptionsCheckBoxGroup;
            // The group is marked in error when nothing is checked, and an earlier error is
            // cleared once something is checked; groupValid then reflects that state.
            if (!checkBoxGroup.hasCheckedChild()) {
                checkBoxGroup.setHasError(true);
            } else if (checkBoxGroup.getHasError()) {
                checkBoxGroup.setHasError(false);
            }
            boolean groupValid = !checkBoxGroup.getHasError();
            boolean viewValid = fragment.getBinding().termsAndConditionsCheckBox.validate();
            List<OMEditText> fieldsToValidate = fragment.getTextInputs();
            if (fieldsToValidate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("inputFields");
                throw null;
            }
            // Every field is validated so each shows its own error; invalidInput ends as the last
            // failing field, e.g. with fields A, B, C where A and C fail, C gets focus.
            for (OMEditText omEditText : fieldsToValidate) {
                if (!fragment.validateField(omEditText)) {
                    fieldsValid = false;
                    invalidInput = omEditText;
                }
            }
            // Focus requests run in the order group, terms, field, so the last failing one wins; a
            // failing field takes focus over a failing group.
            if (!groupValid) {
                fragment.getBinding().contactOptionsCheckBoxGroup.requestFocus();
            }
            if (!viewValid) {
                fragment.getBinding().termsAndConditionsCheckBox.requestFocus();
            }
            if (invalidInput != null) {
                invalidInput.requestFocus();
            }
            // Submission needs all three checks to pass; otherwise only the error and focus
            // changes remain.
            if (!(!fieldsValid || !viewValid || !groupValid)) {
                canSubmit = true;
            }
            if (canSubmit) {
                fragment.submitEnrollment();
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getBinding().layoutRoot.requestFocus();
        NavController navController = FragmentUtilsKt.getNavController(fragment);
        TermsAndConditions termsAndConditions = fragment.getTermsAndConditions();
        LegalContentType contentType = LegalContentType.TERMS_AND_CONDITIONS;
        Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");
        // The destination gets four arguments: the mapped legal text items, the terms version, a
        // screen name and the content type.
        Pair[] pairs = new Pair[4];
        List legalTextItems = LegalTextMapperKt.toLegalTextItems(termsAndConditions, false);
        pairs[0] = new Pair<>("legalText", legalTextItems);
        Integer version = termsAndConditions.getVersion();
        pairs[1] = new Pair<>("termsAndConditionVersion", version);
        pairs[2] = new Pair<>("screenName", "rewards_onboarding_terms");
        pairs[3] = new Pair<>("contentType", contentType);
        UiExtensionsKt.navigateWithDefaultOptions(navController, R.id.acceptBudgetingLegalFragment, BundleKt.bundleOf(pairs), null, false, 12);
    }
}
