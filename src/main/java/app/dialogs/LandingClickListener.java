/*
 * Dispatches clicks from the landing screen's controls to navigation, with the int action fixed at
 * construction choosing the destination. Action 0 opens login with arguments built from the
 * fragment's cached user, 1 opens registration personal details, 2 unpersonalized solutions, 3
 * contact us, and any other value opens login with no arguments. Each handler looks up the
 * fragment's navigation controller at click time, so the listener holds only the fragment and the
 * action.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import app.ui2.UserCache;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.login.fragments.LandingFragment;
import com.ralrerix.myoldmutual.login.fragments.LoginFragment;

public final class LandingClickListener implements View.OnClickListener {
    public final int action;
    public final LandingFragment fragment;

    private final void openLoginWithCachedUser(View view) {
        // May be null when no cached user exists; the digital ID passed on is then null rather
        // than the call failing.
        UserCache userCache = fragment.getUserGreeting();
        Bundle arguments = LoginFragment.Companion.createArguments(userCache == null ? null : userCache.getDigitalId(), true, true, false, null);
        UiExtensionsKt.navigateWithDefaultOptions(FragmentUtilsKt.getNavController(fragment), R.id.loginFragment, arguments, null, false, 12);
    }

    private final void openRegistration(View view) {
        UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.registrationPersonalDetailsFragment, null, false, 6);
    }

    private final void openUnpersonalizedSolutions(View view) {
        UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.unpersonalizedSolutionsFragment, null, false, 6);
    }

    private final void openContactUs(View view) {
        UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.contactUsFragment, null, false, 6);
    }

    private final void openLogin(View view) {
        UiExtensionsKt.navigateWithDefaultOptions(FragmentUtilsKt.getNavController(fragment), R.id.loginFragment, null, null, false, 12);
    }

    public LandingClickListener(LandingFragment landingFragment, int action) {
        this.action = action;
        this.fragment = landingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Values outside 0 to 3, negative ones included, all fall through to plain login.
        switch (action) {
            case 0:
                this.openLoginWithCachedUser(view);
                return;
            case 1:
                this.openRegistration(view);
                return;
            case 2:
                this.openUnpersonalizedSolutions(view);
                return;
            case 3:
                this.openContactUs(view);
                return;
            default:
                this.openLogin(view);
                return;
        }
    }
}
