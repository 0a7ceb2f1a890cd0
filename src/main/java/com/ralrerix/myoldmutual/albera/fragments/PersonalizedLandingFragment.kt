/*
 * Shows a personalized greeting screen, or sends the user to the unpersonalized solutions screen
 * when the customer has no offered solutions or loading fails. onViewCreated loads solutions
 * through the activity-scoped view model only when it holds none yet, and onFetchComplete attaches
 * personalizedObserver. That observer fills the greeting texts and starts the image load. The
 * fade-in needs two flags set, one after the image load ends and one after the texts are set.
 * Navigation to the solutions screen goes through eventLiveData, which is observed only between
 * onResume and onPause.
 */
package com.ralrerix.myoldmutual.albera.fragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import app.animation.fadeIn
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.customer.model.SurveyCategory
import com.ralrerix.myoldmutual.databinding.FragmentAlberaPersonalizedLandingBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.albera.model.PersonalizedAlbeRa
import app.fragment.ext.getCustomer
import app.fragment.ext.getNavController
import app.fragment.ext.navigateAndPopUpTo
import app.fragment.ext.navigateToDestination
import app.fragment.ext.getProductsViewModel as prt
import app.fragment.ext.setEndPaddingIfTruncated
import app.feedback.FeedbackHost
import app.feedback.dismissBanner
import app.feedback.ScreenTrackable
import app.albera.clicks.PersonalizedLandingAnimatorListener
import loading.LoaderHolder
import app.result.CallbackObserver
import app.result.ResourceObserver
import app.extensions.formatText
import app.text.fillTemplateName
import app.ui.loadImage
import app.solutions.viewmodel.PersonalizedAlbeRaViewModel as PersonalizedSolutionsViewModel
import java.util.concurrent.atomic.AtomicBoolean
import app.feedback.dismissBanner

class PersonalizedLandingFragment :

    Fragment(R.layout.fragment_albera_personalized_landing),
    FeedbackHost,
    DataFetcher,
    ScreenTrackable {

    override var banner: BannerView? = null
    /**
     * Scoped to the activity, so loaded solutions outlive this fragment's view, and onViewCreated
     * skips reloading when a value is already present.
     */
    private val viewModel: PersonalizedSolutionsViewModel by activityViewModels()

    private var greetingAnimator: AnimatorSet? = null
    /**
     * Created lazily on the main looper, so delayedRunnable can set LiveData.value, which must be
     * done on the main thread.
     */
    internal val handler by lazy { Handler(Looper.getMainLooper()) }
    private val eventLiveData = MutableLiveData<Unit>()

    internal val delayedRunnable = Runnable { eventLiveData.value = Unit }
    internal val binding: FragmentAlberaPersonalizedLandingBinding by viewBinding()
    /**
     * The image callback and the observer both call startGreetingAnimation, so whichever sets its
     * flag second starts the fade-in.
     */
    val offersReady = AtomicBoolean(false)
    val solutionReady = AtomicBoolean(false)

    override val screenName = "albeRa_personalizedLanding"

    private val personalizedObserver =
        ResourceObserver<PersonalizedAlbeRa> { value ->

            when {
                // An error replaces this screen with the unpersonalized solutions and pops the
                // back stack up to home.
                value.isError ->

                    getNavController().navigateAndPopUpTo(R.id.unpersonalizedSolutionsFragment, R.id.homeFragment)

                value.hasValue -> {

                    dismissBanner()
                    val solutions = value.requireValue()
                    // A missing customer or first name fills the template with an empty string.
                    val greetingText = solutions.greeting.fillTemplateName(getCustomer()?.firstName.orEmpty())

                    binding.greeting.text = greetingText.formatText(requireContext())
                    binding.greetingMessage.text = solutions.greetingMessage.formatText(requireContext())

                    // Apply the end padding once the greeting message has been laid out
                    binding.greetingMessage.doOnLayout {
                        binding.greetingMessage.setEndPaddingIfTruncated(R.dimen.margin_medium)
                    }

                    // A failed image load also lets the greeting go on, or the screen never moves on.
                    val imageDone = {
                        offersReady.set(true)
                        startGreetingAnimation()
                    }
                    // Success and failure share one callback, so a broken image URL still lets the
                    // greeting appear.
                    binding.primarySolutionImage.loadImage (
                        url = solutions.solutions.primarySolution.imageUrl,
                        onError = imageDone,
                        onSuccess = imageDone
                    )

                    // This is set after the load request. If the image callback runs before this
                    // line, for example from a cache, that call finds this flag false and does
                    // nothing, and the call below starts the animation instead.
                    solutionReady.set(true)
                    startGreetingAnimation()
                    LoaderHolder.loader.hide()
                }
            }
        }

    override fun onFetchComplete() {

        viewModel.apply {
            // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
            // onFetchFallback removes it earlier.
            solutions.observe(viewLifecycleOwner, personalizedObserver)
        }
    }

    override fun onFetchFallback() {

        viewModel.apply {
            solutions.removeObserver(personalizedObserver)
        }
    }

    override fun onResume() {
        super.onResume()
        // The observer is attached here and removed in onPause, so navigation can only happen
        // while the fragment is resumed.
        eventLiveData.observe(viewLifecycleOwner, navigationObserver)
        setActive()
    }

    override fun onPause() {
        super.onPause()
        eventLiveData.removeObserver(navigationObserver)
        dismissBanner(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        detachBanner()
        // Drops a pending delayedRunnable, so it cannot set eventLiveData after the view is gone.
        handler.removeCallbacks(delayedRunnable, null)

        // Stops a fade-in still running on views that are being destroyed.
        if (greetingAnimator != null && greetingAnimator?.isRunning == true)
            greetingAnimator?.cancel()
    }

    private val navigationObserver =
        CallbackObserver<Unit> {
            getNavController().navigateToDestination(
                R.id.action_personalizedSolutionsLandingFragment_to_personalizedSolutionsFragment,
                null
            )
        }

    /** Fades in the greeting once both the image and the solutions are ready. */
    internal fun startGreetingAnimation() {
        // Both flags must be true. Image done plus solutions not yet set does nothing, and the
        // later of the two calls proceeds.
        if (offersReady.get() && solutionReady.get()) {
            binding.greeting.isVisible = true
            binding.greetingMessage.isVisible = true
            // Both views fade in together over 1500 ms after a 500 ms delay, so they are fully
            // shown about 2000 ms after start.
            val animatorSet = arrayOf<Animator>(
                binding.greeting.fadeIn(1500L, 1.0F),
                binding.greetingMessage.fadeIn(1500L, 1.0F)
            ).let { AnimatorSet().apply { startDelay = 500L; playTogether(*it) } }
            animatorSet.addListener(PersonalizedLandingAnimatorListener(this))
            // Kept so onDestroyView can cancel it.
            greetingAnimator = animatorSet
            animatorSet.start()
        }
    }

    private fun getPersonalizedSolutions() {
        viewModel.loadPersonalizedSolutions(
            getCustomer()?.filterOfferedSolutionNames(SurveyCategory.OFFERS, SurveyCategory.SALES).orEmpty()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        trackCurrentScreen(this)
        prt().setToolbarVisible(false)
        prt().updateMenuVisibility(loggedIn = false, topLevel = false)
        prt().applyStyling(ThemeMode.LIGHT, animate = true)

        // A null customer and an empty list both redirect. Otherwise fetchWithDefaults runs
        // getPersonalizedSolutions, but only while the view model holds no solutions.
        if (getCustomer()?.filterOfferedSolutionNames(SurveyCategory.OFFERS, SurveyCategory.SALES).isNullOrEmpty())
            Log.e(logTag, "No offers available for personalized solutions, redirecting to unpersonalized solutions.").also {
                getNavController().navigateAndPopUpTo(R.id.unpersonalizedSolutionsFragment, R.id.homeFragment)
            }

        else fetchWithDefaults (
            ::getPersonalizedSolutions, shouldFetch = { viewModel.solutions.value == null }
        )
    }

    companion object {

        private val logTag = PersonalizedLandingFragment::class.simpleName
    }
}
