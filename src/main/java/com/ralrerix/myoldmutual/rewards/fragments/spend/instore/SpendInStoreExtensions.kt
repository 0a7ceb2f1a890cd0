/*
 * Extension members that map the names used by the in-store screens onto the models, views and
 * helpers they use. Some are read-only aliases of model fields and some are setters spelled as
 * functions. The write-only properties have getters that return a fixed null or empty value, so
 * only their setters reach the view. The preference helpers run the UserPreferences members with
 * the Fragment as receiver, so a call needs both. Title text gets either markup styling, which
 * needs a Context, or plain HTML parsing.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.instore

import android.content.Context
import androidx.core.text.parseAsHtml
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsParams
import app.feedback.UserPreferences
import app.result.Resource
import com.ralrerix.commonui.view.GradientSlabView
import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.rewards.model.spend.instore.InstructionsSection
import com.ralrerix.myoldmutual.rewards.model.spend.instore.PartnersSection
import instore.view.RewardsAccordionHeader
import markup.toStyledText

// The members the in-store screens call, over the classes that do the work.

val <T> Resource<T>.failure: Boolean get() = isFailure

/**
 * Both section types expose their heading under the name title.
 */
val InstructionsSection.title: String get() = heading

val PartnersSection.title: String get() = heading

/**
 * The section's partner list, under the same name as the partner cards view's property.
 */
val PartnersSection.simplified get() = partners

/** A section title with its markup applied. */
fun String.formatTitle(context: Context): CharSequence = toStyledText(context)

/** An accordion title with its HTML applied. */
fun toTitle(text: String): CharSequence = text.parseAsHtml()

/**
 * A function form of the header's title setter.
 */
fun RewardsAccordionHeader.setTitle(text: CharSequence?) {
    title = text
}

/**
 * A function form of the setter that marks the header as the last one.
 */
fun RewardsAccordionHeader.setLast(isLast: Boolean) {
    last = isLast
}

/**
 * The parameters' bundle, read under the name values.
 */
val AnalyticsParams.values get() = bundle

fun GradientSlabView.setLabel(text: CharSequence?) {
    label = text
}

fun GradientSlabView.setValue(text: CharSequence?) {
    value = text
}

/**
 * The currency's already formatted text. No formatting happens here.
 */
val OMCurrency.displayValue: String get() = formattedValue

/**
 * The with block makes the fragment the receiver for the UserPreferences member that needs one.
 * The key and defaultValue are passed through unchanged.
 */
fun UserPreferences.getBooleanPreference(fragment: Fragment, key: String, defaultValue: Boolean): Boolean =
    with(fragment) { getBooleanPreference(key, defaultValue) }

/** Write-only forms of the section view's setters. */
var com.ralrerix.myoldmutual.rewards.views.SpendInStoreSectionView.heading: CharSequence?
    get() = null
    set(value) = setHeading(value)

/**
 * Reading always gives null, whatever was last set.
 */
var com.ralrerix.myoldmutual.rewards.views.SpendInStoreSectionView.subtitle: CharSequence?
    get() = null
    set(value) = setSubtitle(value)

var com.ralrerix.myoldmutual.rewards.views.SpendInStoreSectionView.content: android.view.View?
    get() = null
    set(value) {
        // Setting null is ignored, so the view keeps the content it already has.
        if (value != null) setContent(value)
    }

/**
 * Reading gives an empty list, not the partners that were last set.
 */
var app.rewards.partners.PartnerCardsView.simplified: List<com.ralrerix.myoldmutual.rewards.model.spend.instore.SimplifiedPartner>
    get() = emptyList()
    set(value) = setSimplified(value)

/**
 * The amount is converted to Double, so digits beyond a Double's precision are lost.
 */
fun com.google.firebase.analytics.ktx.ParametersBuilder.param(key: String, value: java.math.BigDecimal) =
    param(key, value.toDouble())

/**
 * Mirrors getBooleanPreference: the fragment becomes the receiver for the write.
 */
fun UserPreferences.setBooleanPreference(fragment: Fragment, key: String, value: Boolean) =
    with(fragment) { setBooleanPreference(key, value) }
