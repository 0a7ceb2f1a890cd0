/*
 * Shows each rewards tier's benefits as a row of cards in a scroll view. onViewCreated sets up the
 * shared products view model and starts a tier fetch through getAllTiers, passing a TierCollector
 * that pairs tiersState with benefitsViewModel.tiersResult. onStart then calls showPending and
 * resume. When tiers arrive, tiersState either shows a retry banner or builds one TierBenefitsCard
 * per tier, and finishes the layout work at once or after the next layout. errorDialogId carries
 * the banner from a failed load to its dismissal on a later success.
 */
package com.ralrerix.myoldmutual.rewards.fragments.benefits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import loading.LoaderHolder
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRewardsBenefitsBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.landing.TierInfo
import benefits.BenefitsViewModel
import app.livedata.hasSuccessfulData
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import rewards.viewmodel.RewardsViewModel
import app.result.ResourceObserver
import instore.view.TierBenefitsCard
import benefits.BenefitsScrollListener
import benefits.TierSelectAction
import app.animation.StaggeredIntroFragment
import app.interop.createCombinedLiveData
import app.listeners.CardMargins
import app.fragment.ext.applyResolvedMargins
import app.fragment.ext.productsViewModel
import kotlin.math.roundToInt
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import app.feedback.showRetryButton
import app.fragment.ext.dismissBanner

/**
 * Displays the benefits of each rewards tier as horizontally scrolling cards
 */
class BenefitsFragment :
    StaggeredIntroFragment(R.layout.fragment_rewards_benefits), DataFetcher, ScreenTrackable, MessageHost {

    /**
     * Finds the binding's first static function named "bind" by reflection; if there is none, the
     * delegate cannot be built and creating the fragment throws NoSuchMethodException.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: FragmentRewardsBenefitsBinding by FragmentViewBindingDelegate(
        FragmentRewardsBenefitsBinding::class.staticFunctions.firstOrNull { it.name == "bind" }
            as? KFunction<FragmentRewardsBenefitsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    override val screenName: String = "rewardsBenefits_summary"

    override val pauseState = MessageHost.MessageState()

    val benefitsViewModel: BenefitsViewModel by activityViewModels()

    private val landingViewModel: RewardsViewModel by activityViewModels()

    /**
     * Set from showRetryButton so a later successful load can dismiss that banner; cleared on
     * success and in onStop.
     */
    private var errorDialogId: Int? = null

    /**
     * On failure, shows a retry banner wired to BenefitsItemClickHandler. On success, removes any
     * banner and builds the cards. The loader is hidden in both cases.
     */
    private val tiersState =
        ResourceObserver<List<TierInfo>> { model ->
            if (!model.isSuccessful) {
                errorDialogId = showRetryButton(
                    this, R.string.bannerError_serviceUnavailable,
                    BenefitsItemClickHandler(this)
                )
            } else {
                dismissBanner(errorDialogId)
                errorDialogId = null
                val benefits = model.requireValue()
                val margin =
                    resources.getDimensionPixelSize(R.dimen.margin_medium)
                val marginLarge =
                    resources.getDimensionPixelSize(R.dimen.margin_large)

                val screenWidth = requireContext().resources.displayMetrics.widthPixels
                // Each card takes 80% of the screen width, rounded; a 1080 px wide screen gives
                // 864 px cards.
                val cardWidth = (screenWidth * .8).roundToInt()
                val li = LayoutInflater.from(requireContext())
                val hs = this.binding.snapscroll
                // Only the fourth value is set, to margin_medium. With three tiers, indices 0 and
                // 1 get defaultMargins and index 2 (lastIndex) gets oneMargins.
                val defaultMargins = CardMargins(0, 0, 0, margin)
                val oneMargins = CardMargins(0, 0, 0, margin)
                val resolvedMargins = benefits.mapIndexed { i: Int, tier: TierInfo ->
                    val tierCard = TierBenefitsCard(requireContext())
                    tierCard.layoutParams = ViewGroup.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Shows at most the first five benefits of each tier.
                    tierCard.showBenefits(
                        tier.tierNumber,
                        tier.benefits.take(5)
                    )
                    tierCard.setButtonAction(TierSelectAction(this, tier))
                    hs?.addView(tierCard)

                    tierCard.layoutParams.applyResolvedMargins(
                        when {
                            i < benefits.lastIndex -> defaultMargins
                            else -> oneMargins
                        }
                    )
                    tierCard
                }
                // Finish the setup right away if the scroll view is already laid out, otherwise after its next layout
                if (ViewCompat.isLaidOut(hs) && !hs.isLayoutRequested) {
                    // The card at index snapshotCount - 1 is scrolled to; a snapshot tier of 2
                    // gives child index 1.
                    if (arguments?.getBoolean("scrollToBenefitCard", false) == true) {
                        binding.snapscroll.scrollToChildIndex(snapshotCount - 1)
                    }
                    // The cards are trimmed when the scroll view's bottom plus margin_large
                    // reaches the root's bottom. For example, a bottom of 1900 plus 48 is at least
                    // a root bottom of 1920, so the cards are trimmed.
                    if (binding.snapscroll.bottom + marginLarge >= binding.layoutRoot.bottom) {
                        binding.snapscroll.content.forEach { view ->
                            (view as? TierBenefitsCard)?.trimBenefitsContainer()
                        }
                    }
                    // The scroll view is made visible only after the scroll and trim steps have
                    // run.
                    binding.snapscroll.visibility = View.VISIBLE
                } else {
                    // Defers the finishing steps to BenefitsScrollListener, which is given this
                    // fragment and marginLarge.
                    hs.addOnLayoutChangeListener(BenefitsScrollListener(this, marginLarge))
                }
            }
            LoaderHolder.hideLoader("Hiding loader")
        }


    /**
     * Bound to viewLifecycleOwner, so it can only be created once the view exists, as it is in
     * onViewCreated.
     */
    inner class TierCollector : SmartBindingGroup(
        viewLifecycleOwner, createCombinedLiveData(tiersState, benefitsViewModel.tiersResult)
    )

    override fun onStart() {
        super.onStart()
        showPending(this)
        resume(this)
    }

    override fun onStop() {
        super.onStop()
        // Removing the flag means a later start of the fragment does not scroll to the snapshot
        // card again.
        arguments?.remove("scrollToBenefitCard")
        errorDialogId = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productsViewModel.setVisible(true)
        productsViewModel.applyStyling(ThemeMode.LIGHT, true)
        productsViewModel.updateMenuVisibility(false, false)
        // No tier's title is left behind on the benefits.
        productsViewModel.setTitleText(null)
        // Passes the current banner id along with the collector. The shouldFetch lambda reports
        // whether tiersResult already holds successful data.
        fetchWithDefaults(::getAllTiers, bannerId = errorDialogId, callback = TierCollector(), shouldFetch = {
            benefitsViewModel.tiersResult.hasSuccessfulData()
        })
        introAnimator.start()
    }

    fun getAllTiers() {
        benefitsViewModel.getAllTiers()
    }

    override fun createAnimators() = animateViews(introAnimator, binding.snapscroll)

    /**
     * requireNotNull throws IllegalArgumentException if the landing result, its snapshot or the
     * tier is null when this is read.
     */
    val snapshotCount: Int get() =
        requireNotNull(landingViewModel.landingResult.value?.value?.snapshot?.tier)

    companion object
}
