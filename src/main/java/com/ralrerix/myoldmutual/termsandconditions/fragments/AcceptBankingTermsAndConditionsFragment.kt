package com.ralrerix.myoldmutual.termsandconditions.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.feedback.MessageHost
import app.feedback.MessageHost.MessageState
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.functional.LoaderHolder
import app.result.ResourceObserver
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import legal.LegalTextMapper
import livedata.combinedListOf
import termsandconditions.LegalTextFragment
import viewmodel.termsandconditions.BankingTermsAndConditionsViewModel

/**
 * Shows the latest banking terms and conditions for the user to accept.
 */
class AcceptBankingTermsAndConditionsFragment : LegalTextFragment(),
    ScreenTrackable, DataFetcher, MessageHost {

    override val screenName: String = "accept_banking_terms_and_conditions"

    override val messageState: MessageState = MessageState()

    /**
     * Contains the new [TermsAndConditions] to display.
     */
    private val viewModel: BankingTermsAndConditionsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackCurrentScreen()
    }

    override fun onResume() {
        super.onResume()

        resume()

        // The fetch only runs while the latest banking terms are not yet accepted, so an accepted
        // user reopening the screen does not trigger another request.
        fetchIfNeeded(
            fetch = ::getLatestTermsAndConditions,
            errorMessageResId = null,
            callback = TermsBindings(),
            shouldFetch = { !viewModel.isLatestAccepted }
        )
    }

    private fun getLatestTermsAndConditions() {
        viewModel.fetchLatest()
    }

    override fun onPause() {
        super.onPause()

        // The loader is also hidden in termsObserver; hiding it here too means leaving the screen
        // before a result arrives does not leave it showing.
        LoaderHolder.hide("Hiding loader")
    }

    /**
     * Show the appropriate message depending on success status.
     */
    private val termsObserver = ResourceObserver<TermsAndConditions> {
        if (it.isSuccessful()) {
            showRetryButton(
                errorMessage = R.string.bannerError_fetchFailed_termsAndConditions,
                retryHandler = AcceptBankingDialogHandler(this)
            )
        } else {
            showLegalText(LegalTextMapper.toLegalTextItems(it.requireValue(), false))
        }

        acceptButton.isEnabled = viewModel.isLatestAccepted
        LoaderHolder.hide("Hiding loader")
    }

    override val termsSectionId: Int?
        get() {
            // Stays null until termsResult holds a value, so no section id is reported before the
            // first fetch returns.
            val termsAndConditions = viewModel.termsResult.value?.value
            return termsAndConditions?.version
        }

    /**
     * viewLifecycleOwner is read when this is constructed, so it may only be created while the
     * view exists; onResume meets that.
     */
    private inner class TermsBindings : SmartBindingGroup(
        viewLifecycleOwner,
        combinedListOf(termsObserver, viewModel.termsResult)
    )

    companion object {
        private const val ZERO = 0
    }
}
