/*
 * Runs a rewards registration form. It checks the email, rewards number and promotion code inputs,
 * builds a RewardsEnrollmentRequest and passes it to OnboardingViewModel, then handles the result
 * in responseObserver. On success it fetches the rewards solution and opens the rewards screen; on
 * failure it marks the failing fields, shows a retry banner, or shows a contact-us banner and
 * disables submission. The fields submitAttempts, genericErrorShown and pendingBannerId link
 * submitting, closing and teardown. onViewCreated wires validators, listeners and the result
 * observer, and onDestroyView undoes the toolbar, swipe and consent setup.
 */
package com.ralrerix.myoldmutual.rewards.fragments.onboarding

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.contactus.model.SupportCategory
import com.ralrerix.myoldmutual.databinding.FragmentRewardsRegistrationBinding
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.rewards.fragments.RewardsFragment
import com.ralrerix.myoldmutual.rewards.model.BaseRewardsCustomerResponse
import com.ralrerix.myoldmutual.rewards.model.RewardsCustomerErrorResponse
import com.ralrerix.myoldmutual.rewards.model.ValidationError
import com.ralrerix.myoldmutual.rewards.model.ValidationError.ValidatedInputField as ValidationField
import com.ralrerix.myoldmutual.rewards.model.onboarding.RewardsEnrollmentRequest
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import viewmodel.termsandconditions.StateResetViewModel
import app.fragment.ext.createConfirmationDialogDefaults
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.navigateWithDefaultOptions
import app.fragment.ext.productsViewModel
import app.fragment.ext.setTabs
import app.fragment.ext.swipeLayout
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import home.viewmodel.HomeViewModel
import app.interop.bindObserver as bind
import app.feedback.pauseQueue
import app.feedback.resumeQueue
import app.interop.getTextMarkup
import app.interop.makeFocusable
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions
import app.listeners.CheckedChangeHandler
import loading.LoaderHolder
import loading.LoaderHolder.hideLoader
import markup.parseMarkup
import rewards.onboarding.OnboardingViewModel
import app.result.ResourceObserver
import rewards.CheckBoxChangeListener
import rewards.ErrorComparator
import rewards.FieldTextWatcher
import rewards.RetryAction
import rewards.RewardsClickListener
import rewards.ToolbarListener
import app.validation2.EmailValidator
import app.validation2.TextMatchValidator

/**
 * Meets ScreenTrackable through screenName and the trackScreen call in onViewCreated, and
 * MessageHost through pauseState and the pauseQueue/resumeQueue calls in onStart and onStop.
 */
class RewardsRegistrationFragment : Fragment(R.layout.fragment_rewards_registration), ScreenTrackable, MessageHost {

    companion object {
        /**
         * Used as the log tag when the server returns an unexpected response.
         */
        val TAG = RewardsRegistrationFragment::class.simpleName
    }

    // ViewBinding delegate for the frame
    val binding by FragmentViewBindingDelegate<FragmentRewardsRegistrationBinding>(
        FragmentRewardsRegistrationBinding::class.functions.find { it.name == "bind" }
            as? KFunction<FragmentRewardsRegistrationBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )


    // View Models
    val enrollmentViewModel: OnboardingViewModel by viewModels()

    /**
     * Scoped to the activity, so its accepted flag outlives this fragment's view. onResume copies
     * it into the terms check box and onDestroyView resets it.
     */
    val consentViewModel: StateResetViewModel by activityViewModels()

    /**
     * Scoped to the activity; after a successful enrollment it is asked to fetch the rewards
     * solution.
     */
    val homeViewModel: HomeViewModel by activityViewModels()


    val termsAndConditions by lazy {
        // Read only on first access; the !! throws if the argument is missing or holds null.
        requireArguments().getParcelable<TermsAndConditions>("termsAndConditionsContent")!!
    }


    /**
     * Stays null until onViewCreated fills it with the three validated inputs.
     */
    var textInputs: List<OMEditText>? = null


    /**
     * Kept so that a repeated confirmClose can dismiss the earlier dialog, and so that onStop can
     * dismiss it.
     */
    var dialog: AlertDialog? = null

    /**
     * Holds the Int returned by the last banner call. setTabs receives it on submit, on confirmed
     * close and in onDestroyView.
     */
    var pendingBannerId: Int? = null

    /**
     * Incremented once per submitEnrollment call. canRetry stays true for counts up to 2: after
     * the first submission it is 1 and retries remain, after the third it is 3 and they stop.
     */
    var submitAttempts = 0


    // Set once the generic submission error has been shown
    var genericErrorShown = false


    val responseObserver = ResourceObserver<BaseRewardsCustomerResponse> { result ->
        if (result.isError) {
            // The safe cast yields null for any other response type. Both flags below are then
            // false, so control falls to the generic-error branch.
            val response = result.value as? RewardsCustomerErrorResponse

            // True only when the list is non-null and has at least one entry.
            val validationErrors = response?.validationErrors
                .orEmpty()
                .isNotEmpty()

            val finalMessage = !response?.finalMessage.isNullOrBlank()

            if (validationErrors) {
                // Handle the validation errors from the server
                val responseErrors = response!!.validationErrors!!

                // The errors are applied in comparator order, so the field of the last matching
                // error is the one that ends up focused.
                val errors = responseErrors.sortedWith(ErrorComparator())

                var inputToFocus: OMEditText? = null

                for(error in errors) {
                    // Only these two fields are handled; errors for any other field value are
                    // skipped without a message.
                    when (error.affectedField) {
                        ValidationField.PROMOTER_CUSTOMER_NO -> {
                            inputToFocus = binding.rewardsNumberInput

                            showValidationError(inputToFocus, error)
                        }

                        ValidationField.PROMOTION_CODE -> {
                            inputToFocus = binding.promotionCodeInput

                            showValidationError(inputToFocus, error)
                        }
                    }
                }

                // Focus is requested only once, after every error message has been set.
                inputToFocus?.requestFocus()
            } else if (finalMessage) {
                // Handle the error response from the server
                val responseError = response!!

                // The !! throws if the server sent a final message without an allowRetry value.
                val allowRetry = responseError.allowRetry!!
                val retryMessage = responseError.retryMessage
                val finalMessage = responseError.finalMessage

                // A retry banner needs both a local retry and server permission. For example, with
                // submitAttempts at 3 the contact-us banner is shown even when allowRetry is true.
                pendingBannerId = if (canRetry() && allowRetry) {
                    val text = formatBannerText(
                        text = retryMessage,
                        default = getString(R.string.bannerError_rewards_serviceCurrentlyDown_retry)
                    )

                    showTextWithType(
                        this, BannerView.BannerType.ERROR,
                        text, BannerView.Longevity.INDEFINITE,
                        *arrayOf(
                            BannerView.Button(
                                null,
                                requireContext().getTextMarkup(R.string.button_retry),
                                RetryAction(this)
                            )
                        )
                    )
                } else {
                    val text = formatBannerText(
                        text = finalMessage,
                        default = getString(R.string.bannerError_rewards_serviceCurrentlyDown_contactUs)
                    )

                    showContactUsDialog(text, SupportCategory.REWARDS)
                }

                // This condition is the negation of the retry test above, so submit is disabled
                // exactly when the contact-us banner was chosen.
                if (!canRetry() || !allowRetry) {
                    binding.run{
                        submitButton.isEnabled = false
                    }
                }
            } else {
                // Reached when the error carries neither validation errors nor a final message,
                // including when the cast above failed.
                Log.e(TAG, "Rewards Registration submission returned an unexpected response")

                binding.run{
                    // Disable the submit button
                    submitButton.isEnabled = false
                }

                // Once this is set, confirmClose goes straight home without asking for
                // confirmation.
                genericErrorShown = true

                val default = getString(R.string.bannerError_genericError_submission)

                pendingBannerId = showContactUsDialog(default, SupportCategory.SUPPORT)
            }
        } else {
            // Success path: the rewards solution is refreshed before navigating to the rewards
            // screen with both creation flags set to true.
            homeViewModel.fetchSingleSolution(ProductCategory.REWARDS, null)

            getNavController().navigateWithDefaultOptions(
                R.id.rewardsFragment,
                RewardsFragment.createArguments(true, true)
            )
        }

        // Runs after every result, success or error, which balances the loader shown in
        // submitEnrollment.
        hideLoader("Hiding loader")
    }


    // Observes the enrollment result for the view's lifecycle.
    inner class StateObserver: SmartBindingGroup(
        viewLifecycleOwner,
        bind(
            responseObserver,
            enrollmentViewModel.enrollmentResult
        )
    )


    // Shows a banner with a contact us button for the given support category
    fun showContactUsDialog(text: CharSequence, category: SupportCategory): Int {
        /**
         * Returns the banner Int from showTextWithType, so callers can store it in
         * pendingBannerId.
         */
        return showTextWithType(
            this, BannerView.BannerType.ERROR,
            text, BannerView.Longevity.INDEFINITE,
            *arrayOf(
                BannerView.Button(
                    null,
                    requireContext().getTextMarkup(R.string.button_contactUs),
                    {
                        // If home is already on the back stack, popping to it is enough and no
                        // destination is passed. Otherwise the global home action is handed to the
                        // contact-us screen.
                        val destinationId = if (!getNavController().popBackStack(R.id.homeFragment, false)) {
                            R.id.action_global_into_homeViewFragment
                        } else {
                            null
                        }

                        val args = bundleOf(
                            "solutionType" to category,
                            "destinationId" to destinationId
                        )

                        getNavController().navigateWithDefaultOptions(R.id.contactUsFragment, args)
                    }
                )
            )
        )
    }


    // Uses the server's text when it has any, otherwise the default text
    fun formatBannerText(text: String?, default: String): CharSequence {
        // Blank or null server text keeps the default. Non-blank text that parseMarkup turns into
        // null also keeps the default.
        var result: CharSequence = default

        if (!text.isNullOrBlank()) {
            val markup = text.parseMarkup(requireContext())

            if (markup != null) {
                result = markup
            }
        }

        return result
    }


    /**
     * If the user has tried submitting more than twice,
     * [canRetry] returns false.
     * */
    fun canRetry(): Boolean {
        // Compared against a count that includes every submission made so far.
        return submitAttempts <= 2
    }


    /**
     * Validates a single field and shows or clears its error.
     *
     * A required field that is blank shows the required-field error.
     * Otherwise the field's validator decides, and its error message
     * is shown when the field is invalid.
     *
     * Returns whether the field is valid.
     * */
    fun validateField(editText: OMEditText): Boolean {
        // Required fields are tested for blank text after trimming through isNullOrBlank. Optional
        // fields take the early exit only when isEmpty reports true.
        val isOptional = editText.optional

        if (!isOptional) {
            if (editText.text?.toString().isNullOrBlank()) {
                editText.setError(R.string.error_fieldIsRequired)

                return false
            }
        } else if (editText.isEmpty()) {
            // Optional fields are valid when empty (ValidatedTextField.optional); their validators refuse empty text.
            editText.clearError()

            return true
        }

        if (editText.isValid()) {
            editText.clearError()
        } else {
            // The !! throws if the field has no validator. All three inputs get one in
            // onViewCreated.
            val error = editText.validator?.text!!

            editText.setError(error)
        }

        // The validator is asked again here rather than reusing the earlier result.
        return editText.isValid()
    }


    /**
     * Navigates the user to the home page.
     * */
    fun navigateHome() {
        // Pops back to an existing home entry when one is present; the global action is used only
        // when there is none.
        if (!getNavController().popBackStack(R.id.homeFragment, false)) {
            getNavController().navigateToDestination(R.id.action_global_into_homeViewFragment)
        }
    }


    /**
     * Closes the form.
     *
     * While retries remain and no generic error was shown, the user is asked
     * to confirm first; otherwise the user is sent to the home page directly.
     * */
    fun confirmClose() {
        // Moves focus off the inputs; this relies on the root being made focusable in
        // onViewCreated.
        binding.layoutRoot.requestFocus()

        if (!canRetry() || genericErrorShown) {
            navigateHome()
        } else {
            // Dismissing the earlier dialog first keeps repeated close gestures from stacking
            // dialogs.
            dialog?.dismiss()

            dialog = createConfirmationDialogDefaults(
                requireContext(),
                R.string.rewards_modal_closeRegistration_heading,
                R.string.rewards_modal_closeRegistration_message,
                R.string.button_cancel,
                R.string.button_confirm,
                onPositive = {
                    setTabs(pendingBannerId)

                    navigateHome()
                }
            ).apply { show() }
        }
    }


    // Shows a validation error to the user
    fun showValidationError(editText: OMEditText, error: ValidationError) {
        // Multiple server messages become one multi-line error; two messages show as two lines
        // under the field.
        val finalMessage = error.errorMessages.joinToString("\n")

        editText.setError(finalMessage)
    }


    /**
     * Form input for the new enrollment. Hiding of the loader
     * and the navigation are handled by the response observer.
     * */
    fun submitEnrollment() {
        // Receives the banner Int from any earlier failure before a new request is sent.
        setTabs(pendingBannerId)

        // Shown here and hidden only by responseObserver, once a result arrives.
        LoaderHolder.loader.show()

        val enrollment = RewardsEnrollmentRequest(
            promoterCustomerNo = binding.rewardsNumberInput.text.toString(),
            promotionCode = binding.promotionCodeInput.text.toString(),
            emailAddress = binding.emailInput.text.toString(),
            termsAndConditions = binding.termsAndConditionsCheckBox.isChecked(),
            allowSms = binding.smsOption.isChecked,
            allowEmail = binding.emailOption.isChecked,
            allowInfo = binding.rewardsInformationOption.isChecked,
            allowAdverts = binding.promotionsAndDealsOption.isChecked
        )

        enrollmentViewModel.enrollCustomer(enrollment)

        // The increment comes after the request is handed to the view model.
        submitAttempts = submitAttempts.plus(1)
    }

    /* ScreenTrackable */
    override val screenName = "rewards_onboarding_registration"

    /**
     * Configures the toolbar, swipe handling, validators, listeners and the result observer, then
     * records the screen view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(productsViewModel) {
            setToolbarVisible(true)
            applyStyling(ThemeMode.LIGHT, true)
            updateMenuVisibility(true, true)
            // The terms screen, opened from this form, leaves its own title behind.
            setTitleRes(R.string.screenLabel_rewards_registration)

            // The toolbar's home action is routed to a listener that holds this fragment.
            onHomeAction = ToolbarListener(this@RewardsRegistrationFragment)
        }

        // Registers this fragment on the swipe layout; each swipe goes through confirmClose and
        // the handler reports true.
        swipeLayout.activate(this) { _ ->
            confirmClose()

            true
        }

        binding.layoutRoot.makeFocusable()

        // Built here because it binds to viewLifecycleOwner, which exists only once the view has
        // been created.
        StateObserver().onFetchEnd()

        binding.run {
            emailInput.setValidator(
                EmailValidator(),
                getString(R.string.error_invalidEmail)
            )

            // Accepts one or more ASCII letters or digits. For example, "AB12" passes, while
            // "AB-12" and "AB 12" fail.
            rewardsNumberInput.setValidator(
                TextMatchValidator("^[a-zA-Z0-9]+$"),
                getString(R.string.error_invalidRewardsNumber)
            )

            promotionCodeInput.setValidator(
                TextMatchValidator("^[a-zA-Z0-9]+$"),
                getString(R.string.error_invalidPromoCode)
            )

            // Sets the text watchers on all of the EditTexts
            textInputs = listOf(
                emailInput, promotionCodeInput, rewardsNumberInput
            )

            // Each input gets its own watcher that holds both the fragment and that field.
            textInputs!!.forEach { field ->
                field.addTextWatcher(
                    FieldTextWatcher(this@RewardsRegistrationFragment, field)
                )
            }

            // OnCheckListener for the first CheckBox preference group.
            contactOptionsCheckBoxGroup.setOnCheckedChangeListener(
                CheckBoxChangeListener(this@RewardsRegistrationFragment, 0)
            )

            // OnCheckListener for the second CheckBox preference group.
            contentOptionsCheckBoxGroup.setOnCheckedChangeListener(
                CheckBoxChangeListener(this@RewardsRegistrationFragment, 1)
            )

            // Check-state changes on the terms box go through CheckedChangeHandler, separate from
            // the click listener set below.
            termsAndConditionsCheckBox.setOnCheckedChangeListener(
                CheckedChangeHandler(this@RewardsRegistrationFragment)
            )

            /**
             * Handles the click events for the terms and conditions check box, and button.
             * */
            listOf(
                termsAndConditionsCheckBox to RewardsClickListener(this@RewardsRegistrationFragment, 0),

                submitButton to RewardsClickListener(this@RewardsRegistrationFragment, 1)
            ).forEach { (view, clickEvent) ->
                view.setOnClickListener(clickEvent)
            }

            // The contact options group starts with its error message hidden.
            contactOptionsCheckBoxGroup.setErrorMessageVisibility(View.GONE)
        }

        trackScreen(this)
    }

    override fun onStart() {
        super.onStart()

        pauseQueue(this)
    }

    override fun onResume() {
        super.onResume()

        // Called on each resume, so the box follows the shared consent state, for example after
        // coming back from the terms screen.
        binding.termsAndConditionsCheckBox.setChecked(consentViewModel.accepted)
    }

    override fun onStop() {
        super.onStop()

        // Keeps the close confirmation from staying open once the fragment is no longer visible.
        dialog?.dismiss()

        // Pairs with the pauseQueue call in onStart.
        resumeQueue(this, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Receives the last banner Int once more as the view goes away.
        setTabs(pendingBannerId)

        // Sets a fresh home action on the shared products view model, replacing the listener set
        // in onViewCreated.
        productsViewModel.createHomeAction()

        // Only release the back handler when it belongs to this fragment or to nobody
        val backHandler = swipeLayout
        val owner = backHandler.activeSwipeHandler
        if (owner == null || owner == this) {
            // Deactivating only when this fragment is the owner or there is none avoids removing a
            // handler that another screen has since registered.
            backHandler.deactivate()
        }

        // Clears the shared consent state, so a later registration form starts from the reset
        // state.
        consentViewModel.reset()
    }

    /**
     * Passed implicitly through this to pauseQueue and resumeQueue as the message state for this
     * host.
     */
    override val pauseState = MessageHost.MessageState()
}
