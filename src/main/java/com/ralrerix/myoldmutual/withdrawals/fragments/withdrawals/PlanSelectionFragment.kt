/*
 * Builds the plan-selection screen, where the user picks which products to withdraw from, and
 * checks that a choice was made. On data load, NGP policies get a fixed heading, a withdrawal-type
 * header and the journeyId subheading, and other policies get the page heading and body. The
 * products are then filtered, and one DisinvestmentProductView per product is added to the
 * container and kept in planItems. Editable rows report check changes to RewardsListener, and
 * read-only rows send clicks to ActionClickListener with their product. validateSelection reads
 * planItems, toggles the error display and records showError, which shouldRefreshProducts exposes.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals

import com.ralrerix.commonui.delegates.viewBinding
import app.withdrawals.ui.WithdrawalsClickListener
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.rewards.listeners.RewardsListener
import vouchers.ActionClickListener
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentWithdrawalsPlanSelectionBinding
import com.ralrerix.myoldmutual.withdrawals.model.PlanType
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsData
import app.listeners.StrokeDrawableFactory
import app.extensions.formatText as formatCurrency
import app.ui.views.DisinvestmentProductView

/**
 * Lets the user select the investment products to withdraw from.
 */
class PlanSelectionFragment : WithdrawalsFragment(R.layout.fragment_withdrawals_plan_selection) {
    private val binding: FragmentWithdrawalsPlanSelectionBinding by viewBinding()
    /**
     * Replaced on every data load, and productViews reads the same list.
     */
    var planItems: List<DisinvestmentProductView> = emptyList()
    val productViews: List<DisinvestmentProductView> get() = planItems
    /**
     * Set only by validateSelection, and it stays true until a later validation finds a checked
     * row.
     */
    private var showError: Boolean = false

    /** A selection made while the error shows refreshes the products. */
    fun shouldRefreshProducts() = showError

    override fun createAnimators() {
        addAnimatedViews(
            getIntroAnimator(),
            binding.heading,
            binding.content,
            binding.planSelectionContainer,
            binding.primaryButton
        )
    }

    override fun onWithdrawalsDataLoaded(data: WithdrawalsData) {
        val ngp = data.policyData.policyGroup == PlanType.NGP
        binding.content.isVisible = ngp.not()

        binding.subheading.isVisible = ngp
        binding.primaryButton.isVisible = viewModel.isEditable()

        if (ngp) {
            binding.heading.text = getString(R.string.withdrawals_planSelection_heading_withdrawalDetails)
            // The !! throws when no withdrawal type is available for an NGP policy.
            binding.withdrawalOptionHeader.text = getWithdrawalType()!!.resolveDisplayName(requireContext())

        } else {
            binding.heading.text = data.content.planSelectionPageData?.heading
            binding.withdrawalOptionHeader.text = getString(R.string.withdrawals_planSelection_heading_selectInvestment)
        }

        // Shown only for NGP, because subheading visibility follows ngp.
        binding.subheading.text = journeyId

        if (ngp.not()) {
            binding.content.text = data.content.planSelectionPageData?.body.formatCurrency(requireContext())
        }
        // Clearing the container first keeps repeated loads from stacking duplicate rows.
        binding.planSelectionContainer.removeAllViews()

        // Only products that allow one of the chosen withdrawal types are listed (resolving the
        // type of a product that allows none throws). If none pass, validateSelection() always fails.
        val products = data.policyData.products.filter {
            viewModel.options.any(it.allowableTransactions::contains)
        }
        val editable = viewModel.isEditable()

        planItems = products.map {
            DisinvestmentProductView(requireContext()).apply {
                // Every row is built in code, so each one gets its own generated id.
                id = View.generateViewId()

                setCheckable(editable)

                // A row starts checked when its productId is already in the stored selection. For
                // example, if the products are A and C and the selection is C, only the C row
                // starts checked.
                isChecked = viewModel.products
                    .map { product -> product.productId }
                    .contains(it.productId)

                bindProduct(it, viewModel.resolveWithdrawalType(it)!!)

                if (editable) {
                    // Check listeners exist only in editable mode, so read-only rows cannot change
                    // the selection this way.
                    setOnCheckedChangeListener(RewardsListener(this@PlanSelectionFragment))
                } else {
                    setOnClickListener(ActionClickListener(this@PlanSelectionFragment, it))
                }

                // Each row fills the container's width and wraps its height.
                binding.planSelectionContainer.addView(
                    this, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
        getIntroAnimator().start()
    }

    /**
     * Validates that a product is selected.
     *
     * @return `true` when an entry is checked, otherwise shows the error message, sets an error on
     * every [DisinvestmentProductView] item and returns false.
     */
    fun validateSelection(): Boolean {
        // For example, with three rows and only the second checked, anySelected is true, showError
        // is false, every error is null and the method returns true. With no rows at all, it
        // returns false.
        val anySelected = planItems.any { item -> item.isChecked }
        val showError = anySelected.not()

        binding.errorMessage.isVisible = showError
        // Updating the field lets shouldRefreshProducts reflect the latest validation.
        this.showError = showError

        planItems.forEach { item ->
            item.error = if (showError) " " else null
        }
        return anySelected
    }

    /* Fragment */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.primaryButton.setOnClickListener(WithdrawalsClickListener(this))

        // The header background is rebuilt on each view creation as a periwinkle_light stroke of
        // dividerHeight thickness.
        binding.withdrawalOptionHeader.background = StrokeDrawableFactory.createStrokeDrawable(requireContext(), R.color.periwinkle_light, R.dimen.dividerHeight)
    }

    override val screenName: String = "disinvestment_planSelection"

    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
