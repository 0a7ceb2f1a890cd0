package app.rewards.clicks;

import android.view.View;

import com.ralrerix.myoldmutual.rewards.fragments.spend.SpendConfirmationFragment;

import app.fragment.ext.FragmentUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * caseIndex 0 goes back one screen without submitting. Any other value submits the spend request.
 */
public final class SpendConfirmationClickListener implements View.OnClickListener {
    public final SpendConfirmationFragment fragment;
    public final int caseIndex;
    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                SpendConfirmationFragment binding = this.fragment;

                SpendConfirmationFragment.Companion companion = SpendConfirmationFragment.Companion;

        
                Intrinsics.checkNotNullParameter(binding, "this$0");
                
                // This only pops the back stack; no request is sent.
                FragmentUtilsKt.getNavController(binding).popBackStack();
                return;

            default:
                binding = this.fragment;


                companion = SpendConfirmationFragment.Companion;
         
                Intrinsics.checkNotNullParameter(binding, "this$0");
        
               
                binding.submitSpendRequest();
                return;
        }
    }

    /**
     * i selects the action, and only 0 is the back action.
     */
    public SpendConfirmationClickListener(SpendConfirmationFragment fragment, int i) {

        caseIndex = i;
        this.fragment = fragment;
    }
}
