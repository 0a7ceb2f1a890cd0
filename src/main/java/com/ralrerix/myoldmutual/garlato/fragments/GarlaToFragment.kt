/*
 * Shows one survey question, chosen by the id in the argument bundle and looked up in the
 * activity-scoped GarlaToViewModel, and builds an answer view that matches the question type.
 * Tapping submit shows the loader and passes the answer to the view model. The result comes back
 * through statusObserver, which is bound to submitState. On success a modal appears whose OK
 * button either ends the session or navigates to the completion destination. On failure an error
 * banner appears. navigateOnComplete takes the same exit directly when there is no usable question
 * or the user swipes away.
 */
package com.ralrerix.myoldmutual.garlato.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.clicks2.AnswerView
import app.ui.clicks2.RatingAnswerView
import app.ui.clicks2.SentimentAnswerView
import app.ui.clicks2.TextAnswerView
import app.interop.makeFocusable
import app.interop.observerBinding
import androidx.core.os.bundleOf
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.garlato.model.QuestionType
import com.ralrerix.myoldmutual.databinding.FragmentGarlaToBinding
import app.config.AppConfig
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.fragment.ext.getStyledText
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.productsViewModel
import app.fragment.ext.swipeLayout
import app.modal.showModal
import garlato.ui.SuccessModalProvider
import androidx.lifecycle.Lifecycle
import com.ralrerix.commonui.view.BannerView
import loading.LoaderHolder
import app.home.ui.ActionButton
import app.home.ui.NavButton
import navigation.NavAnimations
import app.result.StatusObserver
import app.survey.GarlaToViewModel
import app.feedback.showErrorBanner

class GarlaToFragment: Fragment(R.layout.fragment_customer_survey), ScreenTrackable, MessageHost {
    companion object {
        private val TAG = GarlaToFragment::class.simpleName

        /**
         * A null completionDestId is stored as null, so the later getInt returns its default, the
         * home back action.
         */
        fun createArguments(questionId: String, @IdRes completionDestId: Int?) = bundleOf(
            "completionDestId" to completionDestId,
            "questionId" to questionId
        )

        /**
         * This bundle carries no completionDestId, so a false invalidateSession always ends at the
         * home back action; a null questionId reads back as an empty string.
         */
        fun createInvalidateSessionArguments(questionId: String?, invalidateSession: Boolean) = bundleOf(
            "questionId" to questionId,
            "invalidateSession" to invalidateSession
        )
    }

    val binding by viewBinding<FragmentGarlaToBinding>()
    override val screenName = "garlaTo"

    /**
     * Holds the id returned by showIdWithType for the most recent submission-failure banner.
     */
    var errorBannerId: Int? = null

    /**
     * Read once on first access; a missing argument becomes an empty string, which is then passed
     * to findQuestion.
     */
    val questionId: String by lazy {
        arguments?.getString("questionId") ?: ""
    }

    val viewModel by activityViewModels<GarlaToViewModel>()

    /**
     * Assigned only when a supported question is found in onViewCreated; otherwise the screen
     * exits and this stays unset.
     */
    lateinit var answerView: AnswerView

    private val statusObserver = StatusObserver { status ->
        if (status.isSuccess) {
            // When invalidateSession is true, the OK button ends the session instead of
            // navigating.
            val modal = if (requireArguments().getBoolean("invalidateSession")) {
                ActionButton(R.string.button_ok) { AppConfig.instance.endSession(false, true) }
            } else {
                val destination = requireArguments().getInt("completionDestId", R.id.action_global_backTo_homeViewFragment)
                // Only a non-home destination gets horizontal animations; for example, the default
                // home back action passes null.
                val animations = if (destination != R.id.action_global_backTo_homeViewFragment) {
                    NavAnimations.horizontal
                } else {
                    null
                }

                NavButton(R.string.button_ok, destination, animationsOverride = animations)
            }

            showModal(SuccessModalProvider(modal)())
        } else {
            errorBannerId = showIdWithType(this, BannerView.BannerType.ERROR, R.string.garlaTo_bannerError_submissionFailure, BannerView.Longevity.SHORT)
        }

        // Both branches hide the loader that the submit click showed and pass submitState to
        // resetStatus.
        LoaderHolder.loader.hide()
        viewModel.resetStatus(viewModel.submitState)
    }

    /**
     * Takes the same exits as the success modal buttons, but acts immediately without showing a
     * modal.
     */
    private fun navigateOnComplete() {
        if (requireArguments().getBoolean("invalidateSession")) {
            AppConfig.instance.endSession(false, true)
        } else {
            val destination = requireArguments().getInt("completionDestId", R.id.action_global_backTo_homeViewFragment)
            val animations = if (destination != R.id.action_global_backTo_homeViewFragment) {
                NavAnimations.horizontal
            } else {
                null
            }

            navController.navigateToDestination(destination, animations)
        }
    }

    /**
     * Created inside onViewCreated because viewLifecycleOwner is only available once the view
     * exists.
     */
    private inner class StatusBinder: SmartBindingGroup(viewLifecycleOwner, observerBinding(statusObserver, viewModel.submitState))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackScreen(this)

        productsViewModel.setTheme(ThemeMode.LIGHT, true)

        binding.heading.text = getStyledText(R.string.garlaTo_heading)

        StatusBinder().onFetchEnd()
        binding.layoutRoot.makeFocusable()

        binding.submitButton.setOnClickListener {
            LoaderHolder.loader.show()
            viewModel.submitAnswer(questionId, answerView)
        }

        val question = viewModel.findQuestion(questionId)
        /**
         * This check makes the UNSUPPORTED branch of the when below unreachable; that branch
         * exists only because the when must be exhaustive.
         */
        if (question == null || question.type == QuestionType.UNSUPPORTED) {
            Log.e(TAG, "Navigated to survey screen for $questionId, but there is no question available")
            navigateOnComplete()
        } else {
            binding.questionTextView.text = question.questionText
            answerView = when(question.type) {
                QuestionType.UNSUPPORTED -> throw IllegalStateException("Unsupported question type")
                QuestionType.VISITOR_INTENT -> TextAnswerView(requireContext())
                QuestionType.TASK_COMPLETION -> SentimentAnswerView(requireContext())
                QuestionType.TASK_EFFORT -> RatingAnswerView(requireContext())
            }

            binding.answerContainer.addView(answerView)
            // Updates allowSubmit and the button's enabled state only when the answered flag
            // differs from the stored value.
            answerView.setOnAnswerChangedListener(object : AnswerView.OnAnswerChangedListener { override fun onAnswerChanged2(answered: Boolean) {
                val currentState = viewModel.allowSubmit.value
                if (answered != currentState) {
                    viewModel.allowSubmit.value = answered
                    binding.submitButton.isEnabled = answered
                }
            } })
        }
    }

    override fun onStart() {
        super.onStart()
        onStateChanged(this, Lifecycle.Event.ON_START)
        // Swiping leaves the screen the same way as completion; returning true reports the swipe
        // as handled.
        swipeLayout.activate(this) { navigateOnComplete(); true }
    }

    override fun onStop() {
        super.onStop()

        // Only release the shared swipe layout if no other screen has taken it over.
        val layout = swipeLayout
        // Another screen's handler here means that screen activated the layout after this one, so
        // it must not be deactivated.
        val host = layout.activeSwipeHandler
        if (host == null || host == this) {
            layout.deactivate()
        }
    }
}
