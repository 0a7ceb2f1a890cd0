/*
 * Lists budgeting service providers under a popular heading and an all heading, lets the user
 * filter them by name, and opens the login screen for the one picked. In onViewCreated,
 * fetchIfNeeded runs ServiceProvidersRefreshAction and binds ViewStateObserver, which feeds each
 * provider resource to svcProvsStateResource. That observer either groups and renders the list or
 * raises a retry banner. The activity-scoped BudgetingViewModel holds the providers and the chosen
 * provider. Back and toolbar exit both end in onSubmitClicked, and searchExpanded records which of
 * the two search views is showing.
 */
package com.ralrerix.myoldmutual.budgeting.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.feedback.SmartBindingGroup as BaseViewModelObserver
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import budgeting.BudgetingViewModel
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.budgeting.model.ServiceProvider
import com.ralrerix.myoldmutual.databinding.FragmentBudgetingLinkServiceProvidersBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.budgeting.fragments.activityViewModel
import com.ralrerix.myoldmutual.budgeting.fragments.backHandler
import app.fragment.ext.dismissBanner
import app.fragment.ext.findNavController
import app.fragment.ext.getStyledText
import app.fragment.ext.requireCustomerState
import app.fragment.ext.navigateToDestination
import app.fragment.ext.navigateWithDefaultOptions
import app.livedata.hasSuccessfulData
import loading.LoaderHolder.hideLoader
import app.budgeting.ui.BudgetingProviderListView
import budgeting.reminder.ReminderDialog
import app.result.ResourceObserver
import app.fragment.ext.hideKeyboard
import app.interop.bindObserver
import app.ui2.ReminderViewModel

class BudgetingLinkServiceProvidersFragment : Fragment(R.layout.fragment_budgeting_link_service_providers),
    DataFetcher, MessageHost, ScreenTrackable {

    /**
     * Scoped to the activity, so the provider list and the selected provider are still there on
     * the login screen. RetryServiceProvidersListener reads it, so it is not private.
     */
    val fragmentViewModel: BudgetingViewModel by activityViewModels()
    private val sessionViewModel: ReminderViewModel by viewModels()
    private val binding: FragmentBudgetingLinkServiceProvidersBinding by viewBinding()
    /**
     * Id of the latest error banner, null until one is shown; a later successful load dismisses
     * it.
     */
    private var errorBannerId: Int? = null

    /**
     * Only toggleSearch flips this, and each of its branches sets it.
     */
    private var searchExpanded = false

    override val screenName = "budgeting_linkAccount_providerList"
    override val pauseState = MessageHost.MessageState()
    /**
     * Kept so that onResume can dismiss a reminder dialog that is still open.
     */
    private var dialog: ReminderDialog? = null

    /**
     * A successful result that is no longer loading is rendered and clears any earlier banner. Any
     * other state raises a retry banner. The loader is hidden in both cases.
     */
    private val svcProvsStateResource: ResourceObserver<List<ServiceProvider>> =
        ResourceObserver { model ->
            if (!model.isLoading && model.isSuccess) {
                showGroupedProviders(groupServiceProviders(model.requireData()))
                dismissBanner(errorBannerId)
            } else {
                // Overwrites any earlier id. The banner's positive button calls
                // RetryServiceProvidersListener, which fetches again.
                errorBannerId = showTextErrorWithButtons(
                    textResId = R.string.bannerError_serviceUnavailable,
                    positiveButtonListener = RetryServiceProvidersListener(this),
                )
            }
            hideLoader("Hiding loader")
        }

    /**
     * Empty when the LiveData has no value or no data, so searching and clearing before the first
     * load render two empty groups.
     */
    val serviceProviders: List<ServiceProvider>
        get() = fragmentViewModel.serviceProviders.value?.data ?: listOf()

    // Observes the service providers with the view's lifecycle
    internal inner class ViewStateObserver : BaseViewModelObserver(
        viewLifecycleOwner,
        bindObserver(svcProvsStateResource, fragmentViewModel.serviceProviders)
    )

    /**
     * Popular providers appear in both groups. For example, A (popular) and B give popular: [A]
     * and all: [A, B]. mapOf keeps insertion order, so the popular entry comes first.
     */
    private fun groupServiceProviders(sp: List<ServiceProvider>): Map<String, List<ServiceProvider>> {
        val popularHeadingKey = getString(R.string.budgeting_serviceProviders_popularHeading)
        val popularProviders = sp.filter { it.isPopular }
        val allHeadingKey = getString(R.string.budgeting_serviceProviders_allHeading)
        return mapOf(popularHeadingKey to popularProviders, allHeadingKey to sp)
    }

    /**
     * Clears the container before adding a new list view, so each call (one per keystroke)
     * replaces the list rather than stacking another.
     */
    private fun showGroupedProviders(groupedProviders: Map<String, List<ServiceProvider>>) {
        val providerContainer = binding.providerContainer
        providerContainer.removeAllViews()
        val budgetingProviderListView = BudgetingProviderListView(requireContext()).apply {
            // The provider is stored first, then its id is passed to the login destination.
            setProviders(groupedProviders) { provider ->
                fragmentViewModel.selectProvider(provider)
                // The login screen reuses the provider held by the shared view model.
                findNavController().navigateWithDefaultOptions(R.id.budgetingLoginServiceProviderFragment,
                    BudgetingLoginServiceProviderFragment.newArguments(provider.serviceProviderId, true))
            }
        }
        providerContainer.addView(budgetingProviderListView)
    }

    override fun onPause() {
        super.onPause()
        // Keeps the soft keyboard from staying open after the user leaves this screen.
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()

        // Returning to the screen always shows the collapsed search again, with navigation
        // visible.
        if (searchExpanded) toggleSearch()

        dialog?.let { it.alertDialog.dismiss() }
        activityViewModel.restoreToolbar(findNavController())
        // Toolbar exit and system back both route through onSubmitClicked; set after the toolbar is
        // bound again, which gives its arrow the plain navigate-up.
        activityViewModel.exitAction = { onSubmitClicked() }
        // Drops the back callback when it has no owner or belongs to this fragment. A callback
        // owned by another fragment is left in place.
        backHandler.run {
            if (owner == null || owner == this@BudgetingLinkServiceProvidersFragment) remove()
        }
    }

    fun toggleSearch() {
        // The motion layout here holds no scene, so its transitions never end (nor call back): the docked search
        // takes the scrolling one's place at once, with the focus, and gives it back on closing.
        if (!searchExpanded) {
            // Both branches clear the query first, so the next open starts from an empty box.
            binding.omSearchView.clearText()
            binding.motionLayout.setTransition(R.id.animateUp)
            binding.motionLayout.transitionToEnd()
            binding.dockedSearchView.visibility = View.VISIBLE
            binding.omSearchView.toggleSearchFocus()
            binding.scrollingSearch.visibility = View.GONE
            // Bottom navigation stays hidden while the docked search is open; the other branch
            // shows it again.
            activityViewModel.showNavigation(false)
            searchExpanded = true
        } else {
            binding.omSearchView.clearText()
            binding.dockedSearchView.visibility = View.GONE
            binding.motionLayout.setTransition(R.id.animateDown)
            binding.motionLayout.transitionToEnd()
            binding.scrollingSearch.visibility = View.VISIBLE
            binding.scrollingSearch.clearFocus()
            activityViewModel.showNavigation(true)
            searchExpanded = false
        }
    }

    /**
     * Without linked accounts, the user sees a reminder dialog, and choosing one of its options
     * goes home. With linked accounts, it goes home directly.
     */
    fun onSubmitClicked() {
        if (!fragmentViewModel.hasLinkedAccounts()) {
            // The dialog is stored in a field so that onResume can dismiss it.
            dialog = ReminderDialog.create(this,
                requireCustomerState().digitalId,
                sessionViewModel,
                MyRalreRixApplication.remoteConfig,
                screenName,
                onOptionSelected = { findNavController().navigateToDestination(R.id.homeFragment) })
                .also {
                    it.show()
                }
        } else {
            findNavController().navigateToDestination(R.id.homeFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets up the screen first: navigation shown, light theme, toolbar reset, and an app bar
        // that reacts to scrolling.
        activityViewModel.showNavigation(true)
        activityViewModel.setTheme(ThemeMode.LIGHT, true)
        activityViewModel.resetToolbar()
        activityViewModel.setToolbarVisibility(
            appbarVisible = true,
            scrollFlags = true
        )
        // Sends system back to onSubmitClicked. The callback is registered with this fragment as
        // its owner, and onResume checks for that owner.
        backHandler.addCallback(this) { onSubmitClicked() }

        binding.apply {
            heading.text = getStyledText(R.string.budgeting_serviceProviders_heading)

            // shouldFetch reports whether providers already hold successful data.
            fetchIfNeeded(fetchData = ServiceProvidersRefreshAction(fragmentViewModel),
                callback = ViewStateObserver(),
                shouldFetch = {
                    fragmentViewModel.serviceProviders.hasSuccessfulData()
                })

            motionLayout.applyWindowInsets()
            // Focusing the scrolling search box switches to the docked search.
            scrollingSearch.setOnFocusListener { _, hasFocus -> if (hasFocus) toggleSearch() }

            omSearchView.let { searchView ->
                searchView.setOnBackClicked { toggleSearch() }
                // Clearing empties the box and restores the full, unfiltered grouping.
                searchView.setOnClearClicked { searchView.clearText(); showGroupedProviders(groupServiceProviders(serviceProviders)) }
                // Each change to the query re-groups the matching subset, so the popular group is
                // filtered too.
                searchView.setTextWatcher { query ->
                    showGroupedProviders(groupServiceProviders(serviceProviders.filter {
                        // A case-insensitive substring match, so "bank" matches "First Bank" and
                        // "BANKX". An empty query matches every provider.
                        it.name.contains(query, ignoreCase = true)
                    }))
                }
            }
        }

        // Reports screenName as the current screen once the view is set up.
        trackCurrentScreen()
    }
}
