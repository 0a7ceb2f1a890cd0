package com.ralrerix.myoldmutual.rewards.fragments.spend

import android.content.Context
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsParams
import app.fragment.ext.getSwipeLayout as swipeLayoutOf
import backpress.BackPressHandler
import com.ralrerix.myoldmutual.budgeting.model.CustomerProfile
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse
import com.ralrerix.myoldmutual.rewards.views.ConfirmSpendView
import norrivik.ConfirmationModalData
import norrivik.NorriVik
import norrivik.NorriVikListener

// The members the spend confirmation screen calls, over the classes that do the work.

/** The screen told about the redemption's progress and result. */
var NorriVik.listener: NorriVikListener?
    get() = callback
    set(value) {
        callback = value
    }

/** Observes the redemption result for [fragment]'s view. */
fun NorriVik.attach(fragment: Fragment) = observeRedemption(fragment)

/** Sends the redemption request. */
fun NorriVik.submit(fragment: Fragment) = redeem(fragment)

fun NorriVik.headingFor(context: Context) = getConfirmationHeading(context)

fun NorriVik.entriesFor(context: Context) = getConfirmationItems(context)

fun NorriVik.getFlowName(): String = type

fun NorriVik.trackEvent(params: AnalyticsParams) = addAnalytics(params)

fun NorriVik.buildConfirmationModal(context: Context, response: RedemptionResponse) =
    buildSuccessModal(context, response)

val ConfirmationModalData.heading get() = primaryHeading

val ConfirmationModalData.content get() = primaryContent

fun ConfirmSpendView.setConfirmationScreenHeading(heading: CharSequence?) {
    confirmationScreenHeading = heading
}

val CustomerProfile.id: String? get() = profileId

fun getSwipeLayout(fragment: Fragment): BackPressHandler = fragment.swipeLayoutOf()

/** Gives up the swipe (Back) handling when [owner] holds it, then runs [onStopped]. */
fun stopRefreshing(swipeLayout: BackPressHandler, owner: Any, onStopped: (() -> Unit)?) {
    val current = swipeLayout.activeSwipeHandler
    if (current == null || current == owner) {
        swipeLayout.deactivate()
    }
    onStopped?.invoke()
}
