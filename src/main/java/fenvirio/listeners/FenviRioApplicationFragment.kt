package fenvirio.listeners

import android.os.Bundle
import android.view.View
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioApplicationData
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioApplicationReferenceData
import app.common.orFalse
import loading.LoaderHolder
import app.result.CallbackObserver
import app.result.ResourceObserver
import app.feedback.showRetryBanner
import app.feedback.setDetachCallback

/** Base class for fragments within the fenvirio application flow. */
abstract class FenviRioApplicationFragment(
    destination: Int,
) : BaseFenviRioFragment(destination) {

    /**
     * Shows an error banner with a retry option when the reference data cannot be loaded,
     * otherwise passes the loaded reference data on. The loader is hidden in both cases.
     */
    private val referenceDataObserver = ResourceObserver<FenviRioApplicationReferenceData> { model ->
        if (model.isError()) {
            // Retry refetches the reference data through the same path as the initial load.
            showRetryBanner(this, R.string.bannerError_serviceUnavailable) {
                fetchWithDefaults(::getReferenceData)
            }
            setDetachCallback(true)
        } else {
            hideBanner()
            onReferenceDataLoaded(model.requireValue())
        }
        // The loader is hidden on both error and success, so a retry must show it again if needed.
        LoaderHolder.loader.hide()
    }

    private val coveredMembersObserver = CallbackObserver<List<CoveredMember>> {
        setCoveredMembers(it)
    }

    private val beneficiariesObserver = CallbackObserver<List<Beneficiary>> {
        onBeneficiariesChanged(it)
    }

    private val paymentDetailsObserver =
        CallbackObserver<FenviRioApplicationData.PaymentDetails> {
            onPaymentDetailsChanged(it)
        }

    /** Override for fragments that need to receive the beneficiaries. */
    open fun onBeneficiariesChanged(beneficiaries: List<Beneficiary>) {}

    /** Override for fragments that need to receive the payment details. */
    open fun onPaymentDetailsChanged(paymentDetails: FenviRioApplicationData.PaymentDetails) {}

    /** Override for fragments that need to receive the loaded reference data. */
    open fun onReferenceDataLoaded(referenceData: FenviRioApplicationReferenceData) {}

    /** Observes the reference data, covered members, beneficiaries and payment details. */
    override fun onFetchComplete() {
        // Bound to the view lifecycle, and removed explicitly in stopObserving as well.
        applicationViewModel.applicationReferenceData
            .observe(viewLifecycleOwner, referenceDataObserver)
        quoteViewModel.coveredMembersLiveData.observe(viewLifecycleOwner, coveredMembersObserver)
        quoteViewModel.beneficiariesLiveData.observe(viewLifecycleOwner, beneficiariesObserver)
        quoteViewModel.paymentDetailsLiveData.observe(viewLifecycleOwner, paymentDetailsObserver)
    }

    /** Removes the observers added in [startObserving]. */
    override fun onFetchFallback() {
        applicationViewModel.applicationReferenceData.removeObserver(referenceDataObserver)
        quoteViewModel.coveredMembersLiveData.removeObserver(coveredMembersObserver)
        quoteViewModel.beneficiariesLiveData.removeObserver(beneficiariesObserver)
        quoteViewModel.paymentDetailsLiveData.removeObserver(paymentDetailsObserver)
    }

    /** Fetches the reference data once the view is created. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isAvailable is true only once the reference data state holds a value; a null state
        // counts as false.
        fetchWithDefaults(
            ::getReferenceData,
            shouldFetch = {
                !applicationViewModel.applicationReferenceData.value?.hasValue().orFalse()
            }
        )
    }

    /** Asks the user to confirm cancelling the application before closing. */
    override fun onCancelButtonClicked() {
        // Dismisses any earlier dialog so only one is shown; the field is then replaced by the new
        // dialog.
        dialog?.dismiss()
        // The screen only closes on confirmation; declining leaves the application open.
        showYesNoDialog(
            R.string.fenvirio_modal_cancelApplication_heading,
            R.string.fenvirio_modal_cancelApplication_message,
            onPositiveAction = { super.onCancelButtonClicked() }
        ).also { dialog = it }.show()
    }

    private fun getReferenceData() {
        applicationViewModel.getReferenceData()
    }
}
