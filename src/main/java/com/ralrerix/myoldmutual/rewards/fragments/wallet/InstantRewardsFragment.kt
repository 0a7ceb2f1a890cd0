/*
 * Builds claimable instant-reward cards from the instant-rewards result held in the
 * activity-shared RewardsViewModel, then plays the staggered intro. Each time the view is created
 * it clears the earlier selection and the collected ids. It then adds one card per reward, each
 * with a fresh id and a click action tied to that reward. When the count is odd it pads with an
 * invisible card, and finally hands every id to the container helper.
 */
package com.ralrerix.myoldmutual.rewards.fragments.wallet

import app.feedback.ScreenTrackable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.animation.StaggeredIntroFragment
import instore.view.ClaimRewardCard
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentInstantRewardsBinding
import app.fragment.ext.productsViewModel
import rewards.viewmodel.RewardsViewModel
import walletactions.NorriVik

class InstantRewardsFragment : StaggeredIntroFragment(R.layout.fragment_instant_rewards), ScreenTrackable {
  private val binding by viewBinding<FragmentInstantRewardsBinding>()
  override val screenName = "rewards_instantRewards"

  /**
   * Scoped to the activity, so a result loaded before this screen is read here and a selection
   * made here stays visible to that activity's other fragments.
   */
  val viewModel by activityViewModels<RewardsViewModel>()
  /**
   * Five-eighths, in integer maths, of the screen width less both horizontal screen margins and
   * one medium margin; e.g. 1080 px, margins 48 and gap 24: (1080 - 96 - 24) * 5 / 8 = 600.
   */
  private val cardWidth: Int
    get() = (requireContext().resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.screenMargin_horizontal) * 2 - resources.getDimensionPixelSize(R.dimen.margin_medium)) * 5 / 8
  private val voucherIds = arrayListOf<Int>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    trackScreen(this)
    productsViewModel.setToolbarVisible(true)
    productsViewModel.applyStyling(ThemeMode.LIGHT, true)
    productsViewModel.updateMenuVisibility(false, false)

    // reset any previous selected values
    viewModel.selectedInstantVoucher = null
    // The list belongs to the fragment, not the view, so a recreated view would otherwise still
    // carry ids of cards that no longer exist.
    voucherIds.clear()

    // Throws when no instant-rewards result is loaded, because the screen cannot be built without
    // one.
    val rewards = requireNotNull(viewModel.instantRewardsResult.value?.requireValue())
    for (reward in rewards.rewards) {
      val card = ClaimRewardCard(requireContext()).apply {
        id = View.generateViewId()
        setPartnerLogo(reward.partner)
        title = reward.partner.name
        description = reward.name
        actionText = rewards.voucherButtonText
        setOnClickAction(NorriVik(this@InstantRewardsFragment, reward))
      }
      voucherIds += card.id
      binding.layoutRoot.addView(card, 0, cardWidth)
    }
    // pad an odd number of cards with an invisible one
    if (rewards.rewards.count() and 0x01 == 1) {
      val card = ClaimRewardCard(requireContext()).apply {
        id = View.generateViewId()
        visibility = View.INVISIBLE
      }
      voucherIds += card.id
      binding.layoutRoot.addView(card, 0, cardWidth)
    }

    // Set only after every card is added, so the helper references the whole set, the spare
    // included.
    binding.rewardsContainer.referencedIds = voucherIds.toIntArray()
    introAnimator.start()
  }

  override fun createAnimators() {
    animateViews(introAnimator,
      binding.heading,
      binding.rewardsContainer
    )
  }
}
