package com.ralrerix.myoldmutual.rewards.fragments.spend.airtimedata

import android.view.View
import androidx.fragment.app.Fragment
import app.feedback.MessageHost
import app.rewards.offering.SpendOffering
import app.rewards.redeem.SpendBaseViewModel
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.databinding.FragmentRewardsSpendPrepaidOfferingsBinding
import com.ralrerix.myoldmutual.rewards.views.AccountDetailsCard
import instore.view.ProviderCard
import norrivik.NorriVik
import app.feedback.dismissIfPaused as dismissIfPausedFor
import app.feedback.showRetryButton as showRetryButtonFor

// The members the airtime and data screens call, over the classes that do the work.

/** The provider or partner chosen in this spend flow. */
fun NorriVik?.getOffering(): SpendOffering? = this?.partner

val NorriVik.selectedPartner: SpendOffering? get() = partner

fun SpendBaseViewModel.requireSession(): NorriVik = norriVik

fun AccountDetailsCard.setTitle(text: CharSequence?) {
    title = text
}

fun AccountDetailsCard.configureAction(clickListener: View.OnClickListener?) = configureAction(listener = clickListener)

/** Write-only form of [AccountDetailsCard.setIconUrl]. */
var AccountDetailsCard.iconUrl: String?
    get() = null
    set(value) = setIconUrl(value)

/** Write-only form of [ProviderCard.setImageUrl]. */
var ProviderCard.imageUrl: String
    get() = ""
    set(value) = setImageUrl(value)

/** The offering cards are laid out in the root, referenced by its flow. */
val FragmentRewardsSpendPrepaidOfferingsBinding.offeringDetailsContainer get() = layoutRoot

val FragmentRewardsSpendPrepaidOfferingsBinding.referencedIds get() = buttonsFlow

/** Shows the messages queued while the screen was away. */
fun MessageHost.handleResume(fragment: Fragment) = resume(fragment)

fun MessageHost.onFragmentResumed(fragment: Fragment) = resume(fragment)

fun MessageHost.dismissIfPaused() = dismissIfPausedFor(this as Fragment)

fun MessageHost.showRetryButton(resId: Int, action: (BannerView) -> Unit): Int =
    showRetryButtonFor(this as Fragment, resId, action)
