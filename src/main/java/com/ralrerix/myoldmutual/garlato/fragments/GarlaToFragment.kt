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
import bindings.makeFocusable
import bindings.observerBinding
import bundles.bundleOf
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.garlato.model.QuestionType
import com.ralrerix.myoldmutual.databinding.FragmentGarlaToBinding
import config.AppConfig
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import helpers.localizedText
import helpers.navController
import helpers.navigateToDestination
import helpers.productsViewModel
import helpers.swipeLayout
import hosting.withHost
import loading.LoaderHolder
import app.home.ui.ActionButton
import app.home.ui.NavButton
import navigation.NavAnimations
import app.result.StatusObserver
import app.survey.GarlaToViewModel

class GarlaToFragment: Fragment(R.layout.fragment_customer_survey), ScreenTrackable, MessageHost {
    companion object {
        private val TAG = GarlaToFragment::class.simpleName

        /**
         * These keys must match the ones read back in questionId, statusObserver and
         * navigateOnComplete.
         */
        fun createArguments(questionId: String, @IdRes completionDestId: Int?) = bundleOf(
            "completionDestId" to completionDestId,
            "questionId" to questionId
        )

        fun createInvalidateSessionArguments(questionId: String?, invalidateSession: Boolean) = bundleOf(
            "questionId" to questionId,
            "invalidateSession" to invalidateSession
        )
    }

    private val binding by viewBinding<FragmentGarlaToBinding>()
    override val screenName = "garlaTo"
    override val messageQueue = MessageHost.MessageQueue()

    private var errorBannerId: Int? = null

    private val questionId: String by lazy {
        arguments?.getString("questionId") ?: ""
    }

    private val viewModel by activityViewModels<GarlaToViewModel>()

    private lateinit var answerView: AnswerView

    private val statusObserver = StatusObserver { status ->
        if (status.isSuccess) {
            // A session that must be invalidated ends with a wiping terminate behind the OK button
            // instead of navigating.
            val modal = if (requireArguments().getBoolean("invalidateSession")) {
                ActionButton(R.string.button_ok) { AppConfig.instance.terminate(navigateToSplash = false, wipe = true) }
            } else {
                // Without a stored completionDestId this falls back to the back-to-home action.
                // Only other destinations get horizontal animations.
                val destination = requireArguments().getInt("completionDestId", R.id.action_global_backTo_homeViewFragment)
                val animations = if (destination != R.id.action_global_backTo_homeViewFragment) {
                    NavAnimations.horizontal
                } else {
                    null
                }

                NavButton(R.string.button_ok, destination, animationsOverride = animations)
            }

            withHost { it.showModal(modal) }
        } else {
            errorBannerId = showErrorBanner(this, R.string.garlaTo_bannerError_submissionFailure, persistent = false)
        }

        // Runs after both success and failure, so the loader never stays up.
        LoaderHolder.loader.hide()
        viewModel.resetStatus(viewModel.submitState)
    }

    /**
     * Mirrors the success branch of statusObserver, but acts directly rather than through a modal.
     */
    private fun navigateOnComplete() {
        if (requireArguments().getBoolean("invalidateSession")) {
            AppConfig.instance.terminate(navigateToSplash = false, wipe = true)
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

    private inner class StatusBinder: SmartBindingGroup(viewLifecycleOwner, observerBinding(statusObserver, viewModel.submitState))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackScreen(this)

        productsViewModel.isHomeFragment = true
        productsViewModel.selectedProductAccount = null
        productsViewModel.setTheme(ThemeMode.LIGHT, true)
        productsViewModel.lockNestedScroll(true, true)

        binding.heading.text = localizedText(R.string.garlaTo_heading)

        /**
         * Must run from onViewCreated, because StatusBinder reads viewLifecycleOwner when it is
         * built and that only exists once a view has been created.
         */
        StatusBinder().onFetchEnd()
        binding.layoutRoot.makeFocusable()

        binding.submitButton.setOnClickListener {
            viewModel.submitAnswer(navController, answerView)
        }

        val question = viewModel.findQuestion(questionId)
        /**
         * An absent question or an UNSUPPORTED type leaves the screen at once. answerView is only
         * assigned in the else branch.
         */
        if (question == null || question.questionType == QuestionType.UNSUPPORTED) {
            Log.e(TAG, "Navigated to survey screen for $questionId, but there is no question available")
            navigateOnComplete()
        } else {
            binding.questionTextView.text = question.questionText
            answerView = when(question.questionType) {
                // UNSUPPORTED was handled above. This branch is here only because the when must be
                // exhaustive.
                QuestionType.UNSUPPORTED -> throw IllegalStateException("Unsupported question type")
                QuestionType.TEXT -> TextAnswerView(requireContext())
                QuestionType.SENTIMENT -> SentimentAnswerView(requireContext())
                QuestionType.RATING -> RatingAnswerView(requireContext())
            }

            binding.answerContainer.addView(answerView)
            // allowSubmit and the button are written only when validity flips, so edits that keep
            // the same validity trigger no update.
            answerView.onAnswerChangedListener = {
                val newState = answerView.isValidAnswer()
                val currentState = viewModel.allowSubmit.value
                if (newState != currentState) {
                    viewModel.allowSubmit.value = newState
                    binding.submitButton.isEnabled = newState
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        notifyFragmentStarted(this)
        // Swiping stays disabled while this screen is started.
        swipeLayout.makeSwipeable(this, canSwipe = false)
        // Going back takes the same exit as a completed survey, including session termination when
        // that was requested.
        productsViewModel.backPressedAction = { navigateOnComplete() }
    }

    override fun onStop() {
        super.onStop()

        // Only release the shared swipe layout if no other screen has taken it over.
        val layout = swipeLayout
        val host = layout.host
        if (host == null || host == this) {
            layout.lock()
        }
    }
}
