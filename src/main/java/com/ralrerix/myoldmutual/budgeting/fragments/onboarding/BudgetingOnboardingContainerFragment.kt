/*
 * Runs the budgeting onboarding carousel: it loads onboarding content, shows each slide as a
 * terms-and-conditions page, and on Get Started submits acceptance of the loaded terms version.
 * Content arrives through PrivacyContentObserver, which pairs the onboardingContent live data with
 * an OnboardingModelHandler, and onContentLoaded keeps the privacy and security policies for the
 * footer links. The submission result reaches resultObserver through SecurityContentObserver. On
 * success with hasSeenOnboarding set, resultObserver stores a preference, clears the submission
 * state and navigates to the provider-linking screen. Otherwise it shows an error banner.
 */
package com.ralrerix.myoldmutual.budgeting.fragments.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import app.fragment.ext.navigateToDestination as navigateTo
import app.feedback.MessageHost
import app.feedback.SmartBindingGroup
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.navigateWithDefaultOptions
import app.fragment.ext.requireCustomerState
import app.fragment.ext.setTabs
import app.interop.createCombinedLiveData
import app.onboarding.OnboardingModelHandler
import app.onboarding.OnboardingSlideFragment
import app.result.Resource
import app.result.ResourceObserver
import app.terms.TermsAndConditionsSlideFragment
import app.ui2.ReminderViewModel
import budgeting.BudgetingViewModel
import budgeting.reminder.ReminderDialog
import com.ralrerix.commonui.view.ClickableTextView
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.onboarding.fragments.OnboardingContainerFragment
import com.ralrerix.myoldmutual.onboarding.model.BaseCarouselSlide
import com.ralrerix.myoldmutual.onboarding.model.BaseOnboardingContent
import com.ralrerix.myoldmutual.onboarding.model.PolicySupportedOnboardingContent
import com.ralrerix.myoldmutual.termsandconditions.model.LegalContentType
import com.ralrerix.myoldmutual.termsandconditions.model.PrivacyPolicy
import com.ralrerix.myoldmutual.termsandconditions.model.SecurityPolicy
import com.ralrerix.myoldmutual.termsandconditions.model.Submission
import legal.toLegalTextItemsFromSections
import loading.LoaderHolder as Loading
import com.ralrerix.myoldmutual.termsandconditions.model.SubmissionResult as OnboardingStatus

class BudgetingOnboardingContainerFragment : OnboardingContainerFragment() {

    companion object {
        const val initialPosition = 0
    }

    /**
     * Scoped to this fragment's own ViewModelStore, resolved through ViewModelOwnerFragment and
     * CustomerViewModelStoreProvider.
     */
    val onboardingViewModel: BudgetingViewModel by createViewModelLazy(
        BudgetingViewModel::class,
        CustomerViewModelStoreProvider(ViewModelOwnerFragment(this))
    )
    /**
     * Also taken from this fragment's store; showTitle hands it to the reminder dialog.
     */
    private val serviceProviderViewModel: ReminderViewModel by createViewModelLazy(
        ReminderViewModel::class,
        ServiceViewModelStoreProvider(ServiceFragmentProvider(this))
    )
    /**
     * Hides the loader shown by onGetStartedClicked and passes the current errorBanner to setTabs
     * before deciding. Only a successful result whose value has hasSeenOnboarding set moves on. A
     * failed status or a false flag shows the service-unavailable banner instead.
     */
    private val resultObserver = ResourceObserver<OnboardingStatus> {
        setTabs(errorBanner)
        Loading.hideLoader("Hiding loader")
        if (it.status.isSuccess() && it.requireValue().hasSeenOnboarding) {
            setBooleanPreference("hasSeenBudgetingOnboarding", true)
            // Taken once: back from the provider list must not deliver it (and navigate) again.
            onboardingViewModel.resetState(onboardingViewModel.termsSubmission)
            getNavController().navigateWithDefaultOptions(R.id.action_budgetingOnboardingContainerFragment_to_budgetingLinkServiceProvidersFragment)
        } else {
            // Keeps the new banner id so later setTabs calls and the next onViewCreated fetch
            // receive it.
            errorBanner = showButtonBannerMessageDefault(R.string.bannerError_serviceUnavailable)
        }
    }
    /**
     * Held so onPause can dismiss the dialog that showTitle opened.
     */
    private var dialogController: ReminderDialog? = null
    /**
     * Both policies stay null until onContentLoaded sets them. The footer link handlers require
     * them to be set.
     */
    private var privacyPolicy: PrivacyPolicy? = null
    private var securityPolicy: SecurityPolicy? = null
    /**
     * Id of the last error banner shown, null until a submission result fails.
     */
    private var errorBanner: Int? = null

    /**
     * The superclass call reads viewLifecycleOwner, so this must be constructed only once the view
     * exists. onViewCreated builds it as the content fetch callback.
     */
    inner class PrivacyContentObserver : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(
            first = ResourceObserver(OnboardingModelHandler(this@BudgetingOnboardingContainerFragment)),
            second = onboardingViewModel.onboardingContent
        )
    )

    /**
     * Pairs termsSubmission with resultObserver under the view lifecycle. Like
     * PrivacyContentObserver, it needs the view to exist when constructed.
     */
    inner class SecurityContentObserver : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(
            first = resultObserver,
            second = onboardingViewModel.termsSubmission
        )
    )

    /**
     * Assumes the loaded content is a PolicySupportedOnboardingContent. Any other type fails the
     * cast.
     */
    override fun <T : BaseOnboardingContent> onContentLoaded(resource: Resource<T>) {
        privacyPolicy = (resource.requireValue() as PolicySupportedOnboardingContent).privacyPolicy
        securityPolicy = (resource.requireValue() as PolicySupportedOnboardingContent).securityPolicy
    }

    /**
     * The footer holding the policy links becomes visible only once slides are ready.
     */
    override fun onSlidesReady() {
        binding.footerGroup.visibility = View.VISIBLE
    }

    /**
     * Each slide must be a CarouselSlide, and termsAndConditions must already be loaded. Each page
     * gets its slide, the terms, its position and the last index; for example, 4 slides give
     * maxPosition 3.
     */
    override fun createPage(position: Int): OnboardingSlideFragment? {
        val slide = slides[position] as BaseCarouselSlide.CarouselSlide
        val termsAndConditions = termsAndConditions!!
        return TermsAndConditionsSlideFragment().apply {
            arguments = bundleOf(
                "slide" to slide,
                "termsAndConditionsContent" to termsAndConditions,
                "position" to position,
                "maxPosition" to slides.lastIndex,
            )
        }
    }

    /**
     * The loader is shown first. If no terms are loaded, no submission is made. Otherwise ACCEPT
     * is submitted for the loaded version, and the answer comes back through resultObserver.
     */
    override fun onGetStartedClicked() {
        Loading.showLoader("Showing loader")
        termsAndConditions?.let {
            onboardingViewModel.submitTermsAndConditions(
                choice = Submission.Choice.ACCEPT,
                termsAndConditionsVersion = it.version
            )
        }
    }

    /**
     * Builds the reminder dialog for the current customer and screen name, keeps it for onPause,
     * and shows it. Picking an option navigates back to the home view.
     */
    override fun showTitle(screenName: String) {
        ReminderDialog.factory.create(
            this,
            requireCustomerState().customerId,
            serviceProviderViewModel,
            MyRalreRixApplication.remoteConfig,
            screenName,
            onOptionSelected = { getNavController().navigateTo(R.id.action_global_backTo_homeViewFragment) }
        ).also { dialogController = it }.show()
    }

    override fun onSkipClicked() {
        // Jumps to the last slide; for example, 5 slides give index 4.
        binding.viewPager.currentItem = slides.size - 1
    }

    override fun onPause() {
        super.onPause()
        // Closes the reminder dialog, if one was shown, whenever the fragment pauses.
        dialogController?.dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first listener opens the privacy legal screen, the second the security one.
        binding.footer.setOnClickListeners(
            object : ClickableTextView.ClickListener { override fun onClick() = onPrivateButtonClicked() },
            object : ClickableTextView.ClickListener { override fun onClick() = onSecuredButtonClicked() }
        )
        // errorBanner is passed as it stands when the view is created. The callback observer is
        // built here because it needs the view lifecycle.
        fetchWithDefaults(
            OnboardingContentFunction(onboardingViewModel),
            bannerId = errorBanner,
            callback = PrivacyContentObserver(),
            // Fetch while any slide or policy content is still missing
            shouldFetch = { !(slides.isNotEmpty() && termsAndConditions != null && privacyPolicy != null && securityPolicy != null) }
        )
        SecurityContentObserver().onFetchEnd()
        // Runs after the listeners and observers above are wired.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Opens the shared legal screen with the privacy sections, no terms version and the PRIVACY
     * content type. Requires privacyPolicy to be loaded.
     */
    private fun onPrivateButtonClicked() {
        getNavController().navigateToDestination(
            R.id.acceptBudgetingLegalFragment,
            bundleOf(
                "legalText" to privacyPolicy!!.sections.toLegalTextItemsFromSections(),
                "termsAndConditionVersion" to null,
                "screenName" to "budgeting_onboardingLegal_privacy",
                "contentType" to LegalContentType.PRIVACY
            )
        )
    }

    /**
     * Same legal screen as the privacy link, but with the security sections and the SECURITY
     * content type. Requires securityPolicy to be loaded.
     */
    private fun onSecuredButtonClicked() {
        getNavController().navigateToDestination(
            R.id.acceptBudgetingLegalFragment,
            bundleOf(
                "legalText" to securityPolicy!!.sections.toLegalTextItemsFromSections(),
                "termsAndConditionVersion" to null,
                "screenName" to "budgeting_onboardingLegal_secured",
                "contentType" to LegalContentType.SECURITY
            )
        )
    }
}
