package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import base.launchRequest
import loading.LoaderHolder.loader
import beneficiaries.TermsSectionProvider
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import app.fragment.ext.dismissBanner
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import legal.toLegalText
import termsandconditions.LegalTextFragment
import app.interop.bindObserver
import app.result.Resource
import app.result.ResourceObserver
import app.profile.viewmodel2.TermsAndConditionsViewModel
import app.feedback.showRetryBanner

class AcceptBeneficiariesTermsAndConditionsFragment : LegalTextFragment(), TermsSectionProvider, ScreenTrackable,
    DataFetcher, MessageHost {

    val viewModel: TermsAndConditionsViewModel by viewModels()

    private var bannerId: Int? = null

    override val screenName: String = "beneficiaries_termsAndConditions"

    override val messageState = MessageHost.MessageState()

    /**
     * Null until a terms result with a value has arrived; it then holds that version.
     */
    override val termsSectionId: Int?
        get() = viewModel.termsLiveData.value?.value?.version

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read-only mode only displays the terms, so there is nothing to accept.
        getAcceptButton().visibility = if (!legalTextArgs.readOnly) View.VISIBLE else View.GONE

        // Restores the state when the view is recreated after terms were already loaded; stays
        // disabled without a version.
        getAcceptButton().isEnabled = viewModel.hasLoadedTerms && termsSectionId != null

        // Only fetch again while no terms have been loaded yet
        fetchDelayed(::getLatestTermsAndConditions, callback = TermsAndConditionsLifecycleBinding()) {
            val liveData = viewModel.termsLiveData
            // A result with no value counts as not loaded, so the fetch still runs.
            !(liveData.value?.hasValue ?: false)
        }

        trackCurrentScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFragmentViewCache(this)
    }

    inner class TermsAndConditionsLifecycleBinding : SmartBindingGroup(
        viewLifecycleOwner,
        bindObserver(termsObserver, viewModel.termsLiveData)
    )

    private val termsObserver: ResourceObserver<TermsAndConditions> = ResourceObserver(::onForTerms)

    private fun onForTerms(model: Resource<TermsAndConditions>) {
        /**
         * Clears the previous banner first so repeated failures never stack banners.
         */
        dismissBanner(bannerId)
        /**
         * An error or an empty result both lead to the retry banner.
         */
        if (!model.isError && model.hasValue) showLegalText(toLegalText(model.requireValue(), false))
        else bannerId = showRetryBanner(R.string.bannerError_serviceUnavailable) { getLatestTermsAndConditions() }
        /**
         * Re-evaluated after every result, because an error can leave the terms unloaded.
         */
        getAcceptButton().isEnabled = viewModel.hasLoadedTerms && termsSectionId != null
        /**
         * Hidden on both outcomes, so a failed load never leaves the loader showing.
         */
        loader.hide()
    }

    private fun getLatestTermsAndConditions() {
        with(viewModel) {
            log("Getting latest beneficiaries terms and conditions...")
            // Marked as loading before the request starts, so observers see loading ahead of the
            // result.
            markLoading(termsLiveData)
            launchRequest { loadLatestTermsAndConditions() }
        }
    }
}
