/*
 * Handles the three actions of the budgeting contract details action sheet: refreshing the linked
 * account, logging in again with its service provider, and asking to remove the account. Each
 * action first checks whether an update is pending and, if so, shows the busy banner and does
 * nothing else. The sheet's content supplies the account login id, profile id, provider id and
 * menu title, while its contract view model holds the account needs list and performs the refresh.
 */
package app.budgeting.contract;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import loading.LoaderHolder;
import app.util3.RefreshedNeed;
import budgeting.reminder.PrimaryClickReference;
import budgeting.reminder.SecondaryClickReference;
import budgeting.reminder.ReminderDialog;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.budgeting.fragments.BudgetingLoginServiceProviderFragment;
import com.ralrerix.myoldmutual.budgeting.model.CardStatus;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class BudgetingClickListener implements View.OnClickListener {
    /**
     * 0 refreshes the account, 1 logs in again with the provider, and any other value opens the
     * removal dialog.
     */
    public final int branch;
    public final BudgetingContractDetailsActionSheet fragment;

    public BudgetingClickListener(BudgetingContractDetailsActionSheet budgetingContractDetailsActionSheet, int branch) {
        this.branch = branch;
        this.fragment = budgetingContractDetailsActionSheet;
    }

    @Override
    public final void onClick(View it) {
        switch (this.branch) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isUpdatePending()) {
                    fragment.showBusyBanner();
                    return;
                }
                // A missing current value is treated as an empty list, so the loop and the update
                // below still run, with nothing in them.
                List value = fragment.getContractViewModel().getAccountNeeds().getValue();
                if (value == null) {
                    value = EmptyList.INSTANCE;
                }
                // Each need is switched to LOADING in place, and the same list is then handed back
                // to the view model so its observers see the loading state; a null element throws.
                for (RefreshedNeed refreshedNeed : (List<RefreshedNeed>) value) {
                    CardStatus status = CardStatus.LOADING;
                    Objects.requireNonNull(refreshedNeed);
                    refreshedNeed.needUpdateState = status;
                }
                fragment.getContractViewModel().updateRefreshedAccountNeeds(value);
                String accountLoginId = fragment.getContent().getAccountLoginId();
                // With no account id, nothing is refreshed and dismiss() is not called. The LOADING
                // marks set above stay as they are.
                if (accountLoginId != null) {
                    // The loader is a static that must already be set at this point; if it is not,
                    // the check below throws an uninitialized-property exception naming loader.
                    LoaderHolder.Loader loader = LoaderHolder.loader;
                    if (loader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                        throw null;
                    }
                    loader.show();
                    // The spinner is shown and the event logged before the refresh is requested,
                    // and only then does the sheet close; the refresh is keyed by the content's
                    // profile id plus the account login id.
                    fragment.logContentSelected("budgeting_accountRefresh");
                    fragment.getContractViewModel().refreshAccountLogin(fragment.getContent().getProfileId(), accountLoginId);
                    fragment.dismiss();
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isUpdatePending()) {
                    fragment.showBusyBanner();
                    return;
                }
                // dismiss() runs first, and it runs even when a null provider name means nothing is
                // navigated to.
                fragment.dismiss();
                String serviceProviderId = fragment.getContent().getServiceProviderId();
                if (serviceProviderId != null) {
                    NavController navController = FragmentUtilsKt.getNavController(fragment);
                    String accountLoginId = fragment.getContent().getAccountLoginId();
                    // Without an account login id the destination is still opened, but with no
                    // arguments; otherwise it gets the provider id, false and the account login
                    // id.
                    Bundle arguments = accountLoginId == null ? null : BudgetingLoginServiceProviderFragment.Companion.newArguments(serviceProviderId, false, accountLoginId);
                    UiExtensionsKt.navigateWithDefaultOptions$default(navController, R.id.budgetingLoginServiceProviderFragment, arguments, null, false, 12);
                    return;
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isUpdatePending()) {
                    fragment.showBusyBanner();
                    return;
                }
                Context context = fragment.requireContext();
                String menuTitle = fragment.getContent().getMenuTitle();
                RemoveAccountPrimaryListener primary = new RemoveAccountPrimaryListener(fragment);
                RemoveAccountSecondaryListener secondary = new RemoveAccountSecondaryListener(fragment);
                ReminderDialog reminderDialog = new ReminderDialog(context);
                reminderDialog.setTitleResId(R.string.budgeting_removeAccount_heading);
                reminderDialog.setMessageText(context.getString(R.string.budgeting_removeAccount_content, menuTitle));
                reminderDialog.setSecondaryButtonResId(R.string.button_cancel);
                reminderDialog.setPrimaryButtonResId(R.string.button_remove);
                reminderDialog.setOnCloseAction(new PrimaryClickReference(primary));
                reminderDialog.setOnDismissAction(new SecondaryClickReference(secondary));
                // The dialog is stored on the fragment before it is shown, so the fragment holds a
                // reference to it while it is open.
                fragment.setReminderDialog(reminderDialog);
                reminderDialog.show();
                return;
            }
        }
    }
}
