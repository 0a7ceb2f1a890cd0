package com.ralrerix.myoldmutual.rewards.fragments.spend.invest

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.feedback.MessageHost
import app.feedback.showRetryButton
import app.interop.makeFocusable
import app.listeners.DimensionConverter
import app.result.Resource
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.rewards.model.landing.UpsellCard
import com.ralrerix.myoldmutual.rewards.model.spend.invest.InvestPointsLanding
import com.ralrerix.myoldmutual.rewards.model.spend.invest.InvestmentAccount
import com.ralrerix.myoldmutual.rewards.views.AccountDetailsCard

// The members the invest-points screens call, over the classes that do the work.

/** Tells a message host it is showing again, so its queued banners are shown. */
object ResumeNotifier {
    fun notifyResumed(host: MessageHost) = host.resume(host as Fragment)
}

/** A retry banner: [onRetry] runs when its button is tapped. */
fun MessageHost.showServiceErrorBanner(resId: Int, onRetry: () -> Unit): Int =
    showRetryButton(this as Fragment, resId) { _: BannerView -> onRetry() }

fun <T> Resource<T>.getData(): T & Any = requireValue()

/** Margins given as dimension resources; only the bottom one here. */
fun Margins(bottomRes: Int) = DimensionConverter(bottom = bottomRes)

val InvestPointsLanding.title: String get() = heading

val InvestPointsLanding.upsells: List<UpsellCard> get() = upsellCards

/** The text shown above an upsell card. */
val UpsellCard.heading: String get() = description

val UpsellCard.title: String get() = name

fun InvestmentAccount.getImageUrl(): String? = imageUrl

fun AccountDetailsCard.setAccountDetails(title: CharSequence?, description: CharSequence?) {
    this.title = title
    this.description = description
}

/** Taps outside the inputs take the focus (and the keyboard) away from them. */
fun ViewGroup.setupKeyboardDismissal() = makeFocusable()
