/*
 * Displays the claims terms and conditions as legal text and lets the user accept them unless the
 * screen was opened read-only. onViewCreated hands getLatestTermsAndConditions and a
 * TermsStateCollector to fetchWithDefaults. The collector feeds termsResult into termsObserver for
 * the view's lifetime. termsObserver shows the loaded terms or a retry banner that fetches again,
 * then recomputes whether accept is enabled and hides the loader.
 */
package com.ralrerix.myoldmutual.claims.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.claims.ui.ClaimsHost
import loading.LoaderHolder
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.fragment.ext.setTabs
import app.interop.createCombinedLiveData
import app.livedata.hasSuccessfulData
import app.result.ResourceObserver
import app.viewmodel.TermsAndConditionsViewModel
import app.viewmodel.TermsLatestCoroutine
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import legal.toLegalTextItems
import termsandconditions.LegalTextFragment
import app.feedback.showRetryButton

class AcceptClaimsTermsAndConditionsFragment : LegalTextFragment(),
    ClaimsHost, ScreenTrackable, DataFetcher, MessageHost {

    override val screenName: String = "claims_termsAndConditions"

    /**
     * Created in onViewCreated, since viewLifecycleOwner is only available once the view exists.
     * It is inner so it can reach termsObserver and termsViewModel.
     */
    private inner class TermsStateCollector : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(termsObserver, termsViewModel.termsResult)
    )

    private val termsObserver = ResourceObserver<TermsAndConditions> { model ->
        setTabs(errorBannerId)
        /**
         * An error or an empty result shows the retry banner. Its id is kept so that the next
         * emission's setTabs call receives it.
         */
        if (!model.isError && model.hasValue) {
            showLegalText(model.requireValue().toLegalTextItems(false))
        } else {
            errorBannerId = showRetryButton(this, R.string.bannerError_serviceUnavailable) {
                getLatestTermsAndConditions()
            }
        }

        /**
         * Accept needs both isTermsAccepted and a loaded version, so after a failed load the
         * button stays disabled.
         */
        acceptButton.isEnabled = termsViewModel.isTermsAccepted()
                && termsSectionId != null
        LoaderHolder.hideLoader("Hiding loader")
    }

    fun getLatestTermsAndConditions() {
        with(termsViewModel) {
            logStatus("Getting latest claims terms and conditions...")
            setLoading(termsViewModel.termsResult)
            launchJob(TermsLatestCoroutine(termsViewModel, null))
        }
    }

    val termsViewModel by viewModels<TermsAndConditionsViewModel>(
        ownerProducer = { this }
    )
    private var errorBannerId: Int? = null
    /**
     * Version of the loaded terms, which is null until termsResult holds a value.
     */
    override val termsSectionId: Int?
        get() = termsViewModel.termsResult.value?.value?.version

    override fun onStart() {
        super.onStart()
        onClaimsFragmentStarted(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button is hidden in read-only mode. The enabled state set here is computed again by
        // termsObserver on each result.
        acceptButton.visibility = if (!legalTextArgs.readOnly) View.VISIBLE else View.GONE
        acceptButton.isEnabled = termsViewModel.isTermsAccepted()
                && termsSectionId != null

        fetchWithDefaults(
            fetchData = ::getLatestTermsAndConditions,
            callback = TermsStateCollector(),
            shouldFetch = { termsViewModel.termsResult.hasSuccessfulData() }
        )
        trackCurrentScreen(this)
    }

    override val pauseState = MessageHost.MessageState()
}
