/*
 * Shows an onboarding carousel for an insurance chatbot, hiding the main toolbar while it is open.
 * On view creation it installs a pager adapter and asks for content through fetchWithDefaults,
 * which only fetches while the slide list is empty. The result arrives through a ResourceObserver
 * bound to the view model's onboardingContent. On success it stores the slides, refreshes the
 * adapter and attaches the page indicator; on failure it shows a persistent error banner whose id
 * is kept for later fetches. Each slide fragment calls back into this container's close, skip,
 * next and open handlers.
 */
package com.ralrerix.myoldmutual.insure.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import insure.viewmodel.InsureChatbotViewModel
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentInsureOnboardingContainerBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.insure.model.CarouselSlide
import app.fragment.ext.mainActivity
import app.fragment.ext.navController
import app.fragment.ext.productsViewModel
import app.feedback.MessageHost
import app.feedback.ModalFragment
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.feedback.UserPreferences
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import loading.LoaderHolder as LoaderManager
import app.interop.bindTo
import app.insure.ui.NavigateToHomeAction
import app.insure.ui.NavigateUpAction
import app.insure.ui.OnboardingSlideFragment
import app.phone.PhoneFormatter
import app.result.ResourceObserver
import app.feedback.showErrorIndefinite
import com.ralrerix.commonui.view.BannerView

class InsureChatbotOnboardingContainerFragment : Fragment(R.layout.fragment_insure_onboarding_container),
                                                 DataFetcher,
                                                 MessageHost,
                                                 UserPreferences,
                                                 ScreenTrackable {

    /**
     * Looks up a static function named "bind" on the binding class by reflection and hands it to
     * the delegate; if none exists, creating the fragment throws NoSuchMethodException.
     */
    @Suppress("UNCHECKED_CAST")
    private val binding: FragmentInsureOnboardingContainerBinding by FragmentViewBindingDelegate(
        FragmentInsureOnboardingContainerBinding::class.staticFunctions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentInsureOnboardingContainerBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    override val screenName: String = "InsureChatBot_onboarding_fragment"
    override val pauseState = MessageHost.MessageState()
    private val viewModel by viewModels<InsureChatbotViewModel>()
    /**
     * Stays null until the error branch of slidesState shows a banner, then is passed as bannerId
     * to every later fetch.
     */
    private var modalBannerId: Int? = null
    /**
     * Read live by the adapter, skip handler and shouldFetch; empty until the first successful
     * load.
     */
    private var slides: List<CarouselSlide> = emptyList()

    override fun onStart() {
        super.onStart()
        showPending(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        productsViewModel.loadOnboardingStatus = false

        with(binding) {
            // Uses lastIndex because ViewPager2 rejects 0. With four slides, lastIndex is 3, so
            // every page stays alive. With one slide, lastIndex is 0 and the default is used. With
            // no slides yet, lastIndex is -1, which is kept and equals the default.
            viewPager.offscreenPageLimit = slides.lastIndex.takeIf { it != 0 } ?: ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            viewPager.adapter = CarouselAdapter()
        }

        mainActivity.toolbar.setToolbarVisible(false)

        fetch()
    }

    private fun fetch() {
        // A new SlidesBindingGroup is built for each call; shouldFetch skips the request once
        // slides are loaded.
        fetchWithDefaults(
            this,
            fetchData = viewModel::getOnboardingContent,
            bannerId = modalBannerId,
            callback = SlidesBindingGroup(),
            shouldFetch = { slides.isEmpty() },
        )
    }

    private fun onCloseClicked() {
        // Restores the toolbar that onViewCreated hid, before leaving the screen.
        mainActivity.toolbar.setToolbarVisible(true)
        navController.navigateUp()
    }

    private fun onSkipClicked() {
        // Jumps straight to the final slide.
        binding.viewPager.currentItem = slides.lastIndex
    }

    private fun onPrimaryButtonClicked() {
        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
    }

    private fun onSecondaryButtonClicked() {
        val context = requireContext()
        // The same remote config value later appears, formatted, in the fallback modal text.
        val number = MyRalreRixApplication.remoteConfig.getString("omi_chatbot_number")

        // The fallback modal is shown only when openDeepLink reports false.
        if (!openDeepLink(context, "whatsapp://send?phone=$number", "com.whatsapp")) {
            val style = ThemeMode.LIGHT
            val activity = requireActivity()
            val fragmentManager = childFragmentManager

            val config = ModalFragment.Config()
            config.primaryStyle = style
            config.secondaryStyle = style
            // Not cancelable and without header or close button, so the user has to choose one of
            // the two actions.
            config.isCancelable = false
            config.configureHeader(visible = false)
            config.showCloseButton = false
            config.stretchButtons = true
            config.applyStyling(style)

            config.illustration = ContextCompat.getDrawable(requireContext(), R.drawable.ic_modal_fail)
            config.heading = getString(R.string.rewards_failureModal_heading)
            config.headingGravity = Gravity.CENTER
            config.primaryContent = getString(
                R.string.omi_chatbot_error_primaryContent,
                PhoneFormatter.format(
                    MyRalreRixApplication.remoteConfig.getString("omi_chatbot_number")
                )
            )

            config.primaryButtonText = getString(R.string.button_done)
            // Done navigates up from this fragment, while the contact button sends the user home.
            config.primaryButtonAction = NavigateUpAction(this)
            config.secondaryButtonText = getString(R.string.button_contactUs)
            config.secondaryButtonAction = NavigateToHomeAction(this)

            // requireViewById throws if the activity has no view with this id; the modal is then
            // added into that same container.
            val parent: ViewGroup = activity.requireViewById(R.id.oboardingContainer)
            val modal = ModalFragment(parent)
            modal.arguments = bundleOf("modalConfig" to config)

            // Added to the back stack so Back removes the modal, reversing the slide-up animation.
            fragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.slide_out_down,
                    R.anim.slide_in_up,
                    R.anim.slide_out_down
                )
                add(R.id.oboardingContainer, modal, "ModalFragment")
                setReorderingAllowed(true)
                addToBackStack(null)
                commit()
            }
        } else {
            // The preference is recorded only when the WhatsApp link was opened.
            setBooleanPreference("hasSeenomichatbotOnboarding", true)
        }
    }

    /**
     * Binds slidesState to the view model's onboardingContent for the view lifecycle, so results
     * stop arriving once the view is destroyed.
     */
    inner class SlidesBindingGroup :
        SmartBindingGroup(viewLifecycleOwner, slidesState.bindTo(viewModel.onboardingContent))

    /**
     * Initialized when the fragment is constructed, before fetch can build a SlidesBindingGroup
     * that reads it.
     */
    private val slidesState = ResourceObserver<List<CarouselSlide>> {
        /**
         * A result counts as success only if it is not an error and carries a value; everything
         * else takes the banner branch.
         */
        if (!it.isError && it.hasValue) {
            with(binding) {
                viewPager.isVisible = true
                progressIndicator.isVisible = true
                // The list is assigned before notifyDataSetChanged so getItemCount returns the new
                // size. The indicator is attached only once pages exist.
                slides = it.requireValue()
                (viewPager.adapter)?.notifyDataSetChanged()
                progressIndicator.setViewPager2(viewPager)
            }
        } else {
            // The indefinite banner's id is saved so the next fetch receives it.
            modalBannerId = showErrorIndefinite(this, R.string.bannerError_serviceUnavailable,
                arrayOf(BannerView.Button(null, getString(R.string.button_close)) { OnboardingStarter(this@InsureChatbotOnboardingContainerFragment)() }), false)
        }

        /**
         * Runs in both branches, so the loader is dismissed whether loading succeeded or failed.
         */
        LoaderManager.dismiss()
    }

    /**
     * Reads slides on every call rather than holding a copy, so it follows the reassigned list.
     */
    inner class CarouselAdapter : FragmentStateAdapter(this@InsureChatbotOnboardingContainerFragment) {

        override fun getItemCount(): Int = slides.size

        /**
         * Passing position and lastIndex lets each slide tell whether it is the final one.
         */
        override fun createFragment(position: Int): Fragment = OnboardingSlideFragment.newInstance(
            slides[position],
            position,
            slides.lastIndex,
        ).apply {

            // Each created slide gets callbacks bound to this container's handlers.
            onClickFinish = this@InsureChatbotOnboardingContainerFragment::onCloseClicked

            onClickSkip = this@InsureChatbotOnboardingContainerFragment::onSkipClicked

            onClickNext = this@InsureChatbotOnboardingContainerFragment::onPrimaryButtonClicked

            onClickOpenOrLearnMore = this@InsureChatbotOnboardingContainerFragment::onSecondaryButtonClicked
        }
    }
}
