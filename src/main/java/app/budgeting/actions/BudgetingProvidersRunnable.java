/*
 * Runs one of two search-view actions against a budgeting provider fragment, picked by the mode
 * given at construction. Mode 0 collapses the search UI and hides the keyboard, while any other
 * value reveals the docked search view.
 */
package app.budgeting.actions;

import android.view.View;

import app.fragment.ext.UiExtensionsKt;
import com.ralrerix.myoldmutual.budgeting.fragments.BudgetingLinkServiceProvidersFragment;

public final class BudgetingProvidersRunnable implements Runnable {
    public final int mode;

    public final BudgetingLinkServiceProvidersFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 is matched, so every other int, negative values included, takes the default
        // branch.
        switch (this.mode) {
            case 0:
                this.fragment.getBinding().searchView.g();
                this.fragment.getBinding().searchView.h();
                // Hiding the keyboard comes after both search view calls, so it runs once the
                // search view has been handled.
                UiExtensionsKt.hideKeyboard(this.fragment);
                return;
            default:
                View dockedSearchView = this.fragment.getBinding().dockedSearchView;
                dockedSearchView.setVisibility(View.VISIBLE);
                return;
        }
    }

    public BudgetingProvidersRunnable(BudgetingLinkServiceProvidersFragment budgetingLinkServiceProvidersFragment, int mode) {
        this.mode = mode;
        this.fragment = budgetingLinkServiceProvidersFragment;
    }
}
