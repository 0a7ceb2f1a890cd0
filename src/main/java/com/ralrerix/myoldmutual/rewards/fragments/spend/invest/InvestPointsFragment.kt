package com.ralrerix.myoldmutual.rewards.fragments.spend.invest

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRewardsInvestPointsBinding
import com.ralrerix.myoldmutual.rewards.model.spend.invest.InvestmentAccount
import com.ralrerix.myoldmutual.rewards.fragments.spend.invest.setupKeyboardDismissal
import app.dialogs.ClickDispatcher as InvestPointsSubmitListener
import rewards.balance.PointsBalance
import app.rewards.clicks.SpendAmountBaseFragment
import app.rewards.redeem.InvestPointsSpendViewModel
import app.fragment.ext.getProductsViewModel


class InvestPointsFragment :
    SpendAmountBaseFragment(R.layout.fragment_rewards_invest_points) {

    val binding by viewBinding<FragmentRewardsInvestPointsBinding>()
    override val screenName: String = "rewards_spendPoints_investPoints_spend"

    /* view models */
    private val investPointsViewModel by activityViewModels<InvestPointsSpendViewModel>()

    /** The same view model under the name the click dispatcher uses. */
    val investViewModel get() = investPointsViewModel

    /* data */
    val investmentAccount by lazy {
        // The "investmentAccount" argument must be present and hold an InvestmentAccount;
        // otherwise the first access throws, either from requireArguments or from the cast.
        requireArguments()["investmentAccount"] as InvestmentAccount
    }

    override val balanceSlab get() = binding.pointsBalance
    override val equivalentView get() = binding.pointsView
    override val inputField get() = binding.amount
    /**
     * This is the investment account's balance, not the rewards points balance handed to
     * bindPointsBalance.
     */
    override val amountConversionRate get() = investmentAccount.randToPointsConversion

    /**
     * The min and max limits come from the account, while the points summary supplies only the
     * formatted available balance.
     */
    override fun onBalanceLoaded(pointsBalance: PointsBalance) {
        // set the points limits and the available balance
        bindInput(
            investmentAccount.minRedemptionValue.toLong(),
            investmentAccount.maxRedemptionValue.toLong(),
            toPoints(pointsBalance.points.value.toLong()),
            true
        )

        // update the converted value of the entered amount
        updateEquivalent(readAmount())
        // handle the button states
        binding.submitButton.isEnabled = inputField.isValid()
    }

    override val invalidMessage get() = getString(R.string.rewardsSpend_error_notEnoughPoints_investment)
    /**
     * This is the same activity-scoped InvestPointsSpendViewModel that InvestmentAccountsFragment
     * uses, so both screens share its state.
     */
    override val stateHolder: InvestPointsSpendViewModel get() = investPointsViewModel

    override fun configureToolbar() = super.configureToolbar().also {
        // The investment's own title (its spend session starts only on submit).
        getProductsViewModel().setTitleRes(R.string.screenLabel_rewards_investPoints)
    }

    override fun setSubmitEnabled(isValid: Boolean) {
        binding.submitButton.isEnabled = isValid
    }

    override fun onResume() {
        super.onResume()
        // start the layout animation
        introAnimator.start()
    }

    override fun onStart() {
        super.onStart()
        // Focus moves to the root after the base s1 runs, so no field keeps it.
        binding.layoutRoot.requestFocus()
    }

    override fun createAnimators() {
        // apply the layout animation
        animateViews(
            introAnimator,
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
