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
        switch (this.action) {
            case 0:
                EnableBiometricAuthenticationFragment enableBiometricAuthenticationFragment = this.fragment;
                EnableBiometricAuthenticationFragment.LoginArgsFactory loginArgsFactory = EnableBiometricAuthenticationFragment.Companion;
                Intrinsics.checkNotNullParameter(enableBiometricAuthenticationFragment, "");
                enableBiometricAuthenticationFragment.onBiometricToggled(true);
                return;
            default:
                EnableBiometricAuthenticationFragment enableBiometricAuthenticationFragment2 = this.fragment;
                EnableBiometricAuthenticationFragment.LoginArgsFactory loginArgsFactory2 = EnableBiometricAuthenticationFragment.Companion;
                Intrinsics.checkNotNullParameter(enableBiometricAuthenticationFragment2, "");
                enableBiometricAuthenticationFragment2.onBiometricToggled(false);
                return;
        }
    }

    public final EnableBiometricAuthenticationFragment fragment;

    public final int action;
}
