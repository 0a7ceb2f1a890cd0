/*
 * Lists the data bundles offered by the network provider held in rewardsStatus. onViewCreated
 * fills the partner and offering header cards, then calls fetchWithDefaults to load vouchers
 * through the activity-scoped view model. It skips that load when the view model already reports
 * vouchers for the provider's code. BundleStateObserver links the view model's voucher list to
 * dataState for the life of the view. dataState then shows a retry banner on failure or builds one
 * card per voucher on success, and in both cases hides the shared loader and starts the intro
 * animation.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.view.ViewFactory
import rewards.airtime.DataBundleCardFactory
import airtimeactions.DataBundlesDetailsClick
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.GradientSlabView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRewardsSpendDataBundlesBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata.Offering
import com.ralrerix.myoldmutual.rewards.model.spend.common.NetworkProvider
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.FixedValueVoucher
import loading.LoaderHolder
import app.feedback.MessageHost
import app.feedback.SmartBindingGroup
import app.result.ResourceObserver
import app.interop.bindObserver
import app.rewards.clicks.RewardsBaseFragment
import app.rewards.redeem.AirtimeAndDataSpendViewModel
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import app.feedback.dismissIfPaused
import app.feedback.showRetryButton

/**
 * Shows the data bundles of the selected network provider.
 */
class DataBundlesFragment
    : RewardsBaseFragment(R.layout.fragment_rewards_spend_data_bundles),
        MessageHost, DataFetcher {

    // The generated static bind function is looked up by reflection
    private val binding: FragmentRewardsSpendDataBundlesBinding by FragmentViewBindingDelegate(
        FragmentRewardsSpendDataBundlesBinding::class.staticFunctions
            .find { it.name == "bind" } as? KFunction<FragmentRewardsSpendDataBundlesBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    override val screenName = "rewards_spendPoints_buyPrepaid_dataBundles"

    // The instance comes from activityViewModels, so it is shared with the activity and its state
    // lasts longer than this fragment's view.
    override val stateHolder: AirtimeAndDataSpendViewModel by activityViewModels()

    override val pauseState: MessageHost.MessageState = MessageHost.MessageState()
    // This stays null until a load fails. dataState then stores the retry banner's id here, and
    // onViewCreated passes it to fetchWithDefaults as bannerId.
    var errorSnackbarId: Int? = null

    // Runs once for each voucher-list result. The two branches differ, but both end by hiding
    // LoaderHolder's loader and starting introAnimator.
    private val dataState = ResourceObserver<List<FixedValueVoucher>> { result ->
        if (!result.isSuccessful) {
            errorSnackbarId = showRetryButton(this, R.string.bannerError_serviceUnavailable, DataBundlesClickHandler(this))
        } else {
            dismissIfPaused(this)

            val values = result.requireValue()
            // The offering is looked up again here rather than stored, so the cards use the
            // provider's current DATA_BUNDLE offering.
            val offering = networkProvider.findOffering(Offering.OfferingType.DATA_BUNDLE)
            val margin = resources.getDimensionPixelSize(R.dimen.purchaseItemView_margin_vertical)

            // Builds one card per entry in values with DataBundleCardFactory, using the vertical
            // margin and the offering. The cards go into bundlesContainer, and the details group
            // becomes visible only after that.
            ViewFactory(requireContext(), DataBundleCardFactory(this, margin, offering))
                .bindItems(values, binding.bundlesContainer)
            binding.detailsGroup.isVisible = true
        }
        LoaderHolder.loader.hide()
        introAnimator.start()
    }

    /**
     * Loads the data bundles of the selected network provider.
     */
    fun getDataBundles() {
        // Uses whichever provider rewardsStatus holds when this is called.
        stateHolder.loadDataBundles(networkProvider.code)
    }

    // Computed again on every read. The cast throws ClassCastException if the current offering is
    // not a NetworkProvider.
    private val networkProvider
        get() =
            rewardsStatus.getOffering() as NetworkProvider

    /**
     * Feeds the voucher list into [dataState] for the view's lifecycle.
     */
    inner class BundleStateObserver : SmartBindingGroup(
        viewLifecycleOwner,
        bindObserver(dataState, stateHolder.voucherList)
    )

    // The bundle cards are not listed here; they are animated only through their container.
    override fun createAnimators() {
        animateViews(introAnimator,
            binding.pointsBalance,
            binding.partnerDetails,
            binding.offeringDetails,
            binding.divider,
            binding.bundlesContainer)
    }

    override val balanceSlab: GradientSlabView get() = binding.pointsBalance
    // Both fetch hooks are empty, because results reach the screen through dataState.
    override fun onFetchComplete() {
    }

    override fun onFetchFallback() {
    }

    override fun onResume() {
        super.onResume()
        handleResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header cards are filled before the fetch starts.
        val offering = networkProvider.findOffering(Offering.OfferingType.DATA_BUNDLE)

        binding.partnerDetails.setTitle(networkProvider.name)
        binding.partnerDetails.setIconUrl(networkProvider.imageUrl)
        // The two detail click listeners differ only in their second argument: 0 for the partner
        // card and 1 for the offering card.
        binding.partnerDetails.configureAction(clickListener = DataBundlesDetailsClick(this, 0))

        binding.offeringDetails.setTitle(offering.title)
        binding.offeringDetails.setIconUrl(offering.imageUrl)
        binding.offeringDetails.configureAction(clickListener = DataBundlesDetailsClick(this, 1))

        // BundleStateObserver is built here, after the view exists, because its constructor reads
        // viewLifecycleOwner, and Fragment throws for that when there is no view. shouldFetch
        // returns true only when stateHolder.hasVouchersFor returns false for this provider's
        // code.
        fetchWithDefaults(::getDataBundles,
            bannerId = errorSnackbarId, callback = BundleStateObserver(),
            shouldFetch = {
                !stateHolder.hasVouchersFor(networkProvider.code)
            })
    }

    companion object {
        /** The delegated-property table that the Java click dispatcher reads. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
