/*
 * Shows the beneficiary terms and conditions and lets the user accept them once the latest version
 * has loaded. onViewCreated starts the fetch through TermsAndConditionsLifecycleBinding, which
 * ties termsObserver to the view model's terms LiveData for the view's lifecycle. Each result goes
 * to onForTerms, which shows the text or a retry banner and recomputes whether accepting is
 * allowed. The retry banner calls getLatestTermsAndConditions, so a failed load comes back through
 * the same observer.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import android.os.Bundle
import android.view.View
import beneficiaries.RefreshableFragment
import androidx.fragment.app.viewModels
import loading.LoaderHolder.loader
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import app.fragment.ext.dismissBanner
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import legal.toLegalTextItems
import termsandconditions.LegalTextFragment
import app.interop.bindObserver
import app.result.Resource
import app.result.ResourceObserver
import app.profile.viewmodel2.TermsAndConditionsViewModel
import app.profile.viewmodel2.getLatest
import app.feedback.showRetryButton

class AcceptBeneficiariesTermsAndConditionsFragment : LegalTextFragment(), ScreenTrackable,
    DataFetcher, MessageHost, RefreshableFragment {

    internal val termsViewModel: TermsAndConditionsViewModel by viewModels()

    private var bannerId: Int? = null

    override val screenName: String = "beneficiaries_termsAndConditions"

    override val pauseState = MessageHost.MessageState()

    /**
     * The version of the loaded terms, or null while nothing has loaded; accepting stays disabled
     * while this is null.
     */
    override val termsSectionId: Int?
        get() = termsViewModel.termsLiveData.value?.value?.version

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In read-only mode the text is shown with no way to accept it.
        acceptButton.visibility = if (!legalTextArgs.readOnly) View.VISIBLE else View.GONE

        // Set here as well as in onForTerms, so a view rebuilt over terms that are already loaded
        // starts with the right state.
        acceptButton.isEnabled = termsViewModel.hasLoadedTerms() && termsSectionId != null

        // Only fetch again while no terms have been loaded yet
        fetchDelayed(::getLatestTermsAndConditions, callback = TermsAndConditionsLifecycleBinding()) {
            val liveData = termsViewModel.termsLiveData
            // A missing resource or one without a value counts as not loaded, so the fetch runs.
            !(liveData.value?.hasValue ?: false)
        }

        trackCurrentScreen(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class TermsAndConditionsLifecycleBinding : SmartBindingGroup(
        viewLifecycleOwner,
        bindObserver(termsObserver, termsViewModel.termsLiveData)
    )

    private val termsObserver: ResourceObserver<TermsAndConditions> = ResourceObserver(::onForTerms)

    private fun onForTerms(model: Resource<TermsAndConditions>) {
        /**
         * The previous banner is dismissed first, so repeated failures do not stack retry banners.
         */
        dismissBanner(bannerId)
        /**
         * An error takes the retry branch even when it also carries a value.
         */
        if (!model.isError && model.hasValue) showLegalText(model.requireValue().toLegalTextItems(false))
        else bannerId = showRetryButton(this, R.string.bannerError_serviceUnavailable) { getLatestTermsAndConditions() }
        acceptButton.isEnabled = termsViewModel.hasLoadedTerms() && termsSectionId != null
        loader.hide()
    }

    fun getLatestTermsAndConditions() {
        with(termsViewModel) {
            log("Getting latest beneficiaries terms and conditions...")
            // The LiveData is marked loading before the request starts, so observers see the
            // loading state before the result.
            setLoading(termsLiveData)
            launchRequest { getLatest() }
        }
    }
}
