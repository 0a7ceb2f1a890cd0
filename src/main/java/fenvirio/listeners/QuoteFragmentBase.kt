/*
 * Base for quote screens that loads quote reference data when the view is created, then reacts to
 * it and to the covered member list. After the fetch completes, both live data sources are
 * observed for the view's lifetime; on fallback, both observers are removed. Failed reference data
 * shows a retry banner, and successful data goes to subclasses; either way, the loader is hidden.
 * Cancelling asks for confirmation before the inherited cancel runs.
 */
package fenvirio.listeners

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import app.result.CallbackObserver
import app.result.ResourceObserver
import loading.LoaderHolder
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioQuoteReferenceData
import app.common.orFalse
import app.feedback.dismissBanner
import app.feedback.setDetachCallback
import app.feedback.showRetryBanner

abstract class QuoteFragmentBase(@LayoutRes layoutId: Int) : BaseFenviRioFragment(layoutId) {

    val coveredMembersObserver = CallbackObserver<List<CoveredMember>> {
        setCoveredMembers(it)
    }

    /**
     * Runs on every reference data update; a retry requests the data again through the same fetch
     * path.
     */
    val referenceDataObserver = ResourceObserver<FenviRioQuoteReferenceData> { res ->
        if (!res.isSuccessful) {
            // Offer a retry that requests the reference data again
            showRetryBanner(this, R.string.bannerError_serviceUnavailable) {
                fetchWithDefaults(::getReferenceData)
            }
            setDetachCallback(true)
        } else {
            dismissBanner()
            onReferenceDataLoaded(res.requireValue())
        }
        LoaderHolder.loader.hide()
    }

    /**
     * Does nothing by default; subclasses override it to use successful reference data.
     */
    open fun onReferenceDataLoaded(data: FenviRioQuoteReferenceData) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetches only when no reference data value is held yet; a missing live data value counts
        // as absent.
        fetchWithDefaults(::getReferenceData, shouldFetch = {
            !applicationViewModel.quoteReferenceData.value?.hasValue().orFalse()
        })
    }

    override fun onFetchComplete() {
        applicationViewModel.quoteReferenceData.observe(viewLifecycleOwner, referenceDataObserver)
        quoteViewModel.coveredMembersLiveData.observe(viewLifecycleOwner, coveredMembersObserver)
    }

    override fun onFetchFallback() {
        applicationViewModel.quoteReferenceData.removeObserver(referenceDataObserver)
        quoteViewModel.coveredMembersLiveData.removeObserver(coveredMembersObserver)
    }

    override fun onCancelButtonClicked() {
        dialog?.dismiss()
        // Any open dialog is dismissed first, so only one is kept at a time.
        dialog = showYesNoDialog(
            titleId = R.string.fenvirio_modal_cancelQuote_heading,
            messageId = R.string.fenvirio_modal_cancelQuote_message,
            onPositiveAction = {
                super.onCancelButtonClicked()
            }).apply {
            show()
        }
    }

    private fun getReferenceData() {
        applicationViewModel.refresh()
    }
}
