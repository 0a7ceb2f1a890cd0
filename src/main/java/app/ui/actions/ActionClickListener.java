/*
 * Adapts a stored no-argument callback to Android's click interface. The constructor fixes a
 * selector and a callback, and each click runs the callback once. The selector only decides which
 * labelled check runs before the call. In every numbered case and in the default, the outcome of a
 * click is the same invocation, and its return value is dropped.
 */
package app.ui.actions;

import android.view.View;

import com.ralrerix.commonui.view.search.OMSearchView;
import com.ralrerix.myoldmutual.goals.views.GoalsSummaryView;
import com.ralrerix.myoldmutual.rewards.fragments.transactionhistory.TransactionHistoryFragment;
import com.ralrerix.myoldmutual.rewards.views.InformationCard;
import com.ralrerix.myoldmutual.rewards.views.InstantRewardsCardView;
import com.ralrerix.myoldmutual.rewards.views.LandingErrorCard;
import com.ralrerix.myoldmutual.rewards.views.TierBenefitsView;
import com.ralrerix.myoldmutual.rewards.views.TransactionHistorySummaryView;
import com.ralrerix.myoldmutual.rewards.views.WalletCard;
import com.ralrerix.myoldmutual.rewards.views.promotions.PromotionsView;
import com.ralrerix.myoldmutual.view.CardButton;
import com.ralrerix.myoldmutual.view.NudgeCard;
import com.ralrerix.myoldmutual.view.TitledInfoCard;

import app.functional.NullChecks;
import app.functions.ReturningFunction0;
import app.ui.cards.LargeCardView;
import app.ui2.ToolbarController;
import instore.view.ClaimRewardCard;
import instore.view.TierBenefitsCard;

/**
 * Click listener shared by several views; the selector picks which view's callback it stands for.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0 to 17 pick a case in onClick, and any other value falls to
     * the default branch.
     */
    public final int selector;
    /**
     * The action run on each click; nothing in this class replaces it after construction.
     */
    public final ReturningFunction0 callback;

    /**
     * The argument order is callback first and selector second, the reverse of the field order.
     */
    public ActionClickListener(ReturningFunction0 returningFunction0, int n) {
        this.selector = n;
        this.callback = returningFunction0;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view passed in is never read; only the selector steers the branch.
        switch (this.selector) {
            case 0: {
                // Before the call, the callback is handed to NullChecks.checkParameter with a
                // label for this case. Cases 1, 2 and 4 to 15 do the same with their own labels.
                NullChecks.checkParameter(this.callback, "$onBackClicked");
                // Each case returns right after invoking, so only one branch runs per click.
                this.callback.invoke();
                return;
            }
            case 1: {
                NullChecks.checkParameter(this.callback, "$onClearClicked");
                this.callback.invoke();
                return;
            }
            case 2: {
                String string2 = ToolbarController.TAG;
                NullChecks.checkParameter(this.callback, "$onUpAction");
                this.callback.invoke();
                return;
            }
            // Cases 3, 16, 17 and the default skip the labelled check and call the callback
            // directly. There, a null callback would fail at invoke with a NullPointerException.
            case 3: {
                this.callback.invoke();
                return;
            }
            case 4: {
                NullChecks.checkParameter(this.callback, "$onButtonTapped");
                this.callback.invoke();
                return;
            }
            case 5: {
                NullChecks.checkParameter(this.callback, "$onClick");
                this.callback.invoke();
                return;
            }
            case 6: {
                NullChecks.checkParameter(this.callback, "$onClick");
                this.callback.invoke();
                return;
            }
            case 7: {
                NullChecks.checkParameter(this.callback, "$onClick");
                this.callback.invoke();
                return;
            }
            case 8: {
                NullChecks.checkParameter(this.callback, "$action");
                this.callback.invoke();
                return;
            }
            case 9: {
                NullChecks.checkParameter(this.callback, "$action");
                this.callback.invoke();
                return;
            }
            case 10: {
                NullChecks.checkParameter(this.callback, "$onClick");
                this.callback.invoke();
                return;
            }
            case 11: {
                NullChecks.checkParameter(this.callback, "$action");
                this.callback.invoke();
                return;
            }
            case 12: {
                NullChecks.checkParameter(this.callback, "$action");
                this.callback.invoke();
                return;
            }
            case 13: {
                NullChecks.checkParameter(this.callback, "$action");
                this.callback.invoke();
                return;
            }
            case 14: {
                NullChecks.checkParameter(this.callback, "$action");
                this.callback.invoke();
                return;
            }
            case 15: {
                NullChecks.checkParameter(this.callback, "$action");
                this.callback.invoke();
                return;
            }
            case 16: {
                this.callback.invoke();
                return;
            }
            case 17: {
                this.callback.invoke();
                return;
            }
            // For example, a selector of 18 or -1 lands here and behaves like case 3.
            default: {
                this.callback.invoke();
                return;
            }
        }
    }
}
