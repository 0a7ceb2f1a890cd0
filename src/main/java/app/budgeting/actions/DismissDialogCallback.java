/*
 * Dismisses a reminder dialog when its click listener fires, for either a budgeting modal host or
 * a home fragment. The constructor overload used fixes kind, and onClick casts target back by that
 * kind.
 */
package app.budgeting.actions;

import budgeting.reminder.ReminderDialog;
import com.ralrerix.myoldmutual.home.fragments.HomeFragment;

public final class DismissDialogCallback implements ReminderDialog.ClickListener {
    public final int kind;

    public final Object target;

    @Override // budgeting.reminder.ReminderDialog.ClickListener
    public final void onClick() {
        // kind is set only by the constructors: 0 always pairs with a host and 1 with a home
        // fragment. Each cast below therefore matches the stored target.
        switch (this.kind) {
            case 0:
                {
                    BudgetingModalHost budgetingModalHost = (BudgetingModalHost) this.target;
                    ReminderDialog reminderDialog = budgetingModalHost.getDialog();
                    if (reminderDialog != null) {
                        reminderDialog.getDialog().dismiss();
                    }
                    // Runs whether or not a dialog was present, so the host is given null after
                    // every click.
                    budgetingModalHost.setDialog(null);
                    return;
                }
            default:
                {
                    HomeFragment homeFragment = (HomeFragment) this.target;
                    ReminderDialog reminderDialog = homeFragment.refreshAccountsDialog;
                    // The home fragment's field is dismissed here but never reset.
                    if (reminderDialog != null) {
                        reminderDialog.getDialog().dismiss();
                    }
                    return;
                }
        }
    }

    public DismissDialogCallback(HomeFragment homeFragment) {
        this.kind = 1;
        this.target = homeFragment;
    }

    public DismissDialogCallback(BudgetingModalHost budgetingModalHost) {
        this.kind = 0;
        this.target = budgetingModalHost;
    }
}
