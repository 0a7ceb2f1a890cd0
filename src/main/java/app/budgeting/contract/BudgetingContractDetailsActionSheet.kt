/*
 * A bottom sheet for one linked account, built from a content wrapper. It shows the provider logo
 * and title, and wires three action rows to click listeners indexed 0 to 2. Its members are public
 * so other classes can drive it. isUpdatePending asks the poll service whether the account login
 * has a queued UPDATE or REFRESH action. showBusyBanner reports that the account is busy and
 * closes the sheet. logContentSelected sends an analytics event. The removal listeners read
 * content, contractViewModel and reminderDialog from it.
 */
package app.budgeting.contract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment.ext.getBudgetingPollService
import app.fragment.ext.getMainActivity
import app.ui.loadImage
import androidx.fragment.app.activityViewModels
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

class BudgetingContractDetailsActionSheet(val content: BudgetingActionSheetContentWrapper) : BottomSheetDialogFragment() {
    // Resolves the binding's static "bind" function by reflection
    private val binding by viewBinding<FragmentBudgetingContractDetailsActionSheetBinding>()

    /**
     * Assigned outside this class. Both removal listeners dismiss its dialog, if one is set,
     * together with the sheet.
     */
    var reminderDialog: ReminderDialog? = null

    /**
     * Scoped to the host activity, so this sheet and the other fragments of that activity share
     * one instance.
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

        // Refresh (0), change login details (1) and remove (2), each stopped while an update is pending.
        binding.refreshAccountAction.setOnClickListener(BudgetingClickListener(this, 0))
        binding.changeLoginDetailsAction.setOnClickListener(BudgetingClickListener(this, 1))
        binding.removeAccountAction.setOnClickListener(BudgetingClickListener(this, 2))
    }

    /**
     * Shows a long-lived error banner about the account being busy, then dismisses the sheet and
     * calls publishNextBanner on the main activity.
     */
    fun showBusyBanner() {
        getMainActivity().showBanner(
            BannerView.BannerType.ERROR,
            R.string.budgeting_banner_currentlyBusy,
            BannerView.Longevity.LONG,
        )
        dismiss()
        getMainActivity().publishNextBanner()
    }

    /**
     * Sends SELECT_CONTENT with item id contract_details, the given content type and the solution
     * type under "need". It adds "provider" only when providerName is not null.
     */
    fun logContentSelected(contentType: String) {
        val analytics = MyRalreRixApplication.analytics
        analytics.logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
                putString(FirebaseAnalytics.Param.ITEM_ID, "contract_details")
                putString("need", content.solutionType)
                content.providerName?.let { putString("provider", it) }
            },
        )
    }

    /**
     * False when there is no login id. Otherwise true if either PollAction is held for that login;
     * for example, a queued REFRESH alone makes it true.
     */
    val isUpdatePending: Boolean
        get() = content.accountLoginId?.let { accountLoginId ->
            getBudgetingPollService().hasAction(accountLoginId, PollAction.UPDATE) ||
                getBudgetingPollService().hasAction(accountLoginId, PollAction.REFRESH)
        } ?: false
}
