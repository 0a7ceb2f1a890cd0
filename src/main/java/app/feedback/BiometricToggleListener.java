/*
 * Click listener that reports a biometric toggle choice to its fragment; the action code fixed at
 * construction picks which boolean is passed, so one class can serve both an enable and a disable
 * button.
 */
package app.feedback;

import android.view.View;

import com.ralrerix.myoldmutual.fragment.EnableBiometricAuthenticationFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BiometricToggleListener implements View.OnClickListener {
    public BiometricToggleListener(EnableBiometricAuthenticationFragment enableBiometricAuthenticationFragment, int value) {
        this.action = value;
        this.fragment = enableBiometricAuthenticationFragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 passes true to onBiometricToggled; every other value, not just 1, passes false.
        switch (this.action) {
            case 0:
                EnableBiometricAuthenticationFragment.LoginArgsFactory loginArgsFactory = EnableBiometricAuthenticationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "");
                fragment.onBiometricToggled(true);
                return;
            default:
                EnableBiometricAuthenticationFragment.LoginArgsFactory loginArgsFactory2 = EnableBiometricAuthenticationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "");
                fragment.onBiometricToggled(false);
                return;
        }
    }

    public final EnableBiometricAuthenticationFragment fragment;

    /**
     * Set once in the constructor and read on every click to choose the branch.
     */
    public final int action;
}
