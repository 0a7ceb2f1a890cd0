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

/**
 * Handles the three actions of the contract details sheet. Branch 0 refreshes the account, 1 opens
 * the provider login, and any other value asks before removing the account. While an update is
 * pending, every action stops at the busy banner.
 */
public final class BudgetingClickListener implements View.OnClickListener {
    public final int branch;
    public final BudgetingContractDetailsActionSheet fragment;

    public BudgetingClickListener(BudgetingContractDetailsActionSheet budgetingContractDetailsActionSheet, int i) {
        this.branch = i;
        this.fragment = budgetingContractDetailsActionSheet;
    }

    @Override
    public final void onClick(View it) {
        switch (this.branch) {
            case 0: {
                BudgetingContractDetailsActionSheet this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (this$0.isUpdatePending()) {
                    this$0.showBusyBanner();
                    return;
                }
                // A missing needs list is treated as empty, so the update below still runs, just
                // with no items.
                List value = this$0.getContractViewModel().getAccountNeeds().getValue();
                if (value == null) {
                    value = EmptyList.INSTANCE;
                }
                // Each need is switched to LOADING in place before the same list goes back to the
                // view model. The cards then show the loading state while the refresh runs.
                for (RefreshedNeed refreshedNeed : (List<RefreshedNeed>) value) {
                    CardStatus status = CardStatus.LOADING;
                    // A null entry in the list throws here rather than being skipped.
                    Objects.requireNonNull(refreshedNeed);
                    refreshedNeed.needUpdateState = status;
                }
                this$0.getContractViewModel().updateRefreshedAccountNeeds(value);
                String str = this$0.getContent().getAccountLoginId();
                // With no account id, nothing is refreshed and M1 is not called. The LOADING marks
                // set above stay as they are.
                if (str != null) {
                    LoaderHolder.Loader loader2 = LoaderHolder.loader;
                    // LoaderHolder.loader must be set before this click. Otherwise an
                    // UninitializedPropertyAccessException is thrown, and the following throw is
                    // never reached.
                    if (loader2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loader");
                        throw null;
                    }
                    loader2.show();
                    this$0.logContentSelected("budgeting_accountRefresh");
                    // The refresh needs both the service provider id and the account id.
                    this$0.getContractViewModel().refreshAccountLogin(this$0.getContent().getProfileId(), str);
                    this$0.dismiss();
                }
                return;
            }
            case 1: {
                BudgetingContractDetailsActionSheet this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (this$0.isUpdatePending()) {
                    this$0.showBusyBanner();
                    return;
                }
                // M1 runs first, and it runs even when a null provider name means nothing is
                // navigated to.
                this$0.dismiss();
                String str3 = this$0.getContent().getServiceProviderId();
                if (str3 != null) {
                    NavController navController = FragmentUtilsKt.getNavController(this$0);
                    String str4 = this$0.getContent().getAccountLoginId();
                    // Arguments are built only when an account id exists. With a null id, the
                    // login screen is opened with null arguments.
                    Bundle arguments = str4 == null ? null : BudgetingLoginServiceProviderFragment.Companion.newArguments(str3, false, str4);
                    int i2 = R.id.budgetingLoginServiceProviderFragment;
                    UiExtensionsKt.navigateWithDefaultOptions$default(navController, i2, arguments, null, false, 12);
                    return;
                }
                return;
            }
            default: {
                BudgetingContractDetailsActionSheet this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (this$0.isUpdatePending()) {
                    this$0.showBusyBanner();
                    return;
                }
                Context context = this$0.requireContext();
                String str5 = this$0.getContent().getMenuTitle();
                RemoveAccountPrimaryListener primary = new RemoveAccountPrimaryListener(this$0);
                RemoveAccountSecondaryListener secondary = new RemoveAccountSecondaryListener(this$0);
                ReminderDialog reminderDialog = new ReminderDialog(context);
                reminderDialog.setTitleResId(R.string.budgeting_removeAccount_heading);
                reminderDialog.setMessageText(context.getString(R.string.budgeting_removeAccount_content, str5));
                reminderDialog.setSecondaryButtonResId(R.string.button_cancel);
                reminderDialog.setPrimaryButtonResId(R.string.button_remove);
                reminderDialog.setOnCloseAction(new PrimaryClickReference(primary));
                reminderDialog.setOnDismissAction(new SecondaryClickReference(secondary));
                // The dialog is stored on the fragment before it is shown, so the sheet still
                // holds it once it is on screen.
                this$0.setReminderDialog(reminderDialog);
                reminderDialog.show();
                return;
            }
        }
    }
}
