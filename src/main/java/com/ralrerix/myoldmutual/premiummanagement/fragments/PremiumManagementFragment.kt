/*
 * Base for the premium-arrears screens, which share one activity-scoped view model holding unpaid
 * premium data. When a view is created, it shows the toolbar and nav bar and requests the data
 * only if no value is cached yet. The result is routed to onUnpaidPolicyLoaded or to an error
 * banner, and the loader is hidden either way. A back-stack listener lives from onCreateView to
 * onDestroyView. Once no screen of this type is on top, it logs an exit for two screens and
 * invalidates the view model.
 */
package com.ralrerix.myoldmutual.premiummanagement.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.animation.StaggeredIntroFragment
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.premiummanagement.model.UnpaidPolicyData
import app.feedback.MessageHost
import app.feedback.MessageHost.MessageState
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.feedback.showErrorIdDefault
import app.fragment.ext.requireMainActivity
import app.interop.createCombinedLiveData
import loading.LoaderHolder
import app.premium.ui.ShowExitDialogAction
import app.premiums.PremiumManagementViewModel
import app.premiums.getUnpaidPremiumsData
import app.result.ResourceObserver

abstract class PremiumManagementFragment(@LayoutRes contentLayoutRes: Int) :
    StaggeredIntroFragment(contentLayoutRes), ScreenTrackable, DataFetcher,
    FragmentManager.OnBackStackChangedListener, MessageHost {

    /**
     * Scoped to the activity, so every screen in the flow reads the same cached result until
     * invalidate is called.
     */
    val viewModel: PremiumManagementViewModel by activityViewModels()
    internal var alertDialog: AlertDialog? = null
    private val bannerState = MessageState()

    /**
     * A result that is an error or has no value shows the service-unavailable banner instead of
     * calling the hook.
     */
    private val unpaidPolicies: ResourceObserver<UnpaidPolicyData> = ResourceObserver { model ->
        if (!model.isError && model.hasValue) onUnpaidPolicyLoaded(model.requireValue()) else showErrorIdDefault(this, R.string.bannerError_serviceUnavailable, arrayOf(), false)
        LoaderHolder.hideLoader()
    }

    /**
     * The base does nothing here. It is only called with a successfully loaded value.
     */
    open fun onUnpaidPolicyLoaded(data: UnpaidPolicyData) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackCurrentScreen(this)

        requireMainActivity().toolbar.setToolbarVisible(true)
        requireMainActivity().toolbar.applyStyling(ThemeMode.LIGHT, true)
        requireMainActivity().navBar.setVisible(true)
        // The swipe handler shows the exit dialog and returns true.
        requireMainActivity().swipeLayout.activate(this) { ShowExitDialogAction(this)(); true }

        // The request runs only when the lambda is true. A null value gives null != true, so it
        // fetches, while a cached value with hasValue skips the call.
        fetchWithDefaults(viewModel::getUnpaidPremiumsData, callback = PremiumDataBinder()) {
            viewModel.unpaidPremiumsData.value?.hasValue != true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Removed in onDestroyView, so the listener is active only while this view exists.
        parentFragmentManager.addOnBackStackChangedListener(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onBackStackChanged() {
        // last() throws on an empty list. Mapping that to null makes an empty back stack count as
        // leaving the flow.
        val topFragment = try {
            parentFragmentManager.fragments.last()
        } catch (e: Exception) {
            null
        }
        // The premium management flow is left once none of its screens is on top
        if (topFragment as? PremiumManagementFragment == null) {
            if (listOf("premArrears_notice", "premArrears_premiums_noMissed").contains(screenName)) {
                MyRalreRixApplication.analytics.logEvent("select_content") {
                    param("content_type", "premArrears_exit")
                    param("item_id", screenName)
                }
            }
            // Clearing the shared state makes the next entry into the flow fetch again.
            viewModel.invalidate()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        parentFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        resume(this)
    }

    override val pauseState: MessageState
        get() = bannerState

    /**
     * Observes the combined live data under viewLifecycleOwner, so updates stop when the view is
     * destroyed.
     */
    private inner class PremiumDataBinder :
        SmartBindingGroup(viewLifecycleOwner, createCombinedLiveData(unpaidPolicies, viewModel.unpaidPremiumsData))
}
