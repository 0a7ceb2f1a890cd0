/*
 * Shows support contact groups as an accordion, with the data loaded through the activity-scoped
 * ContactUsViewModel. onStart sets up the toolbar, nav bar and optional back navigation to
 * destinationId. It then calls fetchWithDefaults, which loads only when the view model holds no
 * groups yet. ContactUsObserver sends each resource into contactUsGroupsState, which builds the
 * accordion items, hides the loader and starts the intro animation. onIntroEnd then opens the
 * group that matches the solutionType argument. On resume, a task-effort survey opens if pausedAt
 * is more than 30 seconds old.
 */
package com.ralrerix.myoldmutual.contactus.fragments

import androidx.fragment.app.activityViewModels
import app.animation.StaggeredIntroFragment
import app.contactus.viewmodel.ContactUsViewModel
import app.feedback.FeedbackHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.fragment.ext.isFeatureEnabled
import app.fragment.ext.navController
import app.fragment.ext.navBar
import app.feedback.dismissBanner
import app.feedback.removeBanner
import app.feedback.showRetryBanner
import app.fragment.ext.productsViewModel
import app.fragment.ext.sharedPreferences
import app.fragment.ext.swipeLayout
import app.fragment.ext.userSession
import app.interop.createCombinedLiveData
import app.listeners.DimensionConverter
import loading.LoaderHolder
import app.result.ResourceObserver
import app.survey.GarlaToViewModel
import app.ui2.UserCache
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.accordion.AccordionView
import accordion.ExpandableView
import accordion.SimpleAccordionHeader
import com.ralrerix.myoldmutual.contactus.model.ContactUsGroup
import com.ralrerix.myoldmutual.contactus.model.SupportCategory
import com.ralrerix.myoldmutual.contactus.views.ContactGroupView
import com.ralrerix.myoldmutual.garlato.model.QuestionType
import com.ralrerix.myoldmutual.databinding.FragmentContactUsBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import garlato.ui.SurveyNavigator
import contactus.feedback.TrackItemClickFunction
import java.time.LocalDateTime

class ContactUsFragment : StaggeredIntroFragment(R.layout.fragment_contact_us), DataFetcher,
    FeedbackHost, SurveyNavigator, ScreenTrackable,
    AccordionView.AccordionListener<ContactUsGroup> {
    private val binding: FragmentContactUsBinding by viewBinding()
    override val screenName: String = "contact_us"
    override var banner: BannerView? = null
    private val contactUsViewModel: ContactUsViewModel by activityViewModels()
    private val surveyViewModel: GarlaToViewModel by activityViewModels()
    override fun getSurveyRepository(): GarlaToViewModel = surveyViewModel
    /**
     * Read and cleared in onResume; null means there is no pending survey check.
     */
    internal var pausedAt: LocalDateTime? = null
    /**
     * The safe cast gives null for a missing or non-SupportCategory argument, and then onIntroEnd
     * opens no group.
     */
    private val solutionType: SupportCategory? by lazy {
        arguments?.get("solutionType") as? SupportCategory
    }

    /**
     * This is -1 when there are no arguments or no key, and -1 turns off the custom back handling
     * in onStart and onStop.
     */
    val destinationId: Int by lazy {
        arguments?.getInt("destinationId", -1)
            ?: -1
    }

    /**
     * Runs for each resource state; on failure the banner's retry action calls
     * getContactUsInformation again, and in both cases the loader is hidden and the intro starts.
     */
    private val contactUsGroupsState = ResourceObserver<List<ContactUsGroup>> { resource ->
        if (!resource.isSuccessful) {
            showRetryBanner(
                this,
                R.string.bannerError_fetchFailed_partialData
            ) { getContactUsInformation() }
            detachBanner()
        } else {
            dismissBanner()
            // mapNotNull drops the rewards group while its flag is off, so groups [A, REWARDS, B]
            // become two items.
            binding.accordion.setItems(resource.requireValue().mapNotNull { contactUsGroup ->
                if (contactUsGroup.solutionType == SupportCategory.REWARDS && !isFeatureEnabled(
                        "contactUs_rewards"
                    )
                ) {
                    return@mapNotNull null
                } else {
                    ExpandableView.Configuration(
                        tag = contactUsGroup.solution,
                        header = SimpleAccordionHeader(requireContext()).apply {
                            setTitle(contactUsGroup.solution)
                        },
                        content = ContactGroupView(requireContext(), null).apply {
                            bindGroup(
                                contactUsGroup,
                                // Signed in, the e-mails carry the session's customer; the cached
                                // user is kept only on a trusted device.
                                userSession()?.let(UserCache::fromSession) ?: UserCache.loadUser(sharedPreferences),
                                navController,
                                trackId = TrackItemClickFunction(this@ContactUsFragment))
                        },
                        data = contactUsGroup,
                    )
                }
            }, dimensionConverter = DimensionConverter(
                bottom = R.dimen.margin_small
            ))
            // Keeps the unfiltered list, which onIntroEnd filters again so that its positions
            // match the accordion items.
            contactUsGroups = resource.requireValue()
        }
        LoaderHolder.hide("Hiding loader")
        introAnimator.start()
    }

    /**
     * Assigned only on success, which is why onIntroEnd checks isInitialized before reading it.
     */
    private lateinit var contactUsGroups: List<ContactUsGroup>
    override fun onStart() {
        super.onStart()
        productsViewModel.setToolbarVisible(true)
        productsViewModel.applyStyling(ThemeMode.LIGHT, true)
        navBar.setVisible(false)
        // Back presses and swipes pop to destinationId only when the caller passed one.
        if (destinationId != -1) {
            productsViewModel.setNavigationListener { navigateBack() }
            swipeLayout.activate(this) { navigateBack() }
        }
        detachBanner()

        binding.accordion.setListener(this)
        // shouldFetch is true while the view model has no value, including a null LiveData value,
        // so a later onStart reuses groups that are already loaded.
        fetchWithDefaults(
            fetchData = ::getContactUsInformation,
            callback = ContactUsObserver(),
            shouldFetch = {
                !(contactUsViewModel.contactUsGroups.value
                    ?.hasValue() ?: false)
            })
    }

    override fun onResume() {
        super.onResume()
        pausedAt?.let {
            // If paused at 10:00:00 and resumed at 10:00:31, the survey opens, but resumed at
            // 10:00:20 it does not. pausedAt is cleared either way, so each pause is checked once.
            if (it.plusSeconds(30) < LocalDateTime.now()) {
                navigateToSurvey(this, QuestionType.TASK_EFFORT, "TE_CONTACT_US")
            }
            pausedAt = null
        }
    }

    override fun onStop() {
        super.onStop()
        dismissBanner(false)
        LoaderHolder.hide("Hiding loader")
        // Rebinds the nav controller on the products view model when onStart replaced its
        // navigation listener.
        if (destinationId != -1) {
            productsViewModel.bindNavController(navController)
        }
        // Release the handler only if it is free or still held by this screen
        val backHandler = swipeLayout
        if (backHandler.activeSwipeHandler == null || backHandler.activeSwipeHandler == this) {
            backHandler.deactivate()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeBanner()
    }

    override fun onIntroEnd() {
        // With groups [REWARDS, X, Y], the flag off and a type of Y, the filtered list is [X, Y],
        // so position 1 is toggled; a type that is not found gives -1, which is discarded.
        solutionType?.takeIf { ::contactUsGroups.isInitialized }?.let { type ->
            // Positions follow the accordion's items, which leave out the rewards group while its flag is off.
            contactUsGroups.filter { it.solutionType != SupportCategory.REWARDS || isFeatureEnabled("contactUs_rewards") }
                .indexOfFirst { it.solutionType == type }.takeIf { it >= 0 }?.let {
                binding.accordion.toggleAt(it)
            }
        }
    }

    override fun createAnimators() {
        animateViews(introAnimator, binding.accordion)
    }

    /**
     * The cast holds because every item built in contactUsGroupsState uses a ContactGroupView as
     * its content.
     */
    override fun onItemOpened(view: ExpandableView<ContactUsGroup>, data: ContactUsGroup) {
        (view.configuration.content as ContactGroupView).updateContactViews()
    }

    override fun onItemClosed(view: ExpandableView<ContactUsGroup>, item: ContactUsGroup) {}

    /**
     * Serves as the fetch action in onStart and as the banner's retry action, and returns the
     * result of loadContactUsInformation.
     */
    internal fun getContactUsInformation() = contactUsViewModel.run {
        setLoadingMessage("Retrieving Contact Us information...")
        loadContactUsInformation()
    }

    private fun navigateBack(): Boolean {
        // With false, the destinationId entry stays on the stack; returning true reports the back
        // press as handled.
        navController.popBackStack(destinationId, false)
        return true
    }

    /**
     * Ties contactUsGroupsState to the view model's groups for the view lifecycle, so it must be
     * created only while a view exists.
     */
    inner class ContactUsObserver : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(contactUsGroupsState, contactUsViewModel.contactUsGroups)
    )

    companion object
}
