/*
 * Handles three kinds of clicks on the submit fragment, chosen by index: 0 opens a document
 * picker, 1 cleans and validates the form and then submits it, and any other index navigates to
 * the terms-and-conditions screen. Every branch first moves focus to the layout root, which takes
 * it off any input field before the action runs.
 */
package app.renmelix.ui;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.ralrerix.commonui.view.OMEditText;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.renmelix.fragments.SubmitRenmeLixFragment;

import app.listeners.ValidatedTextField;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;

import loading.LoaderHolder;

public final class SubmitRenmeLixClickListener implements View.OnClickListener {
    public final int index;
    public final SubmitRenmeLixFragment fragment;

    public SubmitRenmeLixClickListener(SubmitRenmeLixFragment submitRenmeLixFragment, int i) {
        this.index = i;
        this.fragment = submitRenmeLixFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0: {
                this.fragment.getBinding().layoutRoot.requestFocus();
                final String[] mimeTypes = {"application/*", "image/*"};
                final Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                // The picked document comes back through the fragment's onActivityResult tagged
                // with request code 42.
                this.fragment.startActivityForResult(intent, 42);
                return;
            }
            case 1: {
                fragment.getBinding().layoutRoot.requestFocus();
                ValidatedTextField firstNameField = fragment.getBinding().firstNameInput;
                Editable firstName = fragment.getBinding().firstNameInput.getText();
                // Writing the trimmed text back means validation and submission see the names
                // without surrounding spaces; a null Editable stays null.
                firstNameField.setText(firstName == null ? null : firstName.toString().trim());
                ValidatedTextField surnameField = fragment.getBinding().surnameInput;
                Editable surname = fragment.getBinding().surnameInput.getText();
                surnameField.setText(surname == null ? null : surname.toString().trim());
                // Every field is validated, so each one shows its own error.
                OMEditText firstNameInput = fragment.getBinding().firstNameInput;
                boolean firstNameValid = fragment.validateInput(firstNameInput, R.string.error_required_firstName);
                OMEditText surnameInput = fragment.getBinding().surnameInput;
                // Each validateInput call sits to the left of &&, so it runs even when an earlier
                // field failed. If the first name is empty, firstNameValid is false, yet the
                // surname and all later fields are still checked.
                boolean surnameValid = fragment.validateInput(surnameInput, R.string.error_required_lastName) && firstNameValid;
                OMEditText idNumberInput = fragment.getBinding().idNumberInput;
                boolean idNumberValid = fragment.validateInput(idNumberInput, R.string.error_renmeLix_invalidRsaId) && surnameValid;
                OMEditText cellphoneNumberInput = fragment.getBinding().cellphoneNumberInput;
                boolean cellphoneValid = fragment.validateInput(cellphoneNumberInput, R.string.error_invalid_cellphone_number) && idNumberValid;
                OMEditText emailInput = fragment.getBinding().emailInput;
                // Only when all five fields pass are the loader shown and the form submitted.
                if (fragment.validateInput(emailInput, R.string.error_invalid_email) && cellphoneValid) {
                    LoaderHolder.Loader loader = LoaderHolder.loader;
                    loader.show();
                    fragment.submitRenmeLix();
                }
                return;
            }
            default: {
                this.fragment.getBinding().layoutRoot.requestFocus();
                UiExtensionsKt.navigateTo(FragmentUtilsKt.getNavController(this.fragment),
                        R.id.acceptUnauthorizedTermsAndConditionsFragment, null, false, 6);
                return;
            }
        }
    }
}
