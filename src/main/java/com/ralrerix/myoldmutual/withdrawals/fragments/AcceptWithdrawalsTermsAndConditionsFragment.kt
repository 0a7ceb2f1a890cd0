/*
 * Shows the withdrawal terms and conditions as legal text and lets the user accept them once a
 * versioned copy has loaded. When the view is created, it shows the accept button, fetches terms
 * only when none are held, tracks the screen and binds termsObserver to the view model's
 * termsResult for the view's lifecycle. Each result clears the last error banner and then renders
 * either the text or a retry banner that fetches again. It also recomputes whether accepting is
 * allowed and hides the shared loader.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.result.ResourceObserver
import app.withdrawals.TermsAndConditionsViewModel
import app.fragment.ext.dismissBanner
import app.interop.bindObserver
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import legal.toLegalTextItems
import loading.LoaderHolder
import contract.ContractHost as ScreenHost
import termsandconditions.LegalTextFragment
import app.feedback.showRetryButton

class AcceptWithdrawalsTermsAndConditionsFragment : LegalTextFragment(),
    ScreenHost,
    ScreenTrackable,
    DataFetcher,
    MessageHost {

    var errorBannerId: Int? = null

    override val screenName = "disinvestment_termsAndConditions"

    override val pauseState = MessageHost.MessageState()

    val termsViewModel: TermsAndConditionsViewModel by viewModels()

    /**
     * Runs on every termsResult emission; the stored banner id is handed to dismissBanner before
     * any new banner id replaces it.
     */
    private val termsObserver = ResourceObserver<TermsAndConditions> { model ->
        dismissBanner(errorBannerId)
        if (model.isSuccessful && model.hasValue) {
            showLegalText(model.requireValue().toLegalTextItems(false))
        } else {
            errorBannerId = showRetryButton(this, R.string.bannerError_serviceUnavailable) {
                getLatestTermsAndConditions()
            }
        }
        // Accepting needs both the loaded flag and a version; for example, a successful result
        // that carries no version keeps the button disabled.
        acceptButton.isEnabled = termsViewModel.isTermsLoaded && termsSectionId != null
        LoaderHolder.loader.hide()
    }

    override fun getMenuResource(): Int = 0

    /**
     * The version of the terms currently held, or null while nothing has loaded.
     */
    override val termsSectionId: Int?
        get() = termsViewModel.termsResult.value?.value?.version

    private fun getLatestTermsAndConditions() {
        termsViewModel.fetchLatestTerms()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        acceptButton.isVisible = true
        acceptButton.isEnabled = termsViewModel.isTermsLoaded && termsSectionId != null
        // Terms are fetched only while no loaded result is available.
        fetchWithDefaults(
            fetchData = ::getLatestTermsAndConditions,
            shouldFetch = { termsViewModel.termsResult.value?.hasValue != true }
        )

        trackCurrentScreen(this) {
            arguments?.getString("flowContentType")?.let {
                param("content_type", it)
            }
        }
        // Building the collector reads viewLifecycleOwner, which exists only after the view is
        // created, so the collector is built here once the fetch is set up.
        TermsLifecycleCollector().onFetchEnd()
    }

    override fun onResume() {
        super.onResume()
        display()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    inner class TermsLifecycleCollector : SmartBindingGroup(
        viewLifecycleOwner,
        bindObserver(termsObserver, termsViewModel.termsResult)
    )
}
