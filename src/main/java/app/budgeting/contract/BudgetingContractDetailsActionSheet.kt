package app.budgeting.contract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment.ext.getBudgetingPollService
import app.fragment.ext.getMainActivity
import app.ui.loadImage
import androidx.fragment.app.activityViewModels
import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import com.ralrerix.myoldmutual.budgeting.fragments.BudgetingLoginServiceProviderFragment
import budgeting.BudgetingViewModel
import budgeting.reminder.ReminderDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.budgeting.services.polling.PollAction
import com.ralrerix.myoldmutual.databinding.FragmentBudgetingContractDetailsActionSheetBinding

/**
 * Bottom sheet for one account. Its actions are refresh, change login details and remove, and each
 * is logged before it runs.
 */
class BudgetingContractDetailsActionSheet(val content: BudgetingActionSheetContentWrapper) : BottomSheetDialogFragment() {
    // Resolves the binding's static "bind" function by reflection
    private val binding by viewBinding<FragmentBudgetingContractDetailsActionSheetBinding>()

    /**
     * Stays set after each remove tap so both button listeners can dismiss it.
     */
    var reminderDialog: ReminderDialog? = null

    /**
     * Activity-scoped, so other fragments in the same activity share this instance.
     */
    val contractViewModel: BudgetingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_budgeting_contract_details_action_sheet, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.providerIcon.loadImage(content.providerLogoUrl, R.drawable.ic_bank_placeholder)
        binding.title.text = content.menuTitle

        // Each action logs its event, calls the view model, then closes the sheet.
        binding.refreshAccountAction.setOnClickListener {
            logContentSelected("budgeting_refresh")
            contractViewModel.refreshData(content.profileId, content.accountLoginId)
            dismiss()
        }

        binding.changeLoginDetailsAction.setOnClickListener {
            logContentSelected("budgeting_changeLoginDetails")
            getNavController().navigateWithDefaultOptions(
                R.id.budgetingLoginServiceProviderFragment,
                BudgetingLoginServiceProviderFragment.newArguments(content.serviceProviderId.orEmpty(), false, content.accountLoginId)
            )
            dismiss()
        }

        binding.removeAccountAction.setOnClickListener {
            logContentSelected("budgeting_removeAccount")
            // Listeners take this sheet to reach content, the view model and the dialog.
            reminderDialog = ReminderDialog(requireContext()).apply {
                titleText = getString(R.string.budgeting_accounts_delete_account_confirmation, content.providerName)
                primaryButtonText = getString(R.string.common_action_go)
                secondaryButtonText = getString(R.string.common_action_cancel)
                onCloseAction = RemoveAccountPrimaryListener(this@BudgetingContractDetailsActionSheet)::onClick
                onDismissAction = RemoveAccountSecondaryListener(this@BudgetingContractDetailsActionSheet)::onClick
            }
            reminderDialog?.show()
        }
    }

    fun showBusyBanner() {
        // Queues the busy banner, closes the sheet, and only then publishes the banner.
        getMainActivity().showBanner(
            BannerView.BannerType.ERROR,
            R.string.budgeting_banner_currentlyBusy,
            BannerView.Longevity.LONG,
        )
        dismiss()
        getMainActivity().publishNextBanner()
    }

    fun logContentSelected(contentType: String) {
        val analytics = MyRalreRixApplication.analytics
        analytics.logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
                putString(FirebaseAnalytics.Param.ITEM_ID, "contract_details")
                // "need" always holds solutionType; "provider" is added only when a name exists.
                putString("need", content.solutionType)
                content.providerName?.let { putString("provider", it) }
            },
        )
    }

    /**
     * False without an accountLoginId, otherwise true if an UPDATE or REFRESH poll is queued for
     * it.
     */
    val isUpdatePending: Boolean
        get() = content.accountLoginId?.let { accountLoginId ->
            getBudgetingPollService().hasAction(accountLoginId, PollAction.UPDATE) ||
                getBudgetingPollService().hasAction(accountLoginId, PollAction.REFRESH)
        } ?: false
}
