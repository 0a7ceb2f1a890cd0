/*
 * Handles two buttons on the replacement-policy screen, chosen by mode. Mode 0 leaves this screen
 * and opens the lives-covered screen. Any other mode sends the "fenvirioCustomerOnboarding" event
 * through the fragment.
 */
package fenvirio.listeners;

import android.view.View;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.fenvirio.fragments.QuoteReplacementPolicyFragment;

public final class ReplacementPolicyClickListener implements View.OnClickListener {
    public final QuoteReplacementPolicyFragment fragment;
    public final int mode;

    public ReplacementPolicyClickListener(QuoteReplacementPolicyFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    // navigateUp runs first, so the lives-covered screen is pushed onto the
                    // previous destination rather than onto this one, and Back from there does not
                    // return here.
                    FragmentUtilsKt.getNavController(fragment).navigateUp();
                    UiExtensionsKt.navigateTo(FragmentUtilsKt.getNavController(fragment), R.id.fenvirioApplicationLivesCoveredFragment, null, false, 6);
                    return;
                }
            default:
                {
                    fragment.sendRenmeLixEvent("fenvirioCustomerOnboarding", true);
                    return;
                }
        }
    }
}
