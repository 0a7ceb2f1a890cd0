/*
 * Shows the purchase details for a voucher from the chosen partner, building on
 * VoucherDetailFragment with the activity-scoped VouchersSpendViewModel as its state holder.
 * bindCallbacks fills the partner and voucher rows and sets up the amount input. isSubmitEnabled
 * gates the submit button on the entered amount. onResume starts the intro animator that
 * createAnimators loads with the screen's views. The partner is read from rewardsStatus on every
 * access.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.vouchers

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.model.spend.common.Partner
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.FixedValueVoucher
import app.rewards.redeem.SpendBaseViewModel
import app.rewards.redeem.VouchersSpendViewModel
import app.rewards.clicks.VoucherDetailFragment
import vouchers.BuyVoucherNavListener

internal class BuyVoucherDetailsFragment : VoucherDetailFragment() {

    override fun createAnimators() {
        val views = arrayOf<View>(
            binding.pointsBalance, binding.partnerDetails,
            binding.voucherDetails, binding.amount,
            binding.pointsLabel, binding.pointsView,
            binding.submitButton, binding.infoAccordion
        )
        animateViews(introAnimator, *views)
    }

    /**
     * activityViewModels scopes this to the hosting activity, so spend state set by other
     * fragments in the same activity is visible here.
     */
    private val viewModel: VouchersSpendViewModel by activityViewModels()

    override val stateHolder: SpendBaseViewModel
        get() = viewModel

    override fun onResume() {
        super.onResume()
        introAnimator.start()
    }

    override fun isSubmitEnabled(): Boolean {
        // An invalid input returns false straight away and leaves the error text and button as
        // they were.
        return if (inputField.validate()) {
            val value = pointsToSpend
            val fixedVoucher = voucher as? FixedValueVoucher
            // Only fixed-value vouchers without a quantity field need a minimum amount
            if (fixedVoucher != null && !fixedVoucher.isShoppingVoucher) {
                (value >= 1L).also {
                    // For example, pointsToSpend 0 shows the error text and disables submit, while
                    // 1 hides it and enables submit. Shopping vouchers and non-fixed vouchers
                    // return true without touching either view.
                    binding.errorText.isVisible = !it
                    binding.submitButton.isEnabled = it
                }
            } else true
        } else false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base setup, so the cellphone input the base layout provides stays hidden
        // on this screen.
        binding.cellphoneNumberInput.isVisible = false
    }

    /**
     * The cast needs rewardsStatus.partner to be a non-null Partner, otherwise reading this
     * property throws.
     */
    val partner: Partner
        get() = rewardsStatus.partner as Partner

    override fun bindCallbacks() {
        with(binding) {
            amountGroup.isVisible = true
            if (voucher is FixedValueVoucher) {
                // For fixed-value vouchers the field becomes a plain quantity input with no
                // prefix, visible only for shopping vouchers.
                with (inputField) {
                    hint = "How many"
                    prefixText = null
                    isVisible = (voucher as FixedValueVoucher).isShoppingVoucher
                }
            }
            with (partnerDetails) {
                title = partner.name
                setIconUrl(partner.imageUrl)
                iconBackgroundWidth = resources.getDimensionPixelSize(
                    R.dimen.accountDetails_iconBackgroundWidth_large
                )
                // Each row passes its own second argument to BuyVoucherNavListener, 0 here and 1
                // for the voucher row.
                configureAction(listener = BuyVoucherNavListener(this@BuyVoucherDetailsFragment, 0))
            }
            with (voucherDetails) {
                isVisible = true
                title = voucher.title
                setIconUrl(voucher.imageUrl)
                iconBackgroundColor = R.color.white
                iconBackgroundWidth = resources.getDimensionPixelSize(
                    R.dimen.accountDetails_iconBackgroundWidth_large
                )
                configureAction(listener = BuyVoucherNavListener(this@BuyVoucherDetailsFragment, 1))
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }

    override val screenName: String
        get() = "rewards_spendPoints_buyVoucher_purchaseDetails"
}
