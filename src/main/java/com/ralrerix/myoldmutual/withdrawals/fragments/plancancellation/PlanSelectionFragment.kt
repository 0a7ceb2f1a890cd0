/*
 * Plan-selection screen in the plan cancellation flow, which shows one card for each product on
 * the policy. Each bind clears the container and rebuilds the cards, keeping checked any product
 * already in viewModel.products. It shows either the body text or, for NGP policies, the journey
 * subheading. When the policy is cancellable, the cards can be checked and report to a
 * RewardsListener. Otherwise each card gets an ActionClickListener for its product. The primary
 * button dispatches through ClickDispatcher, and hasSelectedProduct checks the cards kept in
 * productViews, then sets the error message and the showError flag.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation

import kotlin.reflect.KProperty

import vouchers.ActionClickListener
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentWithdrawalsPlanSelectionBinding
import com.ralrerix.myoldmutual.withdrawals.model.PlanCancellationData
import com.ralrerix.myoldmutual.withdrawals.model.PlanType
import com.ralrerix.myoldmutual.withdrawals.model.Product
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType
import app.listeners.StrokeDrawableFactory
import app.rewards.listeners.RewardsListener
import app.extensions.formatText
import app.dialogs.ClickDispatcher
import app.ui.views.DisinvestmentProductView

class PlanSelectionFragment :
    PlanCancellationFragment(R.layout.fragment_withdrawals_plan_selection) {

    private val binding by viewBinding<FragmentWithdrawalsPlanSelectionBinding>()

    override fun createAnimators() {
        // These four views are animated once introAnimator starts, which happens at the end of
        // each data bind.
        animateViews(introAnimator, 
            binding.heading,
            binding.content,
            binding.planSelectionContainer,
            binding.primaryButton
        )
    }

    /**
     * Replaced with a new list on each bind; before the first successful bind it is empty, so
     * hasSelectedProduct then reports no selection.
     */
    private var productViews = listOf<DisinvestmentProductView>()

    /** One plan card's state, as the continue button reads it. */
    class ProductItem(val selected: Boolean, val product: Product?)

    /**
     * Reads each card's checked state and product at the moment of the call, not at bind time.
     */
    val productItems: List<ProductItem> get() = productViews.map { ProductItem(it.isChecked, it.product) }

    /**
     * Reading this also shows or hides the error, because hasSelectedProduct changes the UI.
     */
    val isSelectionValid: Boolean get() = hasSelectedProduct()

    override fun bindPlanCancellationData(data: PlanCancellationData) {
        super.bindPlanCancellationData(data)
        // NGP policies hide the body text and show the journey subheading instead; all other
        // policies do the reverse.
        val isNgp = data.policyData.policyGroup == PlanType.NGP

        binding.apply {
            content.isVisible = !isNgp
            subheading.isVisible = isNgp

            // The continue button only appears for policies that can be cancelled.
            primaryButton.isVisible = viewModel.isPolicyCancellable()

            if (!isNgp) {
                content.text = data.content.planSelectionPageData?.body.formatText(requireContext())
            }

            heading.text = getString(R.string.withdrawals_planSelection_heading_cancellationDetails)
            withdrawalOptionHeader.text =
                getString(R.string.withdrawals_planSelection_heading_choosePlan)

            subheading.text = journeyId
            // Cleared first so that rebinding after a retry does not stack duplicate cards.
            planSelectionContainer.removeAllViews()

            val isCancellable = viewModel.isPolicyCancellable()
            val views = mutableListOf<DisinvestmentProductView>()

            data.policyData.products.forEach { product ->
                val planCard = DisinvestmentProductView(requireContext())

                planCard.also {
                    it.id = View.generateViewId()
                    it.isCheckable = isCancellable
                    // Keep products that were already chosen checked
                    it.isChecked = viewModel.products.map { it.productId }
                        .contains(product.productId)

                    it.bindProduct(product, WithdrawalType.PLAN_CANCELLATION)

                    // Cancellable policies get checkable cards with a check listener; others get
                    // cards that respond to a plain click for their product.
                    if (isCancellable) {
                        it.setOnCheckedChangeListener(RewardsListener(this@PlanSelectionFragment))
                    } else {
                        it.setOnClickListener(ActionClickListener(this@PlanSelectionFragment, product))
                    }
                }

                views += planCard
                planSelectionContainer.addView(
                    planCard,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }

            // Assigned after the loop, so readers see either the previous cards or the complete
            // new set.
            productViews = views
            introAnimator.start()
        }
    }

    var showError = false

    /**
     * @return True only if the User has selected one or more products
     */
    /** A selection made while the error shows refreshes the products. */
    fun shouldRefreshProducts() = showError

    /**
     * For example, with three cards and none checked, isInvalid is true: the error message shows,
     * showError becomes true, each card's error is set to a single space and the result is false.
     * Checking one card and calling again clears all card errors to null and returns true.
     */
    fun hasSelectedProduct(): Boolean {
        val isInvalid = productViews.none { it.isChecked }

        binding.errorMessage.isVisible = isInvalid
        showError = isInvalid

        productViews.forEach { it.error = if (isInvalid) " " else null }
        return !isInvalid // Is valid
    }

    override val screenName: String = "disinvestment_planSelection"

    /** The flow's view model under the name the Java click listener uses. */
    val withdrawalsViewModel get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Listeners are attached after super.onViewCreated, which starts the data fetch in the
            // base class.
            primaryButton.setOnClickListener(ClickDispatcher(this@PlanSelectionFragment))
            // Gives the option header a stroke background built from the periwinkle colour and the
            // divider height.
            withdrawalOptionHeader.background = StrokeDrawableFactory.createStrokeDrawable(
                requireContext(), R.color.periwinkle_light, R.dimen.dividerHeight
            )
        }
    }

    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }
}
