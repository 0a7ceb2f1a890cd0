/*
 * Base class for the claim journey's screens, which all share one activity-scoped
 * ManagementViewModel and read the contract id from the activity's ContractViewModel. In onStart
 * it fetches claims data for that contract unless it is already loaded. A ClaimsDataBinding then
 * feeds the view model's result into claimsResult, which hides the loader and either shows a retry
 * banner or passes the data to onClaimsLoaded. Once the view exists, it sets up the host toolbar
 * and hooks the close action to a cancel-confirmation dialog. It also listens to the parent back
 * stack and resets the shared view model when the first fragment there is no ClaimsNavigationHost.
 */
package com.ralrerix.myoldmutual.claims.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.interop.createCombinedLiveData
import claimsflow.ClaimsNavigationHost
import app.claims.ui.ContractDetailNavigation
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.profile.model.ClaimsData
import home.viewmodel.ContractViewModel
import loading.LoaderHolder
import app.fragment.ext.createConfirmationDialog
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.requireMainActivity
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.viewmodel.ManagementViewModel
import app.result.ResourceObserver
import app.feedback.onLifecycleStart
import app.feedback.showRetryButton

abstract class ClaimsFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId),
    ClaimsNavigationHost, ScreenTrackable, MessageHost, DataFetcher, FragmentManager.OnBackStackChangedListener {

    private val contractViewModel: ContractViewModel by activityViewModels()

    /**
     * Read on every access, so it always follows whichever contract the ContractViewModel has
     * loaded at that moment.
     */
    protected val contractId: String get() = contractViewModel.loadedContractId.orEmpty()

    protected val funeralViewModel: ManagementViewModel by activityViewModels()

    /** The claim journey's view model, as the screens and their listeners name it. */
    val viewModel: ManagementViewModel get() = funeralViewModel

    /**
     * A second alias for the same funeralViewModel instance.
     */
    val claimsViewModel: ManagementViewModel get() = funeralViewModel

    private var dialog: AlertDialog? = null

    /**
     * Holds the id returned by showRetryButton, which onStart passes back to fetchIfNeeded as
     * bannerId.
     */
    var errorBannerId: Int? = null

    /**
     * Subclasses override this with false to drop the close button; onViewCreated reads it both
     * for the toolbar and for hooking the close handler.
     */
    protected open val isCloseEnabled: Boolean = true

    final override val pauseState: MessageHost.MessageState = MessageHost.MessageState()

    /**
     * The loader is hidden on every emission; isError is checked first, so an error result never
     * reaches onClaimsLoaded.
     */
    private val claimsResult: ResourceObserver<ClaimsData> = ResourceObserver { model ->
        LoaderHolder.loader.hide()

        when {
            model.isError -> errorBannerId = showRetryButton(this, R.string.bannerError_genericError, ClaimsRetryClickListener(this))
            model.hasValue -> onClaimsLoaded(model.requireValue())
        }
    }

    /**
     * No-op by default; subclasses override it to render the loaded claims.
     */
    protected open fun onClaimsLoaded(data: ClaimsData) = Unit

    fun getClaimsData() {
        funeralViewModel.fetchClaimsData(contractId)
    }

    private fun onCloseButtonClicked() {
        view?.findViewById<ViewGroup>(R.id.layoutRoot)?.requestFocus()
        // Any earlier dialog is dismissed first, so the field only ever holds the one on screen.
        dialog?.dismiss()
        dialog = requireContext().createConfirmationDialog(
            title = R.string.funeralClaims_cancelFlow_heading,
            message = R.string.funeralClaims_cancelFlow_description,
            onPositive = ContractDetailNavigation(this)
        ).also { it.show() }
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered on each view creation and removed in onDestroyView, so the listener is only
        // active while this fragment has a view.
        parentFragmentManager.addOnBackStackChangedListener(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        onLifecycleStart(this, Lifecycle.Event.ON_START)
        // fetchIfNeeded evaluates the shouldFetch lambda, which skips the fetch when data for the
        // current contractId is already loaded.
        fetchIfNeeded(
            fetchData = ::getClaimsData,
            bannerId = errorBannerId,
            callback = ClaimsDataBinding(),
            shouldFetch = { !funeralViewModel.isClaimsDataLoadedFor(contractId) }
        )
    }

    // Resets the shared claims state once no claims screen is left in the parent stack
    @CallSuper
    override fun onBackStackChanged() {
        // A failed fragments lookup or a first fragment that is not a ClaimsNavigationHost both
        // yield null, and null triggers the reset below.
        val host = try {
            parentFragmentManager.fragments.firstOrNull()
        } catch (e: Exception) {
            null
        } as? ClaimsNavigationHost

        if (host == null) {
            val activity = requireMainActivity()
            // Gets the ManagementViewModel from the main activity's store and clears its claims
            // state.
            ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application))
                .get(ManagementViewModel::class.java)
                .reset()
        }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        parentFragmentManager.removeOnBackStackChangedListener(this)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // The dialog is released in onDestroy rather than onDestroyView, so it is dismissed only
        // when the fragment itself goes away.
        dialog?.dismiss()
        dialog = null
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen(this)
        getProductsViewModel().setShouldHideClearHostButton(true)
        getProductsViewModel().setTheme(ThemeMode.LIGHT, true)
        getProductsViewModel().configureToolbar(isCloseEnabled, isCloseEnabled)

        if (isCloseEnabled) {
            // Only assigned when closing is enabled; otherwise any earlier doOnHostClear is left
            // in place.
            getProductsViewModel().doOnHostClear = ::onCloseButtonClicked
        }
    }

    /**
     * This is an inner class because it reads viewLifecycleOwner when it is built, so it must only
     * be created once the view exists, as it is in onStart.
     */
    inner class ClaimsDataBinding : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(claimsResult, funeralViewModel.claimsDataResult)
    )
}
