/*
 * Fills a withdrawal-implications screen from loaded withdrawals data and lets the user continue.
 * Once data arrives, the heading is set, the body is passed through formatCurrency with the
 * context, and the intro animator starts. When the view is created, the primary button is wired to
 * WithdrawalsClickListener, and the selection is stored for the contractId argument with
 * ButtonType.WITHDRAW.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals

import com.ralrerix.commonui.delegates.viewBinding
import app.withdrawals.ui.WithdrawalsClickListener
import android.os.Bundle
import android.view.View
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentWithdrawalsImplicationsBinding
import com.ralrerix.myoldmutual.home.model.ButtonType
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsData
import app.fragment.ext.getProductsViewModel
import app.extensions.formatText as formatCurrency

/**
 * Shows the implications of the withdrawal before the user continues.
 */
class ImplicationsFragment : WithdrawalsFragment(R.layout.fragment_withdrawals_implications) {
    private val binding: FragmentWithdrawalsImplicationsBinding by viewBinding()

    /**
     * The views are listed in the order the intro animator receives them: heading, then body, then
     * button.
     */
    override fun createAnimators() {
        addAnimatedViews(
            getIntroAnimator(),
            binding.heading,
            binding.implicationsContentBody,
            binding.primaryButton
        )
    }

    override fun onWithdrawalsDataLoaded(data: WithdrawalsData) {
        // The base handling runs before this screen binds its own text.
        super.onWithdrawalsDataLoaded(data)

        binding.heading.text = data.content.implicationsPageData.heading
        binding.implicationsContentBody.text = data.content.implicationsPageData.body
            .formatCurrency(requireContext())
        // The animator starts only after both texts are bound.
        getIntroAnimator().start()
    }

    /* Fragment */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // reset loading state.
        if (viewModel.canSubmit().not()) {
            // The products loading flag is cleared only when the view model reports that it cannot
            // submit; otherwise it is left as is.
            getProductsViewModel().setLoading(false, false)
        }

        binding.primaryButton.setOnClickListener(WithdrawalsClickListener(this))

        // requireArguments throws if the fragment has no arguments, while a missing contractId key
        // stores an empty string.
        viewModel.storeSelection(contractId = requireArguments().getString("contractId").orEmpty(), ButtonType.WITHDRAW)
    }

    override val screenName: String = "disinvestment_implications"

    companion object
}
