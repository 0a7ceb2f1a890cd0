/*
 * Shows the selected network provider and one card for each of its prepaid offerings. Each card's
 * click action is chosen from the offering's type. The provider is read from the activity-scoped
 * view model's session on every access. Each time the view is created, cards from the previous
 * pass are dropped and the cards are rebuilt from the sorted offerings. The new card ids are then
 * written to the referencedIds view. Every card joins introAnimator, which is restarted on each
 * resume.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import rewards.airtime.OfferingComparator
import airtimeactions.PrepaidOfferingClick
import com.google.android.material.card.MaterialCardView
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.GradientSlabView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRewardsSpendPrepaidOfferingsBinding
import com.ralrerix.myoldmutual.databinding.ViewButtonIconCardBinding
import com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata.Offering
import com.ralrerix.myoldmutual.rewards.model.spend.common.NetworkProvider
import app.ui.loadImage
import app.listeners.DispatchingClickListener
import app.rewards.clicks.RewardsBaseFragment
import app.rewards.redeem.AirtimeAndDataSpendViewModel
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions

class PrepaidOfferingsFragment
    : RewardsBaseFragment(R.layout.fragment_rewards_spend_prepaid_offerings) {

    // The generated static bind function is looked up by reflection
    private val binding: FragmentRewardsSpendPrepaidOfferingsBinding by FragmentViewBindingDelegate(
        FragmentRewardsSpendPrepaidOfferingsBinding::class.staticFunctions
            .find { it.name == "bind" } as? KFunction<FragmentRewardsSpendPrepaidOfferingsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    override val screenName = "rewards_spendPoints_buyPrepaid_offerings"

    override val stateHolder: AirtimeAndDataSpendViewModel by activityViewModels()

    // Read again on every access. The cast throws ClassCastException if the session's offering is
    // not a NetworkProvider.
    private val networkProvider
        get() =
            stateHolder
                .session
                .getOffering() as NetworkProvider

    // Only the fixed header views are listed here; each offering card is added to introAnimator as
    // onViewCreated builds it.
    override fun createAnimators() {
        animateViews(introAnimator,
            binding.pointsBalance,
            binding.partnerDetails,
            binding.divider,
            binding.heading)
    }

    override val balanceSlab: GradientSlabView get() = binding.pointsBalance
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the entrance animation replays whenever the screen comes
        // back to the foreground.
        introAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.partnerDetails.setTitle(networkProvider.name)
        binding.partnerDetails.setIconUrl(networkProvider.imageUrl)
        binding.partnerDetails.configureAction(clickListener = PrepaidOfferingClick(this, 0))

        // Empties the list kept from an earlier view. Without this, stale cards would pile up here
        // and their ids would be written into referencedIds below.
        referencedCards.forEach { binding.offeringDetailsContainer.removeView(it) }
        referencedCards.clear()

        // Cards are built in the order given by OfferingComparator.
        networkProvider.offerings.sortedWith(OfferingComparator<Offering>()).forEach {
            val buttonBinding = buttonIconCard()

            // Each card needs its own id, because only ids are passed to the referencedIds view at
            // the end.
            buttonBinding.root.id = View.generateViewId()
            buttonBinding.iconView.loadImage(it.imageUrl)
            buttonBinding.textView.text = it.title
            // The click action is chosen by the offering type's position in its enum
            buttonBinding.root.setOnClickListener(
                when (it.type.ordinal) {
                    // Ordinal 1 passes the offering itself to DispatchingClickListener. Ordinal 2
                    // uses the same click class as the partner card, but with argument 1. Any
                    // other ordinal, such as 0, gets a null listener.
                    1 -> DispatchingClickListener(this, it)
                    2 -> PrepaidOfferingClick(this, 1)
                    else -> null
                }
            )
            buttonBinding.root.setRippleColorResource(R.color.solidButton_ripple)
            referencedCards.add(buttonBinding.root)
            // By ViewGroup.addView(View, int, int), the two ints are a width of 0 and a height of
            // WRAP_CONTENT, and the card is added after the existing children.
            binding.offeringDetailsContainer.addView(buttonBinding.root, 0, ViewGroup.LayoutParams.WRAP_CONTENT)

            animateViews(introAnimator, buttonBinding.root)
        }

        // Replaces the referenced ids with this pass's card ids in sorted order; for example,
        // three offerings give a three-element IntArray.
        binding.referencedIds.referencedIds = referencedCards.map { it.id }.toIntArray()
    }

    // Inflated without a parent; the addView call in onViewCreated attaches it.
    private fun buttonIconCard(): ViewButtonIconCardBinding = ViewButtonIconCardBinding.inflate(layoutInflater)

    // Outlives the view, so it is emptied each time the view is created.
    private val referencedCards = mutableListOf<MaterialCardView>()

    companion object {
        /** The delegated-property table that the Java click dispatcher reads. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
