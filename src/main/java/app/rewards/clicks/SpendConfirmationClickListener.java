/*
 * Handles the two buttons of a spend confirmation screen. caseIndex 0 pops the navigation back
 * stack, and any other value submits the spend request through the fragment.
 */
package app.rewards.clicks;

import android.view.View;

import com.ralrerix.myoldmutual.rewards.fragments.spend.SpendConfirmationFragment;

import app.fragment.ext.FragmentUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SpendConfirmationClickListener implements View.OnClickListener {
    public final SpendConfirmationFragment fragment;
    public final int caseIndex;
    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Popping returns to the previous destination without submitting anything.
                FragmentUtilsKt.getNavController(fragment).popBackStack();
                return;

            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Every caseIndex other than 0 reaches this branch, so each of them submits.
                fragment.submitSpendRequest();
                return;
        }
    }

    /**
     * caseIndex selects the action, and only 0 is the back action.
     */
    public SpendConfirmationClickListener(SpendConfirmationFragment fragment, int caseIndex) {

        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }
}
