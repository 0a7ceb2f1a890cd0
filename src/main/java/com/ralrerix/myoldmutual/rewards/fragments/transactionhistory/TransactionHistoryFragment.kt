/*
 * Shows the rewards points balance above a filterable, date-grouped list of reward transactions.
 * Both come from activity-scoped view models: the history is read once from
 * transactionHistoryResult, and the balance streams from rewardsViewModel.snapshotResult into
 * balanceObserver, bound to the view lifecycle. onViewCreated sets up the toolbar and category
 * spinner, then flattens each dated group into a heading row and its transaction rows for one
 * adapter. The empty state is only drawn while that adapter is missing or has no rows.
 */
package com.ralrerix.myoldmutual.rewards.fragments.transactionhistory

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.GradientSlabView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRewardsTransactionHistoryBinding
import com.ralrerix.myoldmutual.rewards.model.transactionhistory.TransactionHistory
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import rewards.viewmodel.RewardsViewModel
import app.result.CallbackObserver
import syrito.SyriToAdapter
import syrito.SyriToItem
import history.TransactionHistoryViewModel
import app.rewards.listeners.RewardsListener
import app.animation.StaggeredIntroFragment
import app.interop.bindObserver as pairUp
import app.divider.DividerDecoration
import app.fragment.ext.getToolbarController
import rewards.balance.PointsBalance

class TransactionHistoryFragment :
    StaggeredIntroFragment(R.layout.fragment_rewards_transaction_history), ScreenTrackable {
    override val screenName: String
        get() = "rewards_transactionHistory"

    val binding by viewBinding<FragmentRewardsTransactionHistoryBinding>()
    private val transactionHistoryViewModel by activityViewModels<TransactionHistoryViewModel>()
    private val rewardsViewModel by activityViewModels<RewardsViewModel>()
    /**
     * This is evaluated on first access and cached for the fragment instance, so a result arriving
     * later is never picked up here, and a null read stays null.
     */
    val transactionHistory: TransactionHistory? by lazy {
        transactionHistoryViewModel.transactionHistoryResult.value?.value
    }

    val pointsBalanceView: GradientSlabView by lazy { binding.pointsBalance }
    /**
     * The formatted points value fills both value and pointsBalanceText, under a fixed label.
     */
    private val balanceObserver = CallbackObserver<PointsBalance> {
        pointsBalanceView.apply {
            label = "Your points balance"
            value = it.points.formattedValue
            pointsBalanceText = it.points.formattedValue
        }
    }

    /**
     * Assigned in onViewCreated only when transactionHistory is non-null; hasTransactions() reports
     * no transactions while it is unassigned.
     */
    lateinit var transactionHistoryAdapter: SyriToAdapter

    var pointsBalanceText: String? = null

    /**
     * Views animate in this order: filter spinner, balance slab, then the list.
     */
    override fun createAnimators() = animateViews(introAnimator,
        binding.filterSpinner,
        pointsBalanceView,
        binding.contentContainer,
    )

    fun hasTransactions() =
        ::transactionHistoryAdapter.isInitialized && transactionHistoryAdapter.itemCount > 0

    fun showEmptyState(
        title: String,
        messageRes: Int,
        buttonTextRes: Int?,
        onAction: () -> Unit,
    ) {
        // A populated list always wins, so the empty-state views are left untouched whenever rows
        // exist.
        if (hasTransactions()) return

        binding.emptyStateTitle.text = title
        binding.emptyStateDescription.text = requireContext().getString(messageRes)

        // With a null buttonTextRes the button is hidden and no text or listener is set on this
        // call.
        binding.emptyStateButton.visibility =
            if (buttonTextRes == null) View.GONE else View.VISIBLE
        buttonTextRes?.let {
            binding.emptyStateButton.apply {
                setText(it)
                setOnClickListener { onAction() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This has to run here rather than earlier, because reading viewLifecycleOwner before the
        // view exists throws IllegalStateException.
        ViewLifecycleCollector().onFetchEnd()
        getToolbarController().apply {
            applyStyling(ThemeMode.LIGHT, true)
            updateMenuVisibility(false, false)
            // No spend flow's title is left behind on the history.
            setTitleText(null)
        }
        binding.filterSpinner.also {
            // UNKNOWN is left out, and mapNotNull also drops any category whose label is null, so
            // the spinner may list fewer entries than there are categories.
            it.populate(TransactionHistory.TransactionCategory.values().filter { category ->
                category != TransactionHistory.TransactionCategory.UNKNOWN
            }.mapNotNull { category -> category.label })
            it.setOnItemSelectedListener(RewardsListener(this))
            it.showPrompt()
        }
        // Each detail becomes one Heading followed by one Content per transaction. For example, a
        // day with one EARN and one SPEND transaction yields Heading(date, true, true), Content,
        // Content, and a second day with a single EARN adds Heading(date, true, false), Content,
        // for 5 rows in all.
        transactionHistory?.details?.map { detail ->
            listOf(
                SyriToItem.Heading(
                    detail.groupedDate,
                    detail.transactions.any { transaction -> transaction.category == TransactionHistory.TransactionCategory.EARN },
                    detail.transactions.any { transaction -> transaction.category == TransactionHistory.TransactionCategory.SPEND }
                )
            ) + detail.transactions.map { transaction ->
                SyriToItem.Content(
                    transaction
                )
            }
        }?.flatten()?.let {
            ArrayList(it)
        }?.let {
            binding.contentContainer.apply {
                layoutManager = LinearLayoutManager(context)

                val historyAdapter = SyriToAdapter(it)
                adapter = historyAdapter
                // This is the only assignment, so when transactionHistory or its details are null
                // the adapter stays uninitialized and hasTransactions() reports false.
                transactionHistoryAdapter = historyAdapter

                addItemDecoration(
                    DividerDecoration(
                        context,
                        R.drawable.bg_divider_horizontal_grey_light,
                        R.dimen.margin_medium,
                        true,
                    )
                )
            }
        }
        introAnimator.start(300L)
        trackScreen(this)
    }

    // Feeds the rewards snapshot into the points balance observer for the view's lifecycle
    private inner class ViewLifecycleCollector :
        SmartBindingGroup(
            this@TransactionHistoryFragment.viewLifecycleOwner,
            pairUp(
                balanceObserver,
                rewardsViewModel.snapshotResult,
            )
        )

    companion object {
        /** The delegated-property table that the Java spinner listener reads. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
