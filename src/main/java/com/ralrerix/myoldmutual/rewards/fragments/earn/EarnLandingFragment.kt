/*
 * Shows the user's rewards points balance and a short list of promotions that earn points.
 * onViewCreated sets the shared toolbar and menu state, then builds two lifecycle-bound observer
 * groups: one sends the promotions landing result to promotionsFlow, and the other sends the
 * rewards snapshot to balanceFlow. The intro animation over the balance, list and divider starts
 * only when promotions are shown.
 */
package com.ralrerix.myoldmutual.rewards.fragments.earn

import rewards.earn.actions.CardClickAction
import rewards.earn.actions.ViewAllClickAction
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.animation.StaggeredIntroFragment
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRewardsEarnLandingBinding
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionType
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionsLanding
import app.fragment.ext.productsViewModel as viewModel
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import markup.toStyledText
import app.interop.withCombinedSource
import rewards.balance.PointsBalance
import app.rewards.promotions.PromotionViewModel
import app.result.CallbackObserver
import app.result.ResourceObserver
import rewards.viewmodel.RewardsViewModel
import kotlin.reflect.KFunction
import kotlin.reflect.full.declaredFunctions

class EarnLandingFragment : StaggeredIntroFragment(R.layout.fragment_rewards_earn_landing),
    ScreenTrackable {

    // The binding's static bind function is looked up by reflection
    private val binding by FragmentViewBindingDelegate(
        FragmentRewardsEarnLandingBinding::class.declaredFunctions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentRewardsEarnLandingBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    override fun createAnimators() {
        // Only these three views animate, and introAnimator is started from promotionsFlow rather
        // than here.
        animateViews(introAnimator, binding.pointsBalance, binding.promotionsView, binding.promotionsDivider)
    }

    override val screenName = "rewards_earnPoints_landing"

    private val balanceViewModel by activityViewModels<RewardsViewModel>()

    val promotionsViewModel by activityViewModels<PromotionViewModel>()

    /**
     * Requires a value on each delivery. An empty promotion list returns early, so the promotions
     * view and divider are left untouched and the animator is not started.
     */
    private val promotionsFlow = ResourceObserver<PromotionsLanding> {
        it.requireValue().promotions.also { promotions ->
            if (promotions.isEmpty()) {
                return@also
            }

            val title = getString(R.string.rewards_heading_promotions).toStyledText(requireContext())
            // Only EARN promotions are listed, five at most. View All shows if some were cut off
            // or other types exist: 6 EARN plus 1 other gives five cards and the button, while 3
            // EARN alone gives three cards and no button.
            val earnPromotions = promotions.filter { it.promotionType == PromotionType.EARN }
            val maxDisplay = 5
            val visibleChildren = earnPromotions.take(maxDisplay)
            val showViewAllButton = (earnPromotions.size > maxDisplay) || promotions.any { it.promotionType != PromotionType.EARN }

            binding.promotionsView.isVisible = true
            binding.promotionsView.showPromotions(
                    promotions = visibleChildren,
                    title = title,
                    titleTextSizeDpRes = R.dimen.text_large,
                    onViewAll = ViewAllClickAction(this@EarnLandingFragment),
                    onPromotionClicked = CardClickAction(this@EarnLandingFragment)
            )
            // The header stays hidden, and only the View All button's visibility depends on
            // showViewAllButton.
            binding.promotionsView.setHeaderVisible(headerVisible = false, buttonVisible = showViewAllButton)
            binding.promotionsDivider.isVisible = true
            // Starts after the views are filled and made visible, so the animation runs on
            // populated content.
            introAnimator.start()
        }
    }

    private val balanceFlow = CallbackObserver<PointsBalance> {
        binding.pointsBalance.value = it.points.formattedValue
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(this)
        viewModel.setToolbarVisible(true)
        viewModel.applyStyling(ThemeMode.LIGHT, true)
        viewModel.updateMenuVisibility(false, false)
        // The groups are created here because they read viewLifecycleOwner, which exists only once
        // the fragment's view has been created.
        PromotionsObserver().onFetchEnd()
        BalanceObserver().onFetchEnd()
    }

    inner class PromotionsObserver : SmartBindingGroup(
            viewLifecycleOwner,
            promotionsFlow.withCombinedSource(promotionsViewModel.landingResult)
    )

    inner class BalanceObserver : SmartBindingGroup(
            viewLifecycleOwner,
            balanceFlow.withCombinedSource(balanceViewModel.snapshotResult)
    )

}
