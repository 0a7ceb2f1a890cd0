/*
 * Lets a screen report account-link failures and MFA prompts as an error banner or a
 * ReminderDialog. The implementer supplies navigation, the view model, a context and two mutable
 * slots: dialogId for the banner and dialog for the dialog. Both show functions return early while
 * their slot is filled. showLinkStatus picks banner or dialog from the account's displayType and
 * gets button behaviour per ErrorCategory from buildPrimaryAction and buildSecondaryAction. Every
 * returned action calls handleAccountResult first, which empties the slot and records the account
 * in the view model, and only then navigates, refreshes or retries. Without that step no later
 * banner or dialog can appear.
 */
package app.budgeting.actions

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.analytics.AnalyticsParams
import analytics.putBoolean
import analytics.putValue
import markup.toSpanned
import app.feedback.MessageHost
import app.fragment.ext.navigateWithDefaultOptions
import app.fragment.ext.setTabs
import app.util3.MfaSubmission
import budgeting.BudgetingViewModel
import budgeting.reminder.NullableCancelAction
import budgeting.reminder.NullableConfirmAction
import budgeting.reminder.NullablePrimaryAction
import budgeting.reminder.NullableSecondaryAction
import budgeting.reminder.ReminderDialog
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.budgeting.fragments.BudgetingLoginServiceProviderFragment
import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import com.ralrerix.myoldmutual.budgeting.model.DisplayType
import com.ralrerix.myoldmutual.budgeting.model.ErrorCategory
import com.ralrerix.myoldmutual.budgeting.model.MfaDetail
import com.ralrerix.myoldmutual.budgeting.services.polling.PollAction

interface BudgetingModalHost : MessageHost {
    val navController: NavController
    /**
     * The dialogId and dialog slots declared after this act as one-at-a-time locks. A non-null
     * value means a banner or dialog is on screen, and handleAccountResult sets them back to null.
     */
    var pendingState: MfaSubmission?
    var dialogId: Int?
    var dialog: ReminderDialog?
    val retryAction: () -> Unit

    /**
     * The view model's pendingCounts map, keyed by accountLoginId, counts refresh retries for
     * technical errors.
     */
    val viewModel: BudgetingViewModel
    val hostContext: Context

    object ModalActionFactory {
        /**
         * Returns the primary button's action, or null when the error has no primary button text.
         * Most categories clear the message and then open the login service provider screen for
         * the same provider and login. Its flag is true only for CREATE requests.
         */
        @JvmStatic
        fun BudgetingModalHost.buildPrimaryAction(account: AccountStatus): (() -> Unit)? {
            if (account.errorDetails?.primaryButtonText.isNullOrEmpty()) return null
            return when (account.errorCategory()) {
                // The outer braces are the when branch and the inner braces are the lambda it
                // returns, so nothing runs until the button is pressed.
                ErrorCategory.DUPLICATE_IN_OTHER_PROFILE -> { {
                    handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType)
                    navController.navigateWithDefaultOptions(R.id.budgetingLoginServiceProviderFragment,
                        BudgetingLoginServiceProviderFragment.newArguments(
                            account.serviceProvider.id,
                            account.requestType == AccountStatus.RequestType.CREATE,
                            account.accountLoginId
                        )
                    ) }
                }
                // DUPLICATE and UNKNOWN have no primary action even when button text exists.
                ErrorCategory.DUPLICATE -> null
                ErrorCategory.UNKNOWN -> null
                ErrorCategory.DExternal -> { {
                    handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType)
                    navController.navigateWithDefaultOptions(R.id.budgetingLoginServiceProviderFragment,
                        BudgetingLoginServiceProviderFragment.newArguments(
                            account.serviceProvider.id,
                            account.requestType == AccountStatus.RequestType.CREATE,
                            account.accountLoginId
                        )
                    ) }
                }
                // A technical error on a refresh retries in place without navigating; any other
                // request type goes to the login screen.
                ErrorCategory.TECH_ERROR -> if (account.requestType == AccountStatus.RequestType.REFRESH) {
                    {
                        viewModel.updateSelectedStatus(viewModel.accountLogin)
                        handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType)

                        // Bumps the retry count, so a missing entry becomes 1. After three presses
                        // the count is 3, which is above the limit of 2 in showLinkStatus, so the
                        // next banner drops its primary button.
                        val pendingCount = viewModel.pendingCounts[account.accountLoginId] ?: 0
                        viewModel.pendingCounts[account.accountLoginId] = pendingCount + 1
                        viewModel.refreshAccountLogin(viewModel.getProfileId(), account.accountLoginId)
                    }
                } else {
                    {
                        handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType)
                        navController.navigateWithDefaultOptions(R.id.budgetingLoginServiceProviderFragment,
                            BudgetingLoginServiceProviderFragment.newArguments(
                                account.serviceProvider.id,
                                account.requestType == AccountStatus.RequestType.CREATE,
                                account.accountLoginId
                            )
                        )
                    }
                }
                // Blocked-refresh, deactivated and missing accounts only clear the message;
                // nothing else happens.
                ErrorCategory.REFRESH_BLOCKED -> { {
                    handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType)
                } }
                ErrorCategory.DEACTIVATED -> { {
                    handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType)
                } }
                ErrorCategory.MISSING -> { {
                    handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType)
                } }
                ErrorCategory.RETRY -> { {
                    handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType)
                    navController.navigateWithDefaultOptions(R.id.budgetingLoginServiceProviderFragment,
                        BudgetingLoginServiceProviderFragment.newArguments(
                            account.serviceProvider.id,
                            account.requestType == AccountStatus.RequestType.CREATE,
                            account.accountLoginId
                        )
                    ) }
                }
                // The press handles the result (closing the dialog and freeing the host for the
                // next one, such as an MFA prompt), then retries.
                ErrorCategory.WRONG_CREDENTIALS -> { {
                    handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType)
                    retryAction()
                } }
                ErrorCategory.CREATE_BLOCKED -> { {
                    handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType)
                    navController.navigateWithDefaultOptions(R.id.budgetingLoginServiceProviderFragment,
                        BudgetingLoginServiceProviderFragment.newArguments(
                            account.serviceProvider.id,
                            account.requestType == AccountStatus.RequestType.CREATE,
                            account.accountLoginId
                        )
                    ) }
                }
                ErrorCategory.DAN_ERROR -> { {
                    handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType)
                    navController.navigateWithDefaultOptions(R.id.budgetingLoginServiceProviderFragment,
                        BudgetingLoginServiceProviderFragment.newArguments(
                            account.serviceProvider.id,
                            account.requestType == AccountStatus.RequestType.CREATE,
                            account.accountLoginId
                        )
                    ) }
                }
                ErrorCategory.UNSUPPORTED -> { {
                    handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType)
                    navController.navigateWithDefaultOptions(R.id.budgetingLoginServiceProviderFragment,
                        BudgetingLoginServiceProviderFragment.newArguments(
                            account.serviceProvider.id,
                            account.requestType == AccountStatus.RequestType.CREATE,
                            account.accountLoginId
                        )
                    ) }
                }
            }
        }

        /**
         * Returns the secondary button's action, or null when there is no secondary text.
         * DUPLICATE_IN_OTHER_PROFILE, DExternal and UNSUPPORTED clear the message and then run
         * retryAction; most other categories only clear it.
         */
        @JvmStatic
        fun BudgetingModalHost.buildSecondaryAction(account: AccountStatus): (() -> Unit)? {
            if (account.errorDetails?.secondaryButtonText.isNullOrEmpty()) return null
            return when (account.errorCategory()) {
                ErrorCategory.DUPLICATE_IN_OTHER_PROFILE -> { {
                    handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType)
                    retryAction()
                } }
                ErrorCategory.DUPLICATE -> null
                ErrorCategory.UNKNOWN -> null
                ErrorCategory.DExternal -> { {
                    handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType)
                    retryAction()
                } }
                // A blocked creation has no secondary action when the request is a refresh, but
                // for other request types it clears the message.
                ErrorCategory.CREATE_BLOCKED -> {
                    if (account.requestType == AccountStatus.RequestType.REFRESH) {
                        null
                    } else {
                        { handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType) }
                    }
                }
                ErrorCategory.REFRESH_BLOCKED -> null
                ErrorCategory.DEACTIVATED -> null
                ErrorCategory.MISSING -> null
                ErrorCategory.RETRY -> { { handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType) } }
                ErrorCategory.WRONG_CREDENTIALS -> { { handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType) } }
                ErrorCategory.TECH_ERROR -> { { handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType) } }
                ErrorCategory.DAN_ERROR -> { { handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType) } }
                ErrorCategory.UNSUPPORTED -> { {
                    handleAccountResult(account.errorDetails?.displayType, account.accountLoginId, account.requestType)
                    retryAction()
                } }
            }
        }

        /**
         * Shows the failure as a banner or a dialog, depending on displayType, and logs a
         * link-failure analytics event for LINK polls. The !! throws when errorDetails is null,
         * and display types other than banner and dialog show nothing.
         */
        @JvmStatic
        fun BudgetingModalHost.showLinkStatus(
            account: AccountStatus,
            pollType: PollAction
        ) {
            when (account.errorDetails!!.displayType) {
                DisplayType.BANNER -> {
                    // While a banner is already showing, this account's banner is skipped
                    // entirely, although the analytics below still run.
                    if (dialogId == null) {
                        var text = account.errorDetails?.primaryButtonText
                        val category = account.errorCategory()

                        // After more than two refresh attempts for a technical error the primary button is hidden.
                        if (category == ErrorCategory.TECH_ERROR && account.requestType == AccountStatus.RequestType.REFRESH) {
                            val currentCount = viewModel.pendingCounts[account.accountLoginId] ?: 0
                            // For example, pendingCounts of 3 clears the text, so no primary
                            // button is created even though buildPrimaryAction still returns a
                            // lambda.
                            if (currentCount > 2) {
                                text = null
                            }
                        }

                        val primaryAction = buildPrimaryAction(account)
                        val secondaryAction = buildSecondaryAction(account)

                        // The button depends only on the text. If the text exists but the action
                        // is null, as for DUPLICATE, pressing runs nothing and the banner stays.
                        val primaryButton = if (!text.isNullOrEmpty()) {
                            BannerView.Button(null, text, app.budgeting.actions.PrimaryBannerButtonAction(primaryAction))
                        } else {
                            null
                        }

                        val secondaryText = account.errorDetails?.secondaryButtonText
                        // The secondary button comes first in the list and the primary second.
                        // Null entries are dropped, so the list has zero, one or two buttons.
                        val actions = listOfNotNull(
                            if (!secondaryText.isNullOrEmpty()) {
                                BannerView.Button(
                                    null,
                                    account.errorDetails?.secondaryButtonText,
                                    app.budgeting.actions.SecondaryBannerButtonAction(secondaryAction)
                                )
                            } else {
                                null
                            },
                            primaryButton
                        )

                        // A banner with any button stays until it is handled; one without buttons
                        // uses the LONG duration.
                        val longevity = when {
                            actions.isNotEmpty() -> BannerView.Longevity.INDEFINITE
                            else -> BannerView.Longevity.LONG
                        }

                        // The cast throws ClassCastException if the host is not a Fragment. The
                        // returned id fills the banner slot, and a missing message shows as empty
                        // text.
                        dialogId = showTextWithType(
                            this as Fragment,
                            BannerView.BannerType.ERROR,
                            account.errorDetails?.message?.toSpanned(hostContext) ?: "",
                            longevity,
                            *actions.toTypedArray()
                        )
                    }
                }
                // Like the banner branch, this does nothing while a dialog is already held.
                DisplayType.DIALOG -> {
                    if (dialog == null) {
                        val buttonAction = hostContext
                        val primaryAction = buildPrimaryAction(account)
                        val primaryListener = primaryAction?.let { ButtonActionAdapter(it) }
                        val secondaryAction = buildSecondaryAction(account)
                        val secondaryListener = secondaryAction?.let { ButtonActionAdapter(it) }
                        dialog = account.errorDetails?.let {
                            ReminderDialog(buttonAction).apply {
                                titleText = it.title
                                messageText = it.message
                                primaryButtonText = it.primaryButtonText
                                secondaryButtonText = it.secondaryButtonText
                                // The primary listener is wired to onCloseAction and the secondary
                                // to onDismissAction. A null action gives a wrapper around null.
                                onCloseAction = NullableCancelAction(primaryListener)
                                onDismissAction = NullableConfirmAction(secondaryListener)
                            }
                        }
                        dialog?.show()
                    }
                }
                else -> {}
            }

            // Logged on every LINK call, whether or not anything was shown: success false, reason
            // as the category name, and the provider name.
            if (pollType == PollAction.LINK) {
                val analytics = MyRalreRixApplication.globals.firebaseAnalytics
                val params = AnalyticsParams()
                params.putBoolean("success", false)
                params.putValue("reason", account.errorCategory().name)
                params.param("provider", account.serviceProvider.name)
                analytics.logEvent("budgeting_linkAccount", params.bundle)
            }
        }

        /**
         * Clears whichever slot matches dialogType, then updates the view model. The login is
         * removed from the handled list for this request type and, unless the request was CREATE,
         * added to the failed accounts. A null or other dialogType leaves both slots as they are.
         */
        @JvmStatic
        fun BudgetingModalHost.handleAccountResult(
            dialogType: DisplayType?,
            accountLoginId: String,
            requestType: AccountStatus.RequestType
        ) {
            when (dialogType) {
                DisplayType.BANNER -> {
                    (this as? Fragment)?.setTabs(dialogId)
                    dialogId = null
                }
                DisplayType.DIALOG -> {
                    // Dismisses the Android dialog held inside the ReminderDialog, then drops the
                    // reference so a new dialog can be shown.
                    dialog?.dialog?.dismiss()
                    dialog = null
                }
                else -> {}
            }
            viewModel.removeHandledAccounts(listOf(accountLoginId), requestType)
            if (requestType != AccountStatus.RequestType.CREATE) {
                viewModel.addFailedAccount(accountLoginId)
            }
        }

        /**
         * Shows an MFA dialog with an input field. Save goes to InputFieldSaveAction and the
         * secondary button to ShowDialogAction. The account is recorded in the view model before
         * the dialog appears, in the same way as handleAccountResult, but this dialog stays open.
         */
        @JvmStatic
        fun BudgetingModalHost.showMfaDialog(detail: MfaDetail?, requestType: AccountStatus.RequestType) {
            // A null detail also fails the dialogContent check, which lets detail and
            // dialogContent be used without null checks below.
            if (dialog != null || detail?.dialogContent == null) return
            
            val buttonAction = hostContext
            val primaryAction = InputFieldSaveAction(detail, this, requestType)
            val primaryListener = ButtonActionAdapter(primaryAction)
            val secondaryAction = ShowDialogAction(this, detail, requestType)
            val secondaryListener = ButtonActionAdapter(secondaryAction)
            
            dialog = ReminderDialog(buttonAction).apply {
                titleText = detail.dialogContent.title
                messageText = detail.dialogContent.subtext
                inputField = detail.input
                primaryButtonText = detail.dialogContent.primaryButtonText
                secondaryButtonText = detail.dialogContent.secondaryButtonText
                onCloseAction = NullablePrimaryAction(primaryListener)
                onDismissAction = NullableSecondaryAction(secondaryListener)
            }
            
            viewModel.removeHandledAccounts(listOf(detail.accountLoginId), requestType)
            if (requestType != AccountStatus.RequestType.CREATE) {
                viewModel.addFailedAccount(detail.accountLoginId)
            }
            
            dialog?.show()
        }
    }
}
