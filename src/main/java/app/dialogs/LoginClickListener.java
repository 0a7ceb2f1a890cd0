/*
 * Routes clicks on the login screen's controls through one listener class, with the action given
 * at construction picking the handler. Action 0 is the password login: it clears earlier auth
 * state and the banner, validates both fields, shows an error on each invalid one and submits only
 * when both pass. Action 1 opens forgot-details with false, while 3 and any other value open it
 * with true; 2 opens registration and 4 starts the biometric prompt.
 */
package app.dialogs;

import android.text.Editable;
import android.view.View;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.login.fragments.LoginFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final LoginFragment fragment;

    private final void submitPasswordLogin(View view) {
        fragment.getBinding().layoutRoot.requestFocus();
        // The view model reset and banner dismissal run before validation, so they happen on every
        // press even when the input is then rejected.
        fragment.getAuthViewModel().reset();
        FragmentUtilsKt.dismissBanner(fragment, fragment.getBannerId());
        if (Intrinsics.areEqual("prod", "ci") || Intrinsics.areEqual("prod", "local")) {
            Editable text = fragment.getBinding().usernameInput.getText();
            if (text != null && !StringsKt.isBlank(text)) {
                String code = StringsKt.trim((CharSequence) String.valueOf(fragment.getBinding().usernameInput.getText())).toString();
                throw new UnsupportedOperationException();
            }
        }
        fragment.setUsingBiometrics(false);
        String username = fragment.getUsername();
        boolean valid = true;
        // A non-blank username already held by the fragment counts as valid even when the username
        // field itself does not report valid.
        boolean validUsername = (username != null && !StringsKt.isBlank(username)) || fragment.getBinding().usernameInput.isValid();
        boolean validPassword = fragment.getBinding().passwordInput.isValid();
        // Both fields receive their error state on each press, with the flag true only for the
        // field that failed, so fixing one field and pressing again updates that field's state.
        fragment.getBinding().usernameInput.setErrorResource(!validUsername, R.string.error_invalidUsername);
        fragment.getBinding().passwordInput.setErrorResource(!validPassword, R.string.error_invalidPassword);
        if (!validUsername || !validPassword) {
            valid = false;
        }
        if (valid) {
            // Loading is switched on before submitLogin is called, and only on this path.
            fragment.setLoading(true);
            fragment.submitLogin();
        }
    }

    private final void openForgotDetails(View view) {
        fragment.navigateToForgotDetails(false);
    }

    private final void openRegistration(View view) {
        fragment.getBinding().layoutRoot.requestFocus();
        UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.action_loginFragment_to_registrationPersonalDetailsFragment, null, false, 6);
    }

    private final void openForgotPassword(View view) {
        fragment.navigateToForgotDetails(true);
    }

    private final void startBiometricLogin(View view) {
        fragment.startBiometricPrompt();
    }

    private final void openForgotPasswordForOtherActions(View view) {
        fragment.navigateToForgotDetails(true);
    }

    public LoginClickListener(LoginFragment loginFragment, int action) {
        this.action = action;
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.submitPasswordLogin(view);
                return;
            case 1:
                this.openForgotDetails(view);
                return;
            case 2:
                this.openRegistration(view);
                return;
            case 3:
                this.openForgotPassword(view);
                return;
            case 4:
                this.startBiometricLogin(view);
                return;
            default:
                this.openForgotPasswordForOtherActions(view);
                return;
        }
    }
}
