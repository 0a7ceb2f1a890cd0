/*
 * A vertical summary of reward transactions that also acts as a LandingContentState, handing it
 * content, shimmer and error views plus resource ids. showSummary drives the view: it configures
 * the view-more button and dividers, shows the content card and hides the error card, then has a
 * ViewFactory bind each transaction into contentContainer through TransactionItemBinder. The title
 * and description are delegated text properties, and actionText writes straight to the button.
 */
package com.ralrerix.myoldmutual.rewards.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.ralrerix.commonui.view.ViewFactory
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ListitemRewardsTransactionHistoryDetailsBinding
import com.ralrerix.myoldmutual.databinding.ViewRewardsTransactionHistorySummaryBinding
import com.ralrerix.myoldmutual.rewards.model.transactionhistory.TransactionHistory.Transaction
import instore.view.LandingContentState
import app.textbinding.bindText
import com.ralrerix.commonui.delegates.viewBinding

class TransactionHistorySummaryView : LinearLayout, LandingContentState {

    private val binding by viewBinding(ViewRewardsTransactionHistorySummaryBinding::class)

    /**
     * The setter stores the value and copies it to the view-more button, and null leaves the
     * button with no text.
     */
    var actionText: String? = null
        set(value) {
            field = value
            binding.viewMoreButton.text = value
        }

    override val contentView: View = binding.cardContent
    override val shimmerView: View = binding.shimmers.root
    override val errorView: LandingErrorCard = binding.errorCard
    override val iconId: Int = R.drawable.ic_rewards_transaction_history
    override val headerId: Int = R.string.rewards_title_transactionHistory
    override val errorTitleId: Int = R.string.sorry

    /**
     * The bindText delegates back the public title and description properties, so assigning them
     * sets those text views.
     */
    private val titleView = bindText(this, R.id.title)
    private val descriptionView = bindText(this, R.id.descriptionTextView)

    var title: CharSequence? by titleView
    var description: CharSequence? by descriptionView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    override fun setLoading(isLoading: Boolean) {
    }

    fun showSummary(
        summary: List<Transaction>,
        showViewMore: Boolean,
        actionTextId: Int,
        onViewMore: (() -> Unit)?
    ) {
        binding.viewMoreButton.apply {
            isVisible = showViewMore
            if (showViewMore) {
                // The text is resolved from actionTextId here and written straight to the button,
                // so the actionText field is not updated.
                text = this@TransactionHistorySummaryView.context.getString(actionTextId)
                // The listener is attached only while the button is shown, and a null onViewMore
                // makes the clicks do nothing.
                setOnClickListener { onViewMore?.invoke() }
            }
        }

        with(binding.contentContainer) {
            // Middle dividers are set only when showViewMore is false, and a call with true leaves
            // the container's divider setting as it was.
            if (!showViewMore) {
                showDividers = SHOW_DIVIDER_MIDDLE
            }
        }

        // The content card is shown and the error card hidden directly here, without going through
        // setLoading.
        binding.cardContent.isVisible = true
        binding.errorCard.isVisible = false
        // ViewFactory receives the item layout and the binder, and bindItems receives the
        // transactions and contentContainer.
        ViewFactory(
            context,
            R.layout.listitem_rewards_transaction_history_details,
            TransactionItemBinder
        ).bindItems(summary, binding.contentContainer)
    }

    /**
     * A stateless singleton, so one binder instance serves every summary and every row.
     */
    private object TransactionItemBinder : (Transaction, View) -> Unit {
        override fun invoke(transaction: Transaction, view: View) {
            // bind looks up the title, date and amount views in the row, so the row must come from
            // the listitem_rewards_transaction_history_details layout.
            with(ListitemRewardsTransactionHistoryDetailsBinding.bind(view)) {
                title.text = transaction.description
                date.text = transaction.date
                amount.text = transaction.pointsAmount.toString()
            }
        }
    }
}
