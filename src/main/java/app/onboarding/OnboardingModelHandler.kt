/*
 * Handles the result of loading onboarding content for the container fragment. On success it
 * copies slides and terms onto the fragment, hands the content over, shows the pager and indicator
 * and binds them together; on failure it shows a short service-unavailable error whose action
 * closes onboarding.
 */
package app.onboarding

import androidx.core.view.isVisible
import app.feedback.showErrorIdShort
import com.ralrerix.myoldmutual.onboarding.model.BaseOnboardingContent as Content
import app.result.Resource
import loading.LoaderHolder
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.onboarding.fragments.OnboardingContainerFragment
import com.ralrerix.myoldmutual.onboarding.model.BaseOnboardingContent

class OnboardingModelHandler(
    private val fragment: OnboardingContainerFragment
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        if (resource.isSuccessful && resource.hasValue) {
            fragment.slides = (resource.requireValue() as BaseOnboardingContent).slides
            fragment.termsAndConditions = (resource.requireValue() as BaseOnboardingContent).termsAndConditions
            @Suppress("UNCHECKED_CAST")
            fragment.onContentLoaded(resource as Resource<Content>)
            fragment.binding.viewPager.isVisible = true
            fragment.binding.progressIndicator.isVisible = true
            // The slides are set and the pager made visible before onSlidesReady runs, and the
            // adapter is refreshed afterwards so the pager reflects the new slides before the
            // indicator is attached to it.
            fragment.onSlidesReady()
            fragment.binding.viewPager.adapter?.notifyDataSetChanged()
            fragment.binding.progressIndicator.setViewPager2(fragment.binding.viewPager)
        } else {
            fragment.selectedPosition =
                fragment.showErrorIdShort(
                    fragment,
                    R.string.bannerError_serviceUnavailable,
                    OnboardingCompletionAction(fragment)
                )
        }
        // The loader is hidden on the success and failure paths alike.
        LoaderHolder.loader.hide()
    }
}
