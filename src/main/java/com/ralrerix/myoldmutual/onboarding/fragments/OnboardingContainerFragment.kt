package com.ralrerix.myoldmutual.onboarding.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.feedback.MessageHost
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.onboarding.OnboardingSlideFragment
import app.result.Resource
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentOnboardingContainerBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.onboarding.model.BaseCarouselSlide
import com.ralrerix.myoldmutual.onboarding.model.BaseOnboardingContent
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions

/**
 * Pages through onboarding slides. A subclass loads the content (slides and terms and conditions)
 * and builds each page; the slides' buttons call back into [onGetStartedClicked], [onSkipClicked]
 * and [showTitle].
 */
abstract class OnboardingContainerFragment : Fragment(R.layout.fragment_onboarding_container), DataFetcher,
    MessageHost {

    override val pauseState = MessageHost.MessageState()

    val binding by viewBinding<FragmentOnboardingContainerBinding>()

    /** Empty until the content has loaded. */
    var slides: List<BaseCarouselSlide> = emptyList()

    /** Null until the content has loaded. */
    var termsAndConditions: TermsAndConditions? = null

    /** The banner shown when the content failed to load. */
    var selectedPosition: Int? = null

    abstract fun createPage(position: Int): OnboardingSlideFragment?

    /** The last slide's "get started". */
    abstract fun onGetStartedClicked()

    abstract fun onSkipClicked()

    /** A slide's terms link, with the screen it names. */
    open fun showTitle(screenName: String) {}

    /** The content has loaded; the slides and terms are already set. */
    open fun <T : BaseOnboardingContent> onContentLoaded(resource: Resource<T>) {}

    /** The pager is about to show the loaded slides. */
    open fun onSlidesReady() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = slides.size

            override fun createFragment(position: Int): Fragment = requireNotNull(createPage(position)).apply {
                completionAction = ::onGetStartedClicked
                onSkipAction = ::onSkipClicked
                onTermsSelected = ::showTitle
            }
        }
    }
}
