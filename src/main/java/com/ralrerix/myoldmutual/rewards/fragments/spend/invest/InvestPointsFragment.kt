package com.ralrerix.myoldmutual.rewards.fragments.spend.invest

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRewardsInvestPointsBinding
import com.ralrerix.myoldmutual.rewards.model.spend.invest.InvestmentAccount
import extensions.setupKeyboardDismissal
import listeners.InvestPointsSubmitListener
import rewards.balance.PointsBalance
import app.rewards.clicks.SpendAmountBaseFragment
import app.rewards.redeem.InvestPointsSpendViewModel


class InvestPointsFragment :
    SpendAmountBaseFragment(R.layout.fragment_rewards_invest_points) {

    val binding by viewBinding<FragmentRewardsInvestPointsBinding>()
    override val screenName: String = "rewards_spendPoints_investPoints_spend"

    /* view models */
    private val investPointsViewModel by activityViewModels<InvestPointsSpendViewModel>()

    /* data */
    val investmentAccount by lazy {
        // The "investmentAccount" argument must be present and hold an InvestmentAccount;
        // otherwise the first access throws, either from requireArguments or from the cast.
        requireArguments()["investmentAccount"] as InvestmentAccount
    }

    override val pointsBalanceView get() = binding.pointsBalance
    override val pointsView get() = binding.pointsView
    override val amountView get() = binding.amount
    /**
     * This is the investment account's balance, not the rewards points balance handed to
     * bindPointsBalance.
     */
    override val currentBalance get() = investmentAccount.balance

    /**
     * The min and max limits come from the account, while the points summary supplies only the
     * formatted available balance.
     */
    override fun bindPointsBalance(pointsBalance: PointsBalance) {
        // set the points limits and the available balance
        calculateExchangeRate(
            investmentAccount.minPoints.toLong(),
            investmentAccount.maxPoints.toLong(),
            formatPoints(pointsBalance.summary.points.toLong()),
            true
        )

        // update the converted value of the entered amount
        updateExchangeRate(enteredPoints())
        // handle the button states
        binding.submitButton.isEnabled = amountView.isValid()
    }

    override fun notEnoughPointsMessage() = getString(R.string.rewardsSpend_error_notEnoughPoints_investment)
    /**
     * This is the same activity-scoped InvestPointsViewModel that InvestmentAccountsFragment uses,
     * so both screens share its state.
     */
    override val viewModel: InvestPointsSpendViewModel get() = investPointsViewModel

    override fun setSubmitEnabled(isValid: Boolean) {
        binding.submitButton.isEnabled = isValid
    }

    override fun onResume() {
        super.onResume()
        // start the layout animation
        animationController.start()
    }

    override fun onStart() {
        super.onStart()
        // Focus moves to the root after the base s1 runs, so no field keeps it.
        binding.layoutRoot.requestFocus()
    }

    override fun setupLayoutAnimation() {
        // apply the layout animation
        animationController.setupAnimations(
            binding.pointsBalance,
            binding.accountDetails,
            binding.amount,
            binding.pointsLabel,
            binding.pointsView,
            binding.submitButton
        )
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        // setup the account details
        binding.accountDetails.setIconUrl(investmentAccount.getImageUrl())
        binding.accountDetails.setAccountDetails(
            title = investmentAccount.name,
            description = investmentAccount.maskedNumber
        )

        // setup the layout and the submit button
        binding.layoutRoot.setupKeyboardDismissal()
        // The listener receives this fragment, so it can read the account and the entered amount.
        binding.submitButton.setOnClickListener(InvestPointsSubmitListener(this))
    }

    companion object
}
