/*
 * Base class for the beneficiary screens. It fetches beneficiary data and servicing reference data
 * into activity-scoped view models, merges the two fetch outcomes into one LoadState, and responds
 * with either a retry banner or a list binding. When the view is created, it sets up the toolbar
 * and calls fetchWithDefaults, whose shouldFetch check skips the fetch if data for the current
 * contract and product is already loaded. LandingBinding then passes each result through
 * handleFetchResult. The delete and close confirmations share one dialog field. A back stack
 * listener clears the shared view model state once the parent manager's first fragment is not a
 * RefreshableFragment.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import loading.LoaderHolder
import beneficiaries.NavigateHomeIfNeeded
import beneficiaries.RefreshableFragment
import beneficiaries.RetryFetchAction
import com.ralrerix.myoldmutual.LoadState
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryLanding
import com.ralrerix.myoldmutual.profile.model.ServicingReferenceData
import app.fragment.ext.createConfirmationDialogDefaults
import app.fragment.ext.createConfirmationDialogWithText
import app.fragment.ext.dismissBanner
import app.fragment.ext.getNavController
import app.fragment.ext.mainActivity
import app.fragment.ext.navigateAndPopUpTo
import app.fragment.ext.navigateToDestination
import app.fragment.ext.productsViewModel
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import home.viewmodel.ContractViewModel
import app.interop.createCombinedLiveData
import app.result.CallbackObserver
import app.result.Resource
import app.result.ResourceObserver
import app.profile.viewmodel2.ManagementViewModel
import app.profile.viewmodel2.ReferenceDataViewModel
import app.feedback.showRetryButton

/**
 * Subclasses pass in their layout, and Fragment inflates it inside the super.onCreateView call.
 * Subclasses hook in through the open callbacks onLandingLoaded, onBeneficiariesLoaded and
 * onFetchStateChanged.
 */
abstract class BeneficiaryFragment(@LayoutRes layoutId: Int) : Fragment(layoutId), RefreshableFragment,
        ScreenTrackable, MessageHost, DataFetcher, FragmentManager.OnBackStackChangedListener {

    // region Fields
    internal var errorBannerId: Int? = null
    /**
     * The dialog shown last. Each new dialog dismisses the previous one first, and onStop
     * dismisses it and drops the reference.
     */
    internal var dialog: AlertDialog? = null

    /**
     * When a subclass makes this false, onViewCreated passes false to updateMenuVisibility and
     * leaves onHomeAction unset, so the close confirmation is never hooked up.
     */
    protected open val isToolbarEnabled: Boolean = true
        get() = field
    // endregion

    // region Fetching State
    override val pauseState = MessageHost.MessageState()

    /**
     * Set to FETCHING by getBeneficiaryData when landing is true, and set to the result by the
     * landingState observer.
     */
    internal var beneficiariesFetchState = LoadState.UNINITIALIZED
    /**
     * Set to FETCHING by getBeneficiaryData when referenceData is true, and set to the result by
     * the referenceDataState observer.
     */
    internal var landingFetchState = LoadState.UNINITIALIZED

    /**
     * The rules are checked in order. UNINITIALIZED on either side beats FETCHING, and FETCHING
     * beats any failure. For example, FETCHING with FAILURE gives FETCHING, FAILURE with SUCCESS
     * gives PARTIAL, and only two FAILUREs give FAILURE.
     */
    private val fetchState: LoadState
        get() {
            val beneficiariesState = beneficiariesFetchState
            val referenceDataState = landingFetchState
            return when {
                beneficiariesState == LoadState.UNINITIALIZED || referenceDataState == LoadState.UNINITIALIZED ->
                    LoadState.UNINITIALIZED
                beneficiariesState == LoadState.FETCHING || referenceDataState == LoadState.FETCHING ->
                    LoadState.FETCHING
                beneficiariesState == LoadState.FAILURE && referenceDataState == LoadState.FAILURE ->
                    LoadState.FAILURE
                beneficiariesState == LoadState.FAILURE || referenceDataState == LoadState.FAILURE ->
                    LoadState.PARTIAL
                beneficiariesState == LoadState.SUCCESS && referenceDataState == LoadState.SUCCESS ->
                    LoadState.SUCCESS
                else -> {
                    // Any pair that matches no rule is logged and treated as UNINITIALIZED, so
                    // handleFetchResult shows neither a banner nor a list for it.
                    Log.w(TAG, "Unexpected combination of fetch states: $beneficiariesState & $referenceDataState")
                    LoadState.UNINITIALIZED
                }
            }
        }
    // endregion

    protected open fun onFetchStateChanged(state: LoadState) = Unit

    // region View Models
    internal val productViewModel: ContractViewModel by activityViewModels()

    /**
     * This is an empty string when no product is selected.
     */
    internal val productCode: String get() = productViewModel.selectedProduct?.id.orEmpty()

    internal val landingViewModel: ReferenceDataViewModel by activityViewModels()
    /**
     * Called with the value of a successful result before its state is recorded and the combined
     * state is evaluated.
     */
    internal open fun onLandingLoaded(landing: BeneficiaryLanding) = Unit
    // endregion

    // region Beneficiaries
    protected open fun onBeneficiariesLoaded(list: List<Beneficiary>) = Unit

    /**
     * Activity-scoped, so the list, landing data and selected beneficiary are shared by every
     * beneficiary screen hosted in the same activity.
     */
    internal val beneficiariesViewModel: ManagementViewModel by activityViewModels()

    /** True while no beneficiaries are loaded, so adding starts with the preamble screen. */
    fun hasNoBeneficiaries(): Boolean = beneficiariesViewModel.beneficiaries.value.isNullOrEmpty()

    /** Goes back to the beneficiaries landing screen. */
    fun navigateToLanding() = getNavController().navigateToDestination(R.id.beneficiariesLandingFragment)

    /** Makes [beneficiary] the one the summary and delete screens act on. */
    fun selectBeneficiary(beneficiary: Beneficiary?) {
        beneficiariesViewModel.selectedBeneficiary = beneficiary
    }
    // endregion

    // region Callbacks
    private val landingState = ResourceObserver<BeneficiaryLanding> { model ->
        handleFetchResult(model, { onLandingLoaded(it) }, { beneficiariesFetchState = it })
    }
    /**
     * Only the outcome of this result is recorded. Its value is not handed to any subclass hook.
     */
    private val referenceDataState = ResourceObserver<ServicingReferenceData> { model ->
        handleFetchResult(model, { }, { landingFetchState = it })
    }
    /**
     * Only forwards the list to onBeneficiariesLoaded and leaves both fetch states untouched.
     */
    private val beneficiariesState =
        CallbackObserver<List<Beneficiary>> { onBeneficiariesLoaded(it) }
    // endregion

    // region Fetching
    /**
     * Fetches the beneficiaries landing data and/or the servicing reference data.
     */
    internal fun getBeneficiaryData(landing: Boolean = true, referenceData: Boolean = true) {
        if (landing) {
            beneficiariesFetchState = LoadState.FETCHING
            beneficiariesViewModel.fetchBeneficiaries(productViewModel.loadedContractId.orEmpty(), productCode)
        }
        if (referenceData) {
            landingFetchState = LoadState.FETCHING
            landingViewModel.fetchReferenceData()
        }

        // Reports the combined state right away. For example, it gives FETCHING once either side
        // is refetched and the other side is already set, while a side that was not refetched
        // keeps its earlier state.
        onFetchStateChanged(fetchState)
    }

    /**
     * Records the outcome of one fetch and, once the combined state settles, shows either the
     * error banner or binds the beneficiaries list.
     */
    private fun <T> handleFetchResult(model: Resource<T>, onLoaded: (T) -> Unit, setState: (LoadState) -> Unit) {
        // An error result skips onLoaded, so the subclass hooks only ever receive values from
        // successful results.
        val state = if (model.isError()) {
            LoadState.FAILURE
        } else {
            onLoaded(model.requireValue())
            LoadState.SUCCESS
        }
        setState(state)

        // Read after setState so it includes this result. While the other fetch is still FETCHING,
        // this falls into the else branch and nothing is shown yet.
        val combinedState = fetchState
        when (combinedState) {
            LoadState.FAILURE, LoadState.PARTIAL -> {
                // The banner's retry action fetches again through this fragment. Its id is kept so
                // that a later success can dismiss the banner.
                errorBannerId = showRetryButton(this, R.string.bannerError_serviceUnavailable, RetryFetchAction(this))
                LoaderHolder.loader.hide()
            }
            LoadState.SUCCESS -> {
                // A retry that succeeds takes down the banner of the failed fetch.
                dismissBanner(errorBannerId)
                errorBannerId = null
                // The beneficiaries list is observed only after both fetches have succeeded, and
                // it then feeds onBeneficiariesLoaded.
                BeneficiariesBinding().onFetchEnd()
                LoaderHolder.loader.hide()
            }
            else -> Unit
        }
        onFetchStateChanged(combinedState)
    }
    // endregion

    // region Deletion
    fun confirmDeleteBeneficiaries(beneficiaries: List<Beneficiary>) {
        // The dismiss runs before the empty check, so calling this with an empty list still closes
        // an open dialog.
        dialog?.dismiss()
        if (beneficiaries.isEmpty()) return

        // For a single beneficiary, the heading uses only the first whitespace-separated word of
        // the display name, so a two-word name shows just its first word. A null name passes null
        // to getString.
        val heading = if (beneficiaries.size == 1) {
            val beneficiaryName = beneficiaries.first().getDisplayName(requireContext())
            // Only the first name is shown in the heading
            getString(R.string.beneficiaries_modal_confirmDelete_heading,
                    beneficiaryName?.split(Regex("\\s"))?.firstOrNull())
        } else {
            getString(R.string.beneficiaries_modal_confirmDelete_heading_multipleBeneficiaries)
        }

        createConfirmationDialogWithText(requireContext(), heading,
                resources.getQuantityString(R.plurals.beneficiaries_modal_confirmDelete_message, beneficiaries.size),
                R.string.button_cancel, R.string.button_confirm, null) {
            // Runs only when the user confirms. One beneficiary goes through deleteBeneficiary
            // with true as its second argument, and several go through deleteBeneficiaries.
            if (beneficiaries.size == 1) {
                beneficiariesViewModel.deleteBeneficiary(beneficiaries.first(), true)
            } else {
                beneficiariesViewModel.deleteBeneficiaries(beneficiaries)
            }
            // Skipped when already on the pending transaction screen, so that screen is not
            // stacked twice. Otherwise navigation goes there and pops the back stack up to the
            // landing screen.
            if (getNavController().currentDestination?.id != R.id.beneficiariesPendingTransactionFragment) {
                getNavController().navigateAndPopUpTo(R.id.beneficiariesPendingTransactionFragment,
                        R.id.beneficiariesLandingFragment)
            }
        }.also { dialog = it }.show()
    }
    // endregion

    // region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with the removal in onDestroyView, so the listener is registered only while the
        // view exists.
        parentFragmentManager.addOnBackStackChangedListener(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackScreen(this)
        productsViewModel.setToolbarVisible(true)
        productsViewModel.applyStyling(ThemeMode.LIGHT, true)
        productsViewModel.updateMenuVisibility(isToolbarEnabled, isToolbarEnabled)
        if (isToolbarEnabled) {
            productsViewModel.onHomeAction = ::onCloseButtonClicked
        }

        // Fetches only if the loaded beneficiaries belong to a different contract or product, or
        // if the reference data holds no value. LandingBinding observes the results against the
        // view lifecycle.
        fetchWithDefaults(fetchData = ::getBeneficiaryData, bannerId = errorBannerId, callback = LandingBinding(),
                shouldFetch = {
                    !beneficiariesViewModel.isLoadedFor(productViewModel.loadedContractId.orEmpty(), productCode)
                            || landingViewModel.referenceData.value?.hasValue() != true
                })
    }

    private fun onCloseButtonClicked() {
        view?.findViewById<ViewGroup>(R.id.layoutRoot)?.requestFocus()
        dialog?.dismiss()
        // Confirming runs NavigateHomeIfNeeded with this fragment. Any dialog that was open before
        // has already been dismissed above.
        createConfirmationDialogDefaults(requireContext(),
                R.string.beneficiaries_modal_cancelChanges_heading,
                R.string.beneficiaries_modal_cancelChanges_message,
                onPositive = NavigateHomeIfNeeded(this)).also { dialog = it }.show()
    }

    override fun onStart() {
        super.onStart()
        onStateChanged(this, Lifecycle.Event.ON_START)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        parentFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onStop() {
        super.onStop()
        // The banner id is dropped here without dismissing the banner itself.
        errorBannerId = null
        dialog?.dismiss()
        dialog = null
    }
    // endregion

    // region Back stack
    override fun onBackStackChanged() {
        // Any exception while reading the fragment list is treated as no fragment, which counts as
        // leaving the beneficiary screens.
        val currentFragment = try {
            parentFragmentManager.fragments.firstOrNull()
        } catch (e: Exception) {
            null
        }

        // A null fragment also fails this check, so the shared state is cleared in that case too.
        if (currentFragment !is RefreshableFragment) {
            // Leaving the beneficiary screens, so clear the reference data and beneficiaries state
            val activity = mainActivity
            // ViewModelProvider.get returns the instance of that class already stored for
            // mainActivity, or creates one if none exists.
            val referenceDataViewModel = ViewModelProvider(activity,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application))
                    .get(ReferenceDataViewModel::class.java)
            referenceDataViewModel.clearLiveData(referenceDataViewModel.referenceData)

            val managementActivity = mainActivity
            ViewModelProvider(managementActivity,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(managementActivity.application))
                    .get(ManagementViewModel::class.java).clearState()
        }
    }
    // endregion

    // region Bindings
    inner class LandingBinding : SmartBindingGroup(viewLifecycleOwner,
            landingState.createCombinedLiveData(beneficiariesViewModel.landing),
            referenceDataState.createCombinedLiveData(landingViewModel.referenceData))

    /**
     * A new instance is built on each successful combined fetch. Because it reads
     * viewLifecycleOwner, it can only be built while the view exists.
     */
    inner class BeneficiariesBinding : SmartBindingGroup(viewLifecycleOwner,
            beneficiariesState.createCombinedLiveData(beneficiariesViewModel.beneficiaries))
    // endregion

    companion object {
        /**
         * Used as the log tag. Note that simpleName is nullable.
         */
        val TAG = BeneficiaryFragment::class.simpleName
    }
}
