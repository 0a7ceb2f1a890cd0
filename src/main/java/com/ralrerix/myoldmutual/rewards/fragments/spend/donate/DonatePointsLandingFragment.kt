/*
 * Lists the charities that points can be donated to. When the view is created, the fragment makes
 * sure a donation session exists and fetches the landing data, unless the activity-scoped view
 * model already holds it. A result with an error shows a retry banner and keeps that banner's id.
 * A successful result fills in the message and the charity rows. In both cases the loader is
 * hidden and the intro animation runs.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.donate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ralrerix.commonui.view.ViewFactory
import app.rewards.CharityItemFactory
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.GradientSlabView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRewardsSpendCharitiesBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.spend.donate.DonationLanding
import app.feedback.MessageHost
import app.feedback.SmartBindingGroup
import app.interop.createCombinedLiveData
import loading.LoaderHolder
import app.result.ResourceObserver
import app.listeners.DimensionConverter
import norrivik.DonationFlow
import app.fragment.ext.getProductsViewModel
import app.rewards.redeem.DonatePointsViewModel
import app.rewards.clicks.RewardsBaseFragment
import java.math.BigDecimal
import app.feedback.dismissIfPaused
import app.feedback.showRetryButton

class DonatePointsLandingFragment : RewardsBaseFragment(R.layout.fragment_rewards_spend_charities), DataFetcher, MessageHost {

    override val screenName: String = "rewards_spendPoints_donate_charities"

    private val viewModel: DonatePointsViewModel by activityViewModels()

    override val stateHolder: DonatePointsViewModel
        get() = viewModel

    override val balanceSlab: GradientSlabView
        get() = binding.pointsBalance

    override fun configureToolbar() = super.configureToolbar().also {
        // The donation's own title, before its spend session starts.
        getProductsViewModel().setTitleRes(R.string.screenLabel_rewards_donatePoints)
    }

    private val binding: FragmentRewardsSpendCharitiesBinding by viewBinding()

    /**
     * Id of the retry banner from the last failed load, or null. It is passed as bannerId when the
     * view is created and cleared in onStart and after a successful load.
     */
    var errorBannerId: Int? = null
    override val pauseState: MessageHost.MessageState = MessageHost.MessageState()

    private val landingLiveData = ResourceObserver<DonationLanding> {
        if (it.isError) {
            // The retry calls loadLanding through fetchWithDefaults with default arguments, so it
            // skips the shouldFetch guard used in onViewCreated.
            errorBannerId = showRetryButton(this, R.string.bannerError_serviceUnavailable) {
                fetchWithDefaults(stateHolder::loadLanding)
            }
        } else {
            dismissIfPaused(this)
            errorBannerId = null

            binding.pointsBalance.visibility = View.VISIBLE

            val landing = it.requireValue()
            binding.donationMessage.text = landing.message

            // Old rows are removed first, so a repeated success does not add a second set of
            // charities.
            binding.charitiesContainer.removeAllViews()
            ViewFactory(requireContext(), CharityItemFactory(this)).bindItems(
                    landing.charities,
                    binding.charitiesContainer,
                    DimensionConverter(end = R.dimen.margin_medium),
                    null
            )
        }

        // This runs after both branches, so the loader is hidden whatever the result.
        LoaderHolder.loader.hide()
        introAnimator.start()
    }

    /**
     * Ties the landing observer to the view lifecycle through live data combined with the view
     * model's donationLanding; a new one is made for each fetch in onViewCreated.
     */
    private inner class LandingFlowObserver : SmartBindingGroup(viewLifecycleOwner, createCombinedLiveData(landingLiveData, stateHolder.donationLanding))

    override fun onResume() {
        super.onResume()

        introAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A session left from an earlier visit gets its amount reset to one before the null check;
        // a session created just below does not get this amount.
        stateHolder.session?.amount = BigDecimal.ONE

        if (stateHolder.session == null) {
            stateHolder.session = DonationFlow()
        }

        // shouldFetch skips the load when donationLanding already has a value, for example when
        // the view is recreated while the activity-scoped view model still holds data.
        fetchWithDefaults(stateHolder::loadLanding, callback = LandingFlowObserver(), bannerId = errorBannerId, shouldFetch = { stateHolder.donationLanding.value?.hasValue() != true })
    }

    override fun onStart() {
        super.onStart()

        errorBannerId = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Naming MessageHost as the supertype makes its handling of lifecycle events the one that
        // is used.
        super<MessageHost>.onStateChanged(source, event)
    }

    override fun createAnimators() {
        animateViews(introAnimator, binding.pointsBalance, binding.donationMessage, binding.charitiesContainer)
    }

    companion object {
        /** The delegated-property table that the Java click dispatcher reads. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
