/*
 * Shows the prepaid purchase landing screen, with past purchases and a grid of network providers
 * to pick from. On view creation it makes sure the activity-scoped view model holds a spend
 * session, then asks fetchWithDefaults to load the landing data unless a successful result is
 * already cached. LandingBinding ties landingObserver to that result for the view's lifecycle. The
 * observer either offers a retry banner or rebuilds both lists from scratch, then hides the loader
 * and plays the intro animation over the views listed in createAnimators.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.view.ViewFactory
import app.feedback.MessageHost
import app.feedback.SmartBindingGroup
import app.interop.createCombinedLiveData
import app.listeners.DispatchingClickListener
import app.result.ResourceObserver
import app.rewards.clicks.RewardsBaseFragment
import app.rewards.redeem.AirtimeAndDataSpendViewModel
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRewardsSpendPrepaidProvidersBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata.NetworkProvidersLanding
import app.ui2.ScreenMetrics as DisplayInfo
import instore.view.ProviderCard
import loading.LoaderHolder
import rewards.airtime.NetworkProviderComparator
import rewards.airtime.PrepaidPurchaseCardFactory
import rewards.airtime.PreviousPurchaseComparator
import norrivik.AirtimeDataFlow as AirtimeDataSession
import app.fragment.ext.getProductsViewModel
import app.feedback.dismissIfPaused
import app.feedback.showRetryButton

class PrepaidProvidersFragment : RewardsBaseFragment(R.layout.fragment_rewards_spend_prepaid_providers), DataFetcher,
    MessageHost {
    /**
     * Holds the id returned by showRetryButton so a later fetch can target that banner; it is null
     * until the first error.
     */
    var serviceErrorId: Int? = null

    val binding by viewBinding<FragmentRewardsSpendPrepaidProvidersBinding>()

    override val screenName = "rewards_spendPoints_buyPrepaid_providers"

    override val pauseState = MessageHost.MessageState()

    val viewModel: AirtimeAndDataSpendViewModel by activityViewModels()

    override val stateHolder get() = viewModel

    override fun configureToolbar() = super.configureToolbar().also {
        // The purchase's own title, before its spend session starts.
        getProductsViewModel().setTitleRes(R.string.screenLabel_rewards_buyPrepaid)
    }

    /**
     * Runs for each landing result delivered through LandingBinding; each run clears what it built
     * before, so a repeated delivery does not stack duplicate rows or cards.
     */
    private val landingObserver = ResourceObserver<NetworkProvidersLanding> { model ->
        if (model.isError) {
            // The retry lambda reads serviceErrorId only when tapped, by which time this
            // assignment has stored the banner's id.
            serviceErrorId = showRetryButton(R.string.bannerError_serviceUnavailable) {
                fetchWithDefaults(
                    fetchData = RewardsLandingRefresh(viewModel),
                    bannerId = serviceErrorId,
                    callback = LandingBinding()
                )
            }
        } else {
            dismissIfPaused()
            binding.pointsBalance.isVisible = true

            val previousPurchases = model.requireData().previousPurchases
            // Cleared first so old rows go even when the new list is empty; rows are sorted by
            // PreviousPurchaseComparator before binding.
            binding.previousPurchases.removeAllViews()
            if (previousPurchases.isNotEmpty()) {
                binding.previousPurchasesHeading.isVisible = true
                binding.separator.isVisible = true
                val verticalMargin = resources.getDimensionPixelSize(R.dimen.purchaseItemView_margin_vertical)
                ViewFactory(requireContext(), PrepaidPurchaseCardFactory(this, verticalMargin))
                    .bindItems(previousPurchases.sortedWith(PreviousPurchaseComparator()), binding.previousPurchases)
            }

            val providers = model.requireData().providers
            // Each card sits in the root layout and is also added to binding.providers, so earlier
            // cards are taken out of both before new ones are made.
            loadedProviderViews.forEach {
                binding.providers.removeView(it)
                (it.parent as? ViewGroup)?.removeView(it)
            }
            loadedProviderViews.clear()
            if (providers.isNotEmpty()) {
                binding.selectProviderHeading.isVisible = true
                val sortedProviders = providers.sortedWith(NetworkProviderComparator())
                // Four provider cards per row, sized to fill the screen width between the margins
                val layoutDimension =
                    (DisplayInfo.screenWidth - resources.getDimensionPixelSize(R.dimen.screenMargin_horizontal) * 2 - 3 * resources.getDimensionPixelSize(R.dimen.providerView_gap)) / 4
                sortedProviders.forEach { provider ->
                    val card = ProviderCard(requireContext()).apply {
                        id = View.generateViewId()
                        alternativeText = provider.name
                        imageUrl = provider.imageUrl
                        setOnClickListener(DispatchingClickListener(this@PrepaidProvidersFragment, provider))
                    }
                    // Added to the root with layoutDimension as both width and height, then
                    // registered with binding.providers and tracked for the next rebuild.
                    binding.prepaidProvidersLayoutRoot.addView(card, layoutDimension, layoutDimension)
                    binding.providers.addView(card)
                    loadedProviderViews.add(card)
                }
            }
        }
        // Reached on both error and success results, so the loader is hidden after every response.
        LoaderHolder.hideLoader("Hiding loader")
        introAnimator.start()
    }

    /**
     * Declared after the observer, but it is only read when the observer runs, which is after
     * construction.
     */
    private val loadedProviderViews = mutableListOf<View>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is shared with the activity, so an existing session is kept when this
        // view is recreated.
        if (viewModel.session == null) {
            viewModel.session = AirtimeDataSession()
        }

        // shouldFetch skips the request when the cached landing result is already a success; any
        // other value, including none, triggers a fetch.
        fetchWithDefaults(
            fetchData = viewModel::getLanding,
            bannerId = serviceErrorId,
            callback = LandingBinding(),
            shouldFetch = { viewModel.landingResult.value?.isSuccess != true }
        )

    }

    override fun onResume() {
        super.onResume()
        onFragmentResumed(this)
    }

    override fun createAnimators() {
        with(introAnimator) {
            animateViews(
                introAnimator,
                binding.pointsBalance,
                binding.previousPurchasesHeading,
                binding.previousPurchases,
                binding.separator,
                binding.selectProviderHeading,
                binding.providers
            )
        }
    }

    override val balanceSlab get() = binding.pointsBalance

    // Binds the landing observer to the view model's landing result for the view's lifecycle
    inner class LandingBinding : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(landingObserver, viewModel.landingResult)
    )

    companion object {
        /** The delegated-property table that the Java click dispatcher reads. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
