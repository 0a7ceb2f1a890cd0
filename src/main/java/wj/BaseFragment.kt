/*
 * Abstract splash screen whose subclasses supply the content source, the fetch, and the navigation
 * actions. onViewCreated tracks the screen, wires both buttons, and starts observing the content
 * before fetching it if missing. Observing first means the fetch's result is delivered, and
 * content already present is delivered too, because LiveData hands its current value to a new
 * active observer.
 */
package wj

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.feedback.ScreenTrackable
import app.result.Resource
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentSplashBinding
import com.ralrerix.myoldmutual.splash.models.SplashContent

/**
 * A splash screen: the first slide of its content with "Get started" and a way back to the
 * dashboard. The content is fetched when it is missing; without it the screen goes home.
 */
abstract class BaseFragment : Fragment(R.layout.fragment_splash), ScreenTrackable {

    private val binding: FragmentSplashBinding by viewBinding()

    abstract fun onGetStarted()

    abstract fun onEnroll()

    abstract fun isSplashContentMissing(): Boolean

    abstract fun fetchSplashContent()

    abstract fun navigateToHome()

    abstract fun getSplashContentLiveData(): LiveData<Resource<SplashContent>>

    abstract fun onFirstTimeSplashShown()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(this)
        binding.getStartedButton.setOnClickListener { onGetStarted() }
        binding.toDashboardButton.setOnClickListener { navigateToHome() }
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed and
        // is added again when the view is recreated.
        getSplashContentLiveData().observe(viewLifecycleOwner) { resource ->
            when {
                // A null or loading value leaves the screen as it is until the next value arrives.
                resource == null || resource.isLoading -> Unit
                // A successful result needs at least one slide; only the first slide is shown.
                resource.isSuccessful && resource.value?.slides?.isNotEmpty() == true -> {
                    val slide = resource.requireValue().slides.first()
                    binding.heading.text = slide.heading
                    binding.message.text = slide.message
                    // This runs on every qualifying delivery, including the one a recreated view
                    // receives.
                    onFirstTimeSplashShown()
                }
                else -> navigateToHome()
            }
        }
        // This runs after observe, so the result of the fetch reaches the observer.
        if (isSplashContentMissing()) fetchSplashContent()
    }
}
