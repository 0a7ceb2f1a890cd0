/*
 * Lists voucher partners grouped by category, loaded through the activity-scoped
 * VouchersSpendViewModel. onViewCreated makes sure a VoucherSpendOption session exists, then asks
 * fetchDelayed for getVoucherPartners. That fetch is skipped when partnersData already holds a
 * value. Results reach partnersObserver through PartnersStateObserver. A failure shows a retry
 * banner and stores its id, while a success sorts, groups and displays the partners.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.vouchers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.GradientSlabView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRewardsSpendPartnersBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.spend.common.Partner
import app.feedback.MessageHost
import app.feedback.SmartBindingGroup
import loading.LoaderHolder
import app.interop.createCombinedLiveData
import app.rewards.redeem.VouchersSpendViewModel
import app.result.ResourceObserver
import app.rewards.clicks.RewardsBaseFragment
import norrivik.VoucherSpendOption
import vouchers.PartnerComparator
import vouchers.PartnerSelectedHandler
import app.feedback.showRetryButton
import app.fragment.ext.getProductsViewModel

internal class PartnersFragment : RewardsBaseFragment(R.layout.fragment_rewards_spend_partners), DataFetcher, MessageHost {

    /**
     * Null until a load fails, then the retry banner's id. onViewCreated hands the current value
     * to fetchDelayed.
     */
    var bannerId: Int? = null

    val binding: FragmentRewardsSpendPartnersBinding by viewBinding()

    override val screenName = "rewards_spendPoints_buyVoucher_partners"

    override val pauseState = MessageHost.MessageState()

    override val balanceSlab: GradientSlabView? = null

    override fun configureToolbar() = super.configureToolbar().also {
        // Its own title, whether reached from the spend landing or from a promotion.
        getProductsViewModel().setTitleRes(R.string.screenLabel_rewards_buyVouchers)
    }

    override fun createAnimators() {
        val views = arrayOf<View>(binding.heading, binding.partnerListView)
        animateViews(introAnimator, *views)
    }

    val viewModel: VouchersSpendViewModel by activityViewModels()
    private val partnersObserver: ResourceObserver<List<Partner>> = ResourceObserver { resource ->
        if (!resource.isSuccessful) {
            bannerId = showRetryButton(
                this, R.string.bannerError_serviceUnavailable,
                PartnersSheetAction(this)
            )
        } else {
            display()
            // Example: partners sorted as A(Food), B(Tech), C(Food) become [(Food, [A, C]), (Tech,
            // [B])], because groupBy keeps keys in first-seen order and keeps the sorted order
            // inside each group.
            binding.partnerListView.addPartnersForViewing(
                resource.requireValue()
                    .sortedWith(PartnerComparator())
                    .groupBy { it.categoryName }
                    .entries
                    .map { Pair(it.key, it.value) },
                PartnerSelectedHandler(this)
            )
        }
        // Runs after both outcomes, so the loader is hidden and the animation starts whether the
        // load failed or succeeded.
        LoaderHolder.hideLoader("Hiding loader")
        introAnimator.start()
    }

    /**
     * Inner so it can reach viewLifecycleOwner and stateHolder. It must only be built once the
     * view exists, as onViewCreated does.
     */
    inner class PartnersStateObserver : SmartBindingGroup(
        viewLifecycleOwner,
        partnersObserver.createCombinedLiveData(stateHolder.partnersData)
    )

    override val stateHolder: VouchersSpendViewModel
        get() = viewModel

    override fun onResume() {
        super.onResume()
        resume(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // An existing session is kept, and a new one is created only when none is set.
        if (stateHolder.session == null) {
            stateHolder.session = VoucherSpendOption()
        }
        fetchDelayed(
            fetchData = stateHolder::getVoucherPartners,
            bannerId = bannerId,
            callback = PartnersStateObserver(),
            shouldFetch = { stateHolder.partnersData.value?.hasValue != true }
        )
    }
}
