/*
 * Shows the rewards feedback form, checks its fields and sends them through the activity-scoped
 * ContactUsViewModel. onViewCreated sets up validators, text watchers and prefilled customer data.
 * It then observes two view-model streams through SmartBinding wrappers: the contact-us groups,
 * whose rewards section fills the reason drop-down, and the feedback response, which opens a
 * success or error modal. validateAndSubmit shows the loader and submits a RewardsFeedbackRequest,
 * and each observer hides the loader once its result arrives.
 */
package com.ralrerix.myoldmutual.contactus.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.contactus.model.ContactUsGroup
import com.ralrerix.myoldmutual.contactus.model.SupportCategory
import com.ralrerix.myoldmutual.contactus.model.feedback.FeedbackResponse
import com.ralrerix.myoldmutual.contactus.model.feedback.RewardsFeedbackRequest
import com.ralrerix.myoldmutual.databinding.FragmentContactUsSendRewardsFeedbackBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import app.fragment.ext.createSpinnerAdapter
import app.fragment.ext.getCustomer
import app.fragment.ext.getCustomerProfile
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.getStyledText
import app.fragment.ext.isSessionActive
import contactus.feedback.DropDownSelectionListener
import contactus.feedback.FeedbackBackOrHomeAction
import contactus.feedback.FeedbackTextWatcher
import contactus.feedback.NavigateHomeOrBackAction
import contactus.feedback.ReturnToContactUsAction
import contactus.feedback.ReturnToContactUsFromRewardsAction
import app.interop.makeFocusable
import app.interop.createCombinedLiveData
import app.listeners.ScreenClickListener
import loading.LoaderHolder
import app.result.Resource
import app.result.ResourceObserver
import app.text.toTitleCase
import app.feedback.ModalFragment
import app.feedback.ScreenTrackable
import app.feedback.SmartBinding
import app.feedback.showModal
import app.validation2.EmailValidator
import app.validation2.LengthValidator
import app.validation2.TextMatchValidator
import app.contactus.viewmodel.ContactUsViewModel
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions

/**
 * The layout is inflated by the Fragment constructor argument, so the view already exists when
 * onViewCreated reaches binding.
 */
class SubmitRewardsFeedbackFragment : Fragment(R.layout.fragment_contact_us_send_rewards_feedback),
    DataFetcher,
    ScreenTrackable {

    // The binding's static "bind" function is looked up by name through reflection
    @Suppress("UNCHECKED_CAST")
    private val binding: FragmentContactUsSendRewardsFeedbackBinding by FragmentViewBindingDelegate(
        FragmentContactUsSendRewardsFeedbackBinding::class.functions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentContactUsSendRewardsFeedbackBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    /**
     * Scoped to the host activity, so the contact-us groups and the feedback response outlive this
     * fragment's view.
     */
    private val viewModel: ContactUsViewModel by activityViewModels()

    /**
     * Both binders are assigned in onViewCreated; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contactUsInformationBinder: SmartBinding<Resource<List<ContactUsGroup>>>
    private lateinit var sendFeedbackBinder: SmartBinding<Resource<FeedbackResponse>>

    /**
     * Read only when the error modal is built: below 2 the primary button offers a retry, from 2
     * upward it offers done.
     */
    internal var retryCount = 0

    override val screenName = "contactUs_submitFeedback_rewards"

    /**
     * Takes the first group whose solutionType is REWARDS; a null data list is treated as empty.
     */
    private val contactUsInformationState = ResourceObserver<List<ContactUsGroup>> { model ->
        val feedbackSection = model.data.orEmpty().firstOrNull { group ->
            group.solutionType == SupportCategory.REWARDS
        }?.sendFeedbackSection

        // With no rewards group or no feedback section, the drop-down keeps whatever adapter it
        // already had.
        if (feedbackSection != null) {
            // The lambda passes each reason through unchanged as its own entry.
            val adapter = createSpinnerAdapter(requireContext(), feedbackSection.reasons) { it }
            binding.reasonDropDown.setAdapter(adapter)
        }

        // Runs whether or not a section was found, so the loader never stays up after the groups
        // arrive.
        LoaderHolder.hideLoader()
    }

    private val sendFeedbackState = ResourceObserver<FeedbackResponse> {
        // requireValue is reached only on the non-error branch, where the response message fills
        // the success modal.
        if (!it.isError) {
            showSuccessModal(it.requireValue().message)
        } else {
            showErrorModal()
        }
        LoaderHolder.hideLoader()
    }

    override fun onResume() {
        super.onResume()

        getProductsViewModel().apply {
            setToolbarVisible(true)
            applyStyling(ThemeMode.LIGHT, true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Clears the response held by the shared view model so an earlier submission's result is
        // not delivered to sendFeedbackState and shown as a fresh modal.
        viewModel.resetFeedbackResponse()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen(this)

        // Each observer is paired with its LiveData here, but nothing is observed until the calls
        // at the end of this method.
        contactUsInformationBinder = createCombinedLiveData(contactUsInformationState, viewModel.contactUsGroups)
        sendFeedbackBinder = createCombinedLiveData(sendFeedbackState, viewModel.feedbackResponse)

        // Lets validateInput skip the blank-field check for the loyalty number, so only a
        // non-blank value is checked by its validator.
        binding.loyaltyNumberInput.optional = true

        // The lookahead caps the whole value at 2 to 48 characters; after optional leading '!' or
        // '/' it must start with a letter from the listed ranges and, if longer than one
        // character, end with one, with spaces, hyphens, apostrophes, slashes and '!' allowed
        // between.
        binding.nameInput.setValidator(
            TextMatchValidator("^(?=.{2,48}\$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)\$"),
            getString(R.string.error_invalidName)
        )
        // Same pattern as the first name, except the lookahead allows 1 to 64 characters.
        binding.surnameInput.setValidator(
            TextMatchValidator("^(?=.{1,64}\$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)\$"),
            getString(R.string.error_invalidName)
        )

        binding.emailInput.setValidator(
            EmailValidator(),
            getString(R.string.error_invalidEmail)
        )
        binding.cellphoneInput.configurePhoneFormat(errorMessage = getString(R.string.error_invalidCellphone))

        // The error text is the max-length message formatted with 500.
        binding.describeInput.setValidator(
            LengthValidator(500, 0),
            getString(R.string.error_maxLength, 500)
        )
        binding.loyaltyNumberInput.setValidator(
            LengthValidator(10, 1),
            getString(R.string.error_minLength, 10)
        )

        // Every input gets a FeedbackTextWatcher tied to this fragment and to that input.
        for (text in listOf(
            binding.nameInput,
            binding.surnameInput,
            binding.emailInput,
            binding.cellphoneInput,
            binding.describeInput,
            binding.loyaltyNumberInput
        )) {
            text.addTextWatcher(FeedbackTextWatcher(this, text))
        }

        val reasonDropDown = binding.reasonDropDown
        reasonDropDown.setOnItemClickListener(DropDownSelectionListener(reasonDropDown, this))

        // For a signed-in user the name fields are hidden but still filled, so they pass
        // validation and reach the request.
        if (isSessionActive()) {
            binding.nameInput.setVisibility(View.GONE)
            binding.surnameInput.setVisibility(View.GONE)

            // Throws NullPointerException if a session is active but no customer is returned.
            val customer = getCustomer()!!
            binding.nameInput.setText(customer.firstName.toTitleCase())
            binding.surnameInput.setText(customer.lastName.toTitleCase())
            binding.cellphoneInput.setText(customer.contactNumber)
            // The email stays editable only when the customer has none or a blank one; a stored
            // address is shown in lowercase and locked.
            binding.emailInput.isEnabled = customer.emailAddress.isNullOrBlank()
            if (customer.emailAddress != null) {
                binding.emailInput.setText(customer.emailAddress.lowercase())
            }

            // A stored loyalty number is filled in and its field hidden; without one the field
            // stays visible and optional.
            getCustomerProfile()?.loyaltyNumber?.let { number ->
                binding.loyaltyNumberInput.setText(number)
                binding.loyaltyNumberInput.setVisibility(View.GONE)
            }
        }
        binding.layoutRoot.makeFocusable()
        // ScreenClickListener gets this fragment and is attached as the send button's click
        // listener.
        binding.sendButton.setOnClickListener(ScreenClickListener(this))

        // Observation is bound to the view lifecycle, so updates stop when the view is destroyed
        // and no stale binding is touched.
        contactUsInformationBinder.observe(viewLifecycleOwner)
        sendFeedbackBinder.observe(viewLifecycleOwner)
    }

    /**
     * Every check runs before the results are combined, so all invalid fields show their errors
     * together rather than stopping at the first.
     */
    fun validateAndSubmit() {
        val validFirstName = binding.nameInput.validateInput()
        val validSurname = binding.surnameInput.validateInput()
        val validPhoneNumber = binding.cellphoneInput.validateInput()
        val validEmailAddress = binding.emailInput.validateInput()
        val validLoyaltyNumber = binding.loyaltyNumberInput.validateInput()
        val validReason = validateReason()
        val validDescription = binding.describeInput.validateInput()

        // Only when all seven checks pass is the loader shown and a request sent; otherwise
        // nothing is submitted.
        if (validFirstName && validSurname && validDescription && validPhoneNumber && validReason && validEmailAddress && validLoyaltyNumber) {
            LoaderHolder.showLoader()

            viewModel.submitFeedback(
                RewardsFeedbackRequest(
                    firstName = binding.nameInput.buildValueString(),
                    lastName = binding.surnameInput.buildValueString(),
                    emailAddress = binding.emailInput.buildValueString(),
                    cellphoneNumber = binding.cellphoneInput.buildValueString(),
                    reason = binding.reasonDropDown.buildValueString(),
                    loyaltyNumber = binding.loyaltyNumberInput.buildValueString(),
                    description = binding.describeInput.buildValueString()
                )
            )
        }
    }

    // Required fields must not be blank; every field must then pass its validator. Named apart from
    // the field's own validate(), which a call on the field would otherwise reach, showing no error.
    fun OMEditText.validateInput(): Boolean {
        // For a required field, null or whitespace-only text fails at once with the required-field
        // error, before any validator runs.
        if (!optional) {
            if (text?.toString().isNullOrBlank()) {
                setError(R.string.error_fieldIsRequired)

                return false
            }
        }

        if (shouldShowError()) {
            clearError()
        } else {
            setError(validator?.text!!)
        }

        return shouldShowError()
    }

    fun validateReason(): Boolean {
        with (binding) {
            // The drop-down counts as unset while its text still equals the default reason string;
            // any other text passes.
            return if (reasonDropDown.text?.toString() == getString(R.string.rewards_contactUs_defaultReasonText)) {
                reasonDropDown.setError(R.string.error_fieldIsRequired)

                false
            } else {
                reasonDropDown.clearError()

                true
            }
        }
    }

    /**
     * The modal cannot be closed, so the user leaves through one of its two buttons.
     */
    private fun showSuccessModal(message: String) {
        showModal(
            context = requireContext(),
            fragmentManager = childFragmentManager,
            config = ModalFragment.ModalConfig().apply {
                theme = ThemeMode.LIGHT
                backgroundTheme = ThemeMode.LIGHT
                drawerMode = false
                closeable = false
                analyticsEnabled = false
                bottomPatternVisible = true
                iconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_modal_success)
                heading = getString(R.string.contactUs_feedbackModal_success_primaryHeading)
                primaryGravity = Gravity.CENTER_HORIZONTAL
                primaryContent = message
                primaryButtonText = getString(R.string.button_done)
                // Done goes home or back; the secondary button returns to the contact-us screen
                // through the rewards-specific action.
                primaryButtonAction = NavigateHomeOrBackAction(this@SubmitRewardsFeedbackFragment)
                secondaryButtonText = getString(R.string.button_contactUs)
                secondaryButtonAction = ReturnToContactUsFromRewardsAction(this@SubmitRewardsFeedbackFragment)
            }
        )
    }

    /**
     * Built from the current retryCount each time it is shown, so the label and action follow the
     * count at that moment.
     */
    private fun showErrorModal() {
        showModal(
            context = requireContext(),
            fragmentManager = childFragmentManager,
            config = ModalFragment.ModalConfig().apply {
                theme = ThemeMode.LIGHT
                backgroundTheme = ThemeMode.LIGHT
                drawerMode = false
                closeable = false
                analyticsEnabled = false
                bottomPatternVisible = true
                iconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_modal_fail)
                heading = getString(R.string.contactUs_feedbackModal_error_primaryHeading)
                primaryGravity = Gravity.CENTER_HORIZONTAL
                primaryContent = getStyledText(R.string.contactUs_feedbackModal_error_primaryContent)
                // With retryCount 0 or 1 the button reads retry and the action gets refreshOnly
                // true; with 2 or more it reads done and refreshOnly is false.
                primaryButtonText = getString(if (retryCount < 2) R.string.button_retry else R.string.button_done)
                primaryButtonAction = FeedbackBackOrHomeAction(refreshOnly = retryCount < 2, this@SubmitRewardsFeedbackFragment)
                secondaryButtonText = getString(R.string.button_contactUs)
                secondaryButtonAction = ReturnToContactUsAction(this@SubmitRewardsFeedbackFragment)
            }
        )
    }
}
