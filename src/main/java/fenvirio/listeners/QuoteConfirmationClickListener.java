/*
 * Handles three controls on the quote confirmation screen, chosen by the action set at
 * construction. Action 0 submits the quote through the fragment, 1 moves to the quote details
 * screen with useFirstTimeFlow set to false, and any other value sends the fragment's event tagged
 * with fenvirioQuote.
 */
package fenvirio.listeners;

import android.view.View;

import androidx.navigation.NavController;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import app.util2.AppUtils;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.fenvirio.fragments.QuoteConfirmationFragment;
import kotlin.Pair;

public final class QuoteConfirmationClickListener implements View.OnClickListener {
    public final int action;
    public final QuoteConfirmationFragment fragment;

    private final void onClick$0(View view) {
        fragment.submitQuote();
    }

    private final void onClick$1(View view) {
        NavController navController = FragmentUtilsKt.getNavController(fragment);
        // The single pair becomes a Bundle through AppUtils.toBundle, so the details screen
        // receives useFirstTimeFlow as false on this route.
        Pair[] pairArr = {new Pair("useFirstTimeFlow", Boolean.FALSE)};
        UiExtensionsKt.navigateWithDefaultOptions(navController, R.id.action_fenvirioQuoteConfirmationFragment_to_fenvirioQuoteDetailsFragment, AppUtils.toBundle(pairArr), null, false, 12);
    }

    private final void onClick$2(View view) {
        // "fenvirioQuote" tags where the call-back request started. The remaining arguments fall
        // back to the callee's defaults.
        fragment.sendRenmeLixEvent("fenvirioQuote", false);
    }

    public QuoteConfirmationClickListener(QuoteConfirmationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 are matched, so every other action, negative values included, sends the
        // event.
        switch (action) {
            case 0:
                this.onClick$0(view);
                return;
            case 1:
                this.onClick$1(view);
                return;
            default:
                this.onClick$2(view);
                return;
        }
    }
}
