package com.ralrerix.myoldmutual.budgeting.fragments.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import app.feedback.MessageHost
import app.feedback.SmartBinding
import app.feedback.UserPreferences
import app.feedback.showErrorIdDefault
import app.fragment.ext.navigateWithDefaultOptions
import app.interop.createCombinedLiveData
import com.ralrerix.myoldmutual.termsandconditions.model.SubmissionResult

// The submission, banner, binding and navigation calls of the budgeting onboarding, on the app's
// own SubmissionResult, MessageHost, SmartBinding and navigation helpers.

/** The terms were accepted, so onboarding counts as seen. */
internal val SubmissionResult.hasSeenOnboarding: Boolean get() = accepted

/** An error banner showing [resId] until dismissed; returns the banner id. */
internal fun MessageHost.showButtonBannerMessageDefault(resId: Int): Int =
    showErrorIdDefault(this as Fragment, resId, emptyArray(), false)

internal fun <T> createCombinedLiveData(first: Observer<in T>, second: LiveData<T>): SmartBinding<T> =
    createCombinedLiveData(first, second)

/** Opens [destinationId] with [args]. */
internal fun NavController.navigateToDestination(destinationId: Int, args: Bundle) = navigateWithDefaultOptions(destinationId, args)

internal fun Fragment.setBooleanPreference(key: String, value: Boolean) =
    object : UserPreferences {}.run { this@setBooleanPreference.setBooleanPreference(key, value) }
