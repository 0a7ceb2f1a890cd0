/*
 * Shows the latest banking terms and conditions and lets the user accept them. On each resume it
 * asks fetchIfNeeded to load the terms, but only while the view model reports the latest version
 * as not yet accepted. The result reaches termsObserver through TermsBindings. The observer then
 * shows either the legal text or a retry banner, updates the accept button and hides the loader.
 */
package com.ralrerix.myoldmutual.termsandconditions.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.feedback.MessageHost
import app.feedback.MessageHost.MessageState
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import loading.LoaderHolder
import app.result.ResourceObserver
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import legal.toLegalTextItems
import app.interop.bindTo
import termsandconditions.LegalTextFragment
import viewmodel.termsandconditions.BankingTermsAndConditionsViewModel
import app.feedback.showRetryButton

/**
 * Shows the latest banking terms and conditions for the user to accept.
 */
class AcceptBankingTermsAndConditionsFragment : LegalTextFragment(),
    ScreenTrackable, DataFetcher, MessageHost {

    override val screenName: String = "accept_banking_terms_and_conditions"

    override val pauseState: MessageState = MessageState()

    /**
     * Contains the new [TermsAndConditions] to display.
     */
    val bankingViewModel: BankingTermsAndConditionsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackCurrentScreen(this)
    }

    override fun onResume() {
        super.onResume()

        resume(this)

        // shouldFetch turns false once the latest terms are accepted, so returning to an accepted
        // screen skips the fetch. TermsBindings is built here, after the view exists, because it
        // needs viewLifecycleOwner.
        fetchIfNeeded(
            fetchData = ::getLatestTermsAndConditions,
            bannerId = null,
            callback = TermsBindings(),
            shouldFetch = { !bankingViewModel.isLatestAccepted }
        )
    }

    private fun getLatestTermsAndConditions() {
        bankingViewModel.fetchLatest()
    }

    override fun onPause() {
        super.onPause()

        // Hiding the loader on pause stops a fetch that is still in flight from leaving it on
        // screen after the user leaves.
        LoaderHolder.hide("Hiding loader")
    }

    /**
     * Show the appropriate message depending on success status.
     */
    private val termsObserver = ResourceObserver<TermsAndConditions> {
        // On failure the banner offers a retry through AcceptBankingDialogHandler instead of
        // showing text.
        if (!it.isSuccessful()) {
            showRetryButton(
                this,
                R.string.bannerError_fetchFailed_termsAndConditions,
                AcceptBankingDialogHandler(this)
            )
        } else {
            showLegalText(it.requireValue().toLegalTextItems(false))
        }

        // This runs on both branches, so the button follows the view model's accepted flag even
        // after a failed fetch.
        acceptButton.isEnabled = bankingViewModel.isLatestAccepted
        LoaderHolder.hide("Hiding loader")
    }

    override val termsSectionId: Int?
        get() {
            // This stays null until a result with a value arrives, so termsSectionId is null
            // before the first successful fetch.
            val termsAndConditions = bankingViewModel.termsResult.value?.value
            return termsAndConditions?.version
        }

    /**
     * This ties termsObserver to termsResult under the view's lifecycle, so updates stop when the
     * view is destroyed.
     */
    inner class TermsBindings : SmartBindingGroup(
        viewLifecycleOwner,
        termsObserver.bindTo(bankingViewModel.termsResult)
    )

    companion object {
        private const val ZERO = 0
    }
}
