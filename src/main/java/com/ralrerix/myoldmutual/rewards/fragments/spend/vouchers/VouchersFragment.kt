/*
 * Shows one partner's vouchers for purchase. On view creation it fills the partner header and sets
 * the session amount to one. It then fetches vouchers for the partner's code, unless the
 * activity-scoped view model already holds them for that partner. Results reach vouchersLoader
 * through VoucherListObserver, which combines the loader with the view model's vouchersData. An
 * error opens a failure modal; otherwise variable-value vouchers and sorted fixed-value vouchers
 * are bound into separate containers and the intro animation starts. The companion function stores
 * a chosen voucher on rewardsStatus and then navigates to the details destination.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.vouchers

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.view.ViewFactory as CardListAdapter
import app.dialogs.ClickDispatcher
import app.feedback.SmartBindingGroup
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import app.interop.createCombinedLiveData
import app.result.ResourceObserver
import app.rewards.redeem.VouchersSpendViewModel
import loading.LoaderHolder
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.GradientSlabView
import com.ralrerix.myoldmutual.databinding.FragmentRewardsSpendVoucherBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.spend.common.Partner
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.FixedValueVoucher
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.VariableValueVoucher
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.Voucher
import com.ralrerix.myoldmutual.R
import app.rewards.clicks.RewardsBaseFragment
import java.math.BigDecimal
import vouchers.FixedValueVoucherCardFactory
import vouchers.FixedValueVoucherComparator
import vouchers.VariableValueVoucherCardFactory

class VouchersFragment : RewardsBaseFragment(R.layout.fragment_rewards_spend_voucher), DataFetcher {

    private val binding: FragmentRewardsSpendVoucherBinding by viewBinding()
    override val balanceSlab: GradientSlabView get() = binding.pointsBalance
    /**
     * The cast throws if rewardsStatus.partner is null or not a Partner.
     */
    val partner get() = rewardsStatus.partner as Partner

    /**
     * Scoped to the activity, so vouchersData and category outlive this fragment's view and are
     * shared with other fragments of that activity.
     */
    private val viewModel by activityViewModels<VouchersSpendViewModel>()
    override val stateHolder get() = viewModel

    /**
     * Counts retries picked from the failure modal and lives as long as this fragment instance.
     */
    private var retryCount = 0

    override val screenName = "rewards_spendPoints_buyVoucher_selection"

    override fun createAnimators() {
        animateViews(
            introAnimator,
            binding.pointsBalance,
            binding.partnerDetails,
            binding.divider,binding.purchaseHeader,
            binding.variableVouchersContainer,
            binding.fixedValueVouchersContainer
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.partnerDetails.apply {
            title = partner.name
            setIconUrl(partner.imageUrl)
            configureAction(listener = ClickDispatcher(this@VouchersFragment))
        }

        // When session is null, the assignment is skipped.
        stateHolder.session?.amount = BigDecimal.ONE

        // For example, if the loaded vouchers belong to category "A" and the partner's code is
        // "B", shouldFetch returns true and the vouchers are fetched again.
        fetchWithDefaults(::getVouchers, callback = VoucherListObserver(), shouldFetch = {
            // Fetch only when this partner's vouchers are not already loaded
            val stateHolder = stateHolder
            val vouchers = stateHolder.vouchersData.value
            vouchers == null || !vouchers.hasValue() || stateHolder.category != partner.code
        })
    }

    private fun getVouchers() {
        stateHolder.getVouchers(partner.code)
    }

    private val vouchersLoader = ResourceObserver<List<Voucher>> { model ->
        LoaderHolder.loader.hide()
        if (model.isError()) {
            // Offer a retry for the first two failures, afterwards only dismiss
            showFailureModal(message = getString(R.string.rewardsSpend_error_voucherLoad),
                primaryAction = if (retryCount < 2) loaderAction { retryCount++ } else okButton(),
                secondaryAction = contactUsAction()
            )
        } else {
            val vouchers = model.requireValue()
            // Only VariableValueVoucher instances are kept here; fixed ones are handled below, and
            // any other subtype is not shown.
            val variableVouchers = vouchers.filterIsInstance<VariableValueVoucher>()

            // An empty list leaves this container's visibility unchanged.
            if (variableVouchers.isNotEmpty()) {
                val margin =
                    resources.getDimensionPixelSize(R.dimen.margin_medium)
                val cardFactory =
                    VariableValueVoucherCardFactory(
                        this,
                        margin
                    )
                // Each list gets its own adapter, because each factory uses a different margin.
                val cardAdapter = CardListAdapter(requireContext(), cardFactory)

                binding.variableVouchersContainer.isVisible = true
                cardAdapter.bindItems(variableVouchers, binding.variableVouchersContainer)
            }

            val fixedVouchers =
                vouchers.filterIsInstance<FixedValueVoucher>().sortedWith(FixedValueVoucherComparator())

            if (fixedVouchers.isNotEmpty()) {
                val margin =
                    resources.getDimensionPixelSize(R.dimen.purchaseItemView_margin_vertical)
                val cardFactory =
                    FixedValueVoucherCardFactory(
                        this,
                        margin
                    )
                val cardAdapter = CardListAdapter(requireContext(), cardFactory)

                binding.fixedValueVouchersContainer.isVisible = true
                cardAdapter.bindItems(fixedVouchers, binding.fixedValueVouchersContainer)
            }

            // The animation starts only on success, even when both lists are empty.
            introAnimator.start()
        }
    }

    /**
     * This is instantiated in onViewCreated, where viewLifecycleOwner is available; reading it
     * before the view exists would throw.
     */
    private inner class VoucherListObserver : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(vouchersLoader, stateHolder.vouchersData)
    )

    companion object {
    @JvmStatic
    fun navigateToVoucherDetails(fragment: VouchersFragment, voucher: Voucher) {
        fragment.rewardsStatus.voucher = voucher
        fragment.getNavController().navigateToDestination(R.id.rewardsBuyVoucherDetailsFragment)
    }
    }
}
