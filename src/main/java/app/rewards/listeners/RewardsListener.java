/*
 * Serves several rewards and withdrawals screens from one class: it configures tab titles, reacts
 * to a transaction category chosen in a spinner, and re-validates plan selections when a card is
 * checked. Each constructor records a kind and the fragment or function it was given, and each
 * callback casts that source to the type it expects, so a callback works only for the kinds that
 * supply that type. Choosing a category filters the transaction list, logs analytics, and restyles
 * the points balance view and empty state to match.
 */
package app.rewards.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import app.fragment.ext.FragmentUtilsKt;
import app.home.ui.SolutionsClickListener;
import app.text.StringUtilsKt;
import app.ui.list.SelectableSectionAdapter;
import app.ui.views.DisinvestmentProductView;
import app.ui2.SurveyTask;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrerix.commonui.view.GradientSlabView;
import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.customer.model.Customer;
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionsFragment;
import com.ralrerix.myoldmutual.rewards.fragments.transactionhistory.TransactionHistoryFragment;
import com.ralrerix.myoldmutual.rewards.model.transactionhistory.TransactionHistory;
import com.ralrerix.myoldmutual.albera.fragments.UnpersonalizedSolutionsFragment;
import com.ralrerix.myoldmutual.view.PromptedSpinner;
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.PlanSelectionFragment;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import transactionhistory.NoOpAction;
import transactionhistory.RewardsSpendNavigation;
import transactionhistory.TransactionTypeFilter;

public final class RewardsListener implements TabLayoutMediator.TabConfigurationStrategy, PromptedSpinner.ItemSelectionListener, MaterialCardView.OnCheckedChangeListener {
    /**
     * Fixed by the constructor: 0 promotions, 1 transaction history, 2 unpersonalized solutions, 3
     * a plain function, 4 plan cancellation plan selection, 5 withdrawals plan selection.
     */
    public final int kind;
    /**
     * Held as Object and cast inside each callback to the type its kind stands for.
     */
    public final Object source;

    public RewardsListener(PromotionsFragment confirmationFragment) {
        this.kind = 0;
        this.source = confirmationFragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Only kinds 0 and 2 suit this callback: 0 reads the promotion tab list, and every other
        // kind is cast to the unpersonalized solutions fragment, which fails for any other source.
        switch (this.kind) {
            case 0:
                // The tab at this position shows its promotion type's enum constant name,
                // converted by toTitleCase.
                tab.setText(StringUtilsKt.toTitleCase(((PromotionsFragment) this.source).promotionTabs.get(position).type.name()));
                return;
            default:
                UnpersonalizedSolutionsFragment fragment = (UnpersonalizedSolutionsFragment) this.source;
                tab.setText(fragment.solutionTabs.get(position).getName());
                // Solutions tabs also get their own click listener on the tab's view, built from
                // the fragment, position and tab.
                tab.view.setOnClickListener(new SolutionsClickListener(fragment, position, tab));
                return;
        }
    }

    public RewardsListener(UnpersonalizedSolutionsFragment unpersonalizedSolutionsFragment) {
        this.kind = 2;
        this.source = unpersonalizedSolutionsFragment;
    }

    @Override
    public void onItemChosen(int position, String label) {
        // Expects a transaction history source, as kind 1 provides; any other source fails this
        // cast.
        TransactionHistoryFragment fragment = (TransactionHistoryFragment) this.source;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        TransactionHistory.TransactionCategory all = TransactionHistory.TransactionCategory.ALL;
        // Falls back to ALL when no category carries the selected label.
        TransactionHistory.TransactionCategory category = null;
        // The first category whose label equals the chosen label wins. areEqual is null-safe, so a
        // null label matches only a category with a null label.
        for (TransactionHistory.TransactionCategory candidate : TransactionHistory.TransactionCategory.values()) {
            if (Intrinsics.areEqual(candidate.label, label)) {
                category = candidate;
                break;
            }
        }
        if (category == null) {
            category = all;
        }
        // Categories declared after ALL in the enum filter the list by type and log a
        // select_content event; ALL itself, or any constant declared before it, clears the filter
        // and logs nothing.
        if (category.compareTo(all) > 0) {
            SelectableSectionAdapter sectionAdapter = fragment.transactionHistoryAdapter;
            if (sectionAdapter != null) {
                sectionAdapter.filter(new TransactionTypeFilter(category));
            }
            FirebaseAnalytics analytics = MyRalreRixApplication.globals.getAnalytics();
            // Locale.ROOT keeps the lower-cased id the same under every device locale, so
            // analytics ids do not change with language settings.
            String itemId = category.name().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(itemId, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            Bundle bundle = new Bundle();
            Intrinsics.checkNotNullParameter("content_type", "key");
            Intrinsics.checkNotNullParameter("rewards_transactionHistory", "value");
            bundle.putString("content_type", "rewards_transactionHistory");
            Intrinsics.checkNotNullParameter("item_id", "key");
            Intrinsics.checkNotNullParameter(itemId, "value");
            bundle.putString("item_id", itemId);
            analytics.logEvent("select_content", bundle);
        } else {
            SelectableSectionAdapter sectionAdapter = fragment.transactionHistoryAdapter;
            if (sectionAdapter != null) {
                sectionAdapter.filter(null);
            }
        }
        // The balance label switches to the twelve-month wording for every category except ALL.
        fragment.getPointsBalanceView().setLabel(category == all ? "Your points balance" : "In the last 12 months");
        Group group = fragment.getBinding().emptyStateGroup;
        Intrinsics.checkNotNullExpressionValue(group, "binding.emptyStateGroup");
        // The empty state shows only when there are no transactions.
        group.setVisibility(!fragment.hasTransactions() ? View.VISIBLE : View.GONE);
        // The branch follows the category's declared position: ordinal 1 shows the points balance
        // text on a gradient, 2 the points earned on green, and 3 the points spent on cerise;
        // other ordinals leave the colour and value as they were.
        int ordinal = category.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    // The spend branch also sets an empty-state message whose button leads to
                    // spending points.
                    fragment.getPointsBalanceView().setBackgroundColor(FragmentUtilsKt.getColor(fragment, R.color.cerise));
                    GradientSlabView pointsBalanceView = fragment.getPointsBalanceView();
                    TransactionHistory transactionHistory = fragment.getTransactionHistory();
                    pointsBalanceView.setValue(String.valueOf(transactionHistory == null ? null : Integer.valueOf(transactionHistory.totalPointsSpent)));
                    String firstName = null;
                    SurveyTask customerState = FragmentUtilsKt.getCustomerStateOrNull(fragment);
                    if (customerState != null) {
                        Customer customer = customerState.getCustomer();
                        if (customer != null) {
                            firstName = customer.getFirstName();
                        }
                    }
                    // The title is personalised only when a first name exists and is not blank; a
                    // missing customer state, customer or name falls back to the plain title.
                    String title = firstName == null || StringsKt.isBlank(firstName) ? fragment.getString(R.string.rewards_spend_emptyStateTitle) : fragment.getString(R.string.rewards_spend_emptyStateTitle_formatted, firstName);
                    Intrinsics.checkNotNullExpressionValue(title, "if (firstName.isNullOrBl\u2026stName)\n                }");
                    fragment.showEmptyState(title, R.string.rewards_spend_emptyStateDescription, Integer.valueOf(R.string.rewards_spendPoints), new RewardsSpendNavigation(fragment));
                }
            } else {
                fragment.getPointsBalanceView().setBackgroundColor(FragmentUtilsKt.getColor(fragment, R.color.green_apple));
                GradientSlabView pointsBalanceView = fragment.getPointsBalanceView();
                TransactionHistory transactionHistory = fragment.getTransactionHistory();
                pointsBalanceView.setValue(String.valueOf(transactionHistory == null ? null : Integer.valueOf(transactionHistory.totalPointsEarned)));
                String title = fragment.getString(R.string.rewards_earn_emptyStateTitle);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.rewards_earn_emptyStateTitle)");
                // The earn empty state has no button text and a do-nothing action, unlike the
                // spend branch.
                fragment.showEmptyState(title, R.string.rewards_earn_emptyStateDescription, null, NoOpAction.INSTANCE);
            }
        } else {
            GradientSlabView pointsBalanceView = fragment.getPointsBalanceView();
            int startColor = ContextCompat.getColor(fragment.requireContext(), R.color.green_heritage);
            int endColor = ContextCompat.getColor(fragment.requireContext(), R.color.green_fresh);
            // The current corner radius is read and written back unchanged, so the gradient keeps
            // the existing radius and only the two colours change.
            int cornerRadius = pointsBalanceView.cornerRadius;
            pointsBalanceView.startColor = startColor;
            pointsBalanceView.endColor = endColor;
            pointsBalanceView.cornerRadius = cornerRadius;
            pointsBalanceView.applyGradient();
            GradientSlabView balanceValueView = fragment.getPointsBalanceView();
            String pointsBalanceText = fragment.getPointsBalanceText();
            // The points balance text must be set by now; a null text throws an
            // uninitialized-property exception naming totalPoints.
            if (pointsBalanceText != null) {
                balanceValueView.setValue(pointsBalanceText);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("totalPoints");
                throw null;
            }
        }
    }

    public RewardsListener(TransactionHistoryFragment transactionHistoryFragment) {
        this.kind = 1;
        this.source = transactionHistoryFragment;
    }

    public RewardsListener(PlanSelectionFragment planSelectionListener) {
        // Kind 4 takes the plan cancellation screen's plan selection; kind 5 below takes the
        // withdrawals one, a class with the same simple name.
        this.kind = 4;
        this.source = planSelectionListener;
    }

    public RewardsListener(com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.PlanSelectionFragment planSelectionListener) {
        this.kind = 5;
        this.source = planSelectionListener;
    }

    /**
     * Kinds 4 and 5: checking a card re-validates the selection while the error shows, so the
     * error clears as soon as a card is checked.
     */
    @Override
    public void onCheckedChanged(MaterialCardView card, boolean isChecked) {
        // Runs on both check and uncheck, since isChecked is never read; any kind other than 4 is
        // treated as kind 5 and cast to the withdrawals fragment.
        if (this.kind == 4) {
            PlanSelectionFragment f = (PlanSelectionFragment) this.source;
            if (f.getShowError()) f.hasSelectedProduct();
            return;
        }
        com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.PlanSelectionFragment f = (com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.PlanSelectionFragment) this.source;
        // That fragment keeps showError private; every item carries an error exactly while it shows.
        for (DisinvestmentProductView item : f.getPlanItems()) {
            // One item with an error is enough: validateSelection runs once and the loop stops,
            // and with no item in error nothing happens.
            if (item.getError() != null) {
                f.validateSelection();
                return;
            }
        }
    }

    public RewardsListener(Function0 function0) {
        this.kind = 3;
        this.source = function0;
    }
}
