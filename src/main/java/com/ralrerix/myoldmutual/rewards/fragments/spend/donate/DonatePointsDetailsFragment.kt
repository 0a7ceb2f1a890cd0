/*
 * Shows the details step of a points donation on the voucher detail screen, with the partner, info
 * and cellphone sections hidden and the amount group shown. State comes from the activity-scoped
 * donation view model, so it is shared with other fragments of the same activity. Submit is
 * enabled only when validation reports valid.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.donate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.ralrerix.myoldmutual.R
import app.dialogs.ClickDispatcher
import app.rewards.redeem.DonatePointsViewModel
import app.rewards.redeem.SpendBaseViewModel
import app.rewards.clicks.VoucherDetailFragment

class DonatePointsDetailsFragment : VoucherDetailFragment() {

    override val screenName: String = "rewards_spendPoints_donate_donationDetails"

    private val viewModel: DonatePointsViewModel by activityViewModels()

    override val stateHolder: SpendBaseViewModel
        get() = viewModel

    override val invalidMessage: String get() = resources.getString(R.string.rewardsSpend_error_notEnoughPoints_donation)

    /**
     * A null validation counts as invalid, so submit stays disabled until a validation result
     * exists.
     */
    override fun isSubmitEnabled(): Boolean = validation?.valid == true

    override fun onResume() {
        super.onResume()

        introAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.partnerDetails.visibility = View.GONE
        binding.infoAccordion.visibility = View.GONE
        binding.cellphoneNumberInput.visibility = View.GONE
        binding.amountGroup.visibility = View.VISIBLE
    }

    override fun createAnimators() {
        // Views are handed to the intro animator in this order; the animator is started again on
        // each resume.
        animateViews(introAnimator, binding.pointsBalance, binding.voucherDetails, binding.amount, binding.pointsLabel, binding.pointsView, binding.submitButton)
    }

    override fun bindCallbacks() {
        binding.voucherDetails.visibility = View.VISIBLE
        binding.voucherDetails.title = voucher.title
        binding.voucherDetails.setIconUrl(voucher.imageUrl)
        // Taps on the voucher card are routed through a ClickDispatcher bound to this fragment.
        binding.voucherDetails.configureAction(listener = ClickDispatcher(this))
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
