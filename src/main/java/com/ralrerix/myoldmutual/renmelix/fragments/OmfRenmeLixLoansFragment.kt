/*
 * Shows a loan call-back request form, checks every input, and sends the entered values as one
 * OmfRenmeLixRequest through renmeLixViewModel. onViewCreated installs the validators, pre-fills
 * fields for a known customer and wires the listeners and observers, while onResume fills the two
 * dropdowns and registers the modal result listener. A submit shows the loader, and statusObserver
 * later hides it and shows a success, retry or final error modal. The retry modal's result
 * re-enters submitForm without validation, and submitAttempts caps how often that modal is
 * offered. Clicking the personal information checkbox fetches the privacy policy, which
 * privacyPolicyObserver turns into navigation to the legal screen or a retry banner.
 */
package com.ralrerix.myoldmutual.renmelix.fragments

import app.ui.list.DataAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.renmelix.RenmeLixViewModel
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.commonui.view.SeparableCheckBox
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.omf.EmploymentType
import com.ralrerix.myoldmutual.renmelix.model.omf.OmfRenmeLixRequest
import com.ralrerix.myoldmutual.renmelix.model.omf.WageFrequency
import com.ralrerix.myoldmutual.garlato.fragments.GarlaToFragment
import com.ralrerix.myoldmutual.garlato.model.QuestionType
import com.ralrerix.myoldmutual.databinding.FragmentOmfRenmelixLoansBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.termsandconditions.model.LegalContentType
import com.ralrerix.myoldmutual.termsandconditions.model.PrivacyPolicy
import app.renmelix.ui.setModalResultListener
import app.modal.showModal
import dropdown.ExcludedValuesValidator
import analytics.putBoolean
import app.fragment.ext.createSpinnerAdapter
import app.fragment.ext.getCustomerState
import app.fragment.ext.getFormattedText
import app.fragment.ext.getNavController
import app.fragment.ext.getStyledText
import app.fragment.ext.isSessionActive
import app.fragment.ext.safeNavigate
import app.listeners.ValidatedTextField
import legal.toLegalTextItemsFromSections
import com.ralrerix.myoldmutual.customer.model.IdentityDocument
import loading.LoaderHolder
import app.feedback.MessageHost
import app.home.ui.DefaultModalConfig
import app.home.ui.ModalButton
import app.home.ui.NavButton
import app.home.ui.ResultButton
import app.home.ui.TextAppearance
import app.home.ui.TextBlock
import app.result.ResourceObserver
import app.result.StatusObserver
import garlato.ui.SurveyNavigator
import app.survey.GarlaToViewModel
import app.renmelix.ui.RenmeLixBaseFragment
import app.validation2.TextMatchValidator
import app.validation2.AgeRangeValidator
import app.feedback.dismissIfPaused
import app.feedback.showRetryButton

class OmfRenmeLixLoansFragment : RenmeLixBaseFragment(R.layout.fragment_omf_renmelix_loans), SurveyNavigator,
    DataFetcher, MessageHost {
    override val pauseState = MessageHost.MessageState()
    val binding: FragmentOmfRenmelixLoansBinding by viewBinding()
    /**
     * Scoped to this fragment, so the submission and privacy policy results outlive a view that is
     * destroyed and created again.
     */
    val renmeLixViewModel: RenmeLixViewModel by viewModels()
    /**
     * Activity-scoped; getSurveyRepository hands it to the survey code.
     */
    val legalViewModel: GarlaToViewModel by activityViewModels()
    override val screenName: String
        get() = "omfRenmelix_loans"
    /**
     * Counts only retries started from the retry modal, never the first submission, and is never
     * reset. Trace: failures seen at counts 0, 1 and 2 each offer a retry, and the failure after
     * the third retry sees 3 and gets the final error modal, so at most four requests are sent.
     */
    var submitAttempts = 0
    /**
     * Written only by the payslip radio group listener: true when the yes button is checked, false
     * for any other choice and before any choice. submitForm treats false as a missing payslip.
     */
    var payslipChecked: Boolean = false

    /**
     * Checks run in order: no active session leads to the landing screen, an available
     * "TE_CALL_ME_BACK" survey leads to the survey, and anything else leads home. Because the
     * session check comes first, a user without a session never reaches the survey.
     */
    fun createExitButton(@StringRes string: Int): ModalButton {
        val action: ModalButton = when {
            !isSessionActive() -> NavButton(string, R.id.action_global_landingFragment, animationsOverride = null)
            isSurveyAvailable(this, QuestionType.TASK_EFFORT, "TE_CALL_ME_BACK") ->
                NavButton(
                    string,
                    R.id.action_global_garlaToFragment,
                    GarlaToFragment.createArguments("TE_CALL_ME_BACK", null),
                )
            else -> NavButton(string, R.id.homeFragment)
        }
        return action
    }

    /**
     * Sets the error view from the checked state on every call, so a later pass hides an error
     * shown earlier.
     */
    fun validateCheckBox(checkBox: SeparableCheckBox, errorView: TextView): Boolean {
        errorView.visibility =
            if (!checkBox.isChecked()) View.VISIBLE else View.GONE
        return checkBox.isChecked()
    }

    /**
     * EXCLUDED_VALUE, which onViewCreated triggers with OTHER, gets multipleRes. REQUIRED, no
     * error, or an error of another type (the safe cast yields null) gets singleRes. validateField
     * displays the message only when the dropdown is invalid.
     */
    fun validateDropDown(
        dropDown: OMDropDown,
        @StringRes singleRes: Int,
        @StringRes multipleRes: Int,
    ): Boolean {
        val res: Int = when (dropDown.dropDownValidator?.error as? ExcludedValuesValidator.Error) {
            null -> singleRes
            ExcludedValuesValidator.Error.EXCLUDED_VALUE -> multipleRes
            ExcludedValuesValidator.Error.REQUIRED -> singleRes
        }
        return validateField(dropDown, res, null)
    }

    /**
     * The message is always built. When formatArgs is given, its string is the single format
     * argument. Passing !isValid means a valid field has its error turned off. Returns the field's
     * validity.
     */
    fun validateField(field: ValidatedTextField<*>, @StringRes error: Int, @StringRes formatArgs: Int?): Boolean {
        val isValid = field.isValid()
        val message = if (formatArgs != null) requireContext().getString(error, getString(formatArgs)) else requireContext().getString(error)
        field.setErrorText(!isValid, message)
        return isValid
    }

    /**
     * Logs one event per outcome modal. success is true only for the success modal, so retry and
     * final failures both log false.
     */
    fun trackSubmission(success: Boolean) {
        MyRalreRixApplication.analytics.logEvent("call_me_back_submitted") {
            putBoolean("success", success)
        }
    }

    /**
     * With skipValidation false, any invalid field returns before the loader is shown, so nothing
     * is sent.
     */
    fun submitForm(skipValidation: Boolean) {
        if (!skipValidation) {
            // Every field is validated so that all errors are shown at once
            val firstNameValid = validateField(
                binding.firstNameInput,
                R.string.omf_error_invalid_input,
                R.string.renmeLix_loans_firstName_hint,
            )
            // Each validator call sits left of &&, so it always runs, and the earlier flag on the
            // right only carries failure forward. With the flag first, && would short-circuit and
            // later fields would get no error text.
            val surnameValid = validateField(
                binding.surnameInput,
                R.string.omf_error_invalid_input,
                R.string.renmeLix_loans_surname_hint,
            ) && firstNameValid
            // A null error, either because the validator is not an AgeRangeValidator or
            // because it has recorded no error, falls back to the "required" message. That message
            // is only shown if the field is also invalid.
            val idNumberError = when ((binding.idNumberInput.validator as? AgeRangeValidator)?.result) {
                // Maps AgeRangeValidator result codes to messages: 2 and 3 pick the too-young and
                // too-old strings, 4 picks the generic invalid-input string, and any other code
                // picks the required string.
                null -> R.string.error_fieldIsRequired
                2 -> R.string.error_renmeLix_loans_too_young
                3 -> R.string.error_renmeLix_loans_too_old
                4 -> R.string.omf_error_invalid_input
                else -> R.string.error_fieldIsRequired
            }
            val idNumberValid = validateField(
                binding.idNumberInput,
                idNumberError,
                R.string.renmeLix_loans_idNumber_hint,
            ) && surnameValid
            val cellphoneValid = validateField(
                binding.cellphoneNumberInput,
                R.string.omf_error_invalid_input,
                R.string.renmeLix_loans_cellphone_hint,
            ) && idNumberValid
            val employmentValid = validateDropDown(
                binding.employmentTypeDropdown,
                R.string.error_required_employmentType,
                R.string.omfRenmeLix_error_otherEmploymentType,
            ) && cellphoneValid
            val wageValid = validateDropDown(
                binding.wageDropdown,
                R.string.error_required_wageFrequency,
                R.string.omfRenmeLix_error_nonMonthlyPayment,
            ) && employmentValid
            // The payslip has no validator. Its error text and heading colour come straight from
            // payslipChecked: onyx when yes is selected, red otherwise.
            val hasPayslip = payslipChecked
            binding.payslipError.visibility = if (!hasPayslip) View.VISIBLE else View.GONE
            binding.payslipHeading.setTextColor(
                ContextCompat.getColor(requireContext(), if (hasPayslip) R.color.onyx else R.color.red),
            )
            val payslipValid = hasPayslip && wageValid
            val creditCheckValid = validateCheckBox(
                binding.creditCheckPermissionCheckBox,
                binding.creditCheckError,
            ) && payslipValid
            // The personal information check also sits left of &&, so its error shows even when
            // earlier fields failed.
            if (!(validateCheckBox(binding.personalInformationCheckbox, binding.personalInformationError) &&
                    creditCheckValid)
            ) {
                return
            }
        }
        // The loader stays up until statusObserver hides it once a result arrives.
        LoaderHolder.showLoader()
        val viewModel = renmeLixViewModel
        val firstName = binding.firstNameInput.text.toString().trim()
        val surname = binding.surnameInput.text.toString().trim()
        // The phone number is built by its input with all whitespace removed; the names and ID are
        // only trimmed at both ends.
        val cellphoneNumber = binding.cellphoneNumberInput.buildValueString(stripWhitespace = true)
        val employmentType = binding.employmentTypeDropdown.selectedItem.toString()
        val idNumber = binding.idNumberInput.text.toString().trim()
        val creditCheckPermission = binding.creditCheckPermissionCheckBox.isChecked()
        val personalInformationConsent = binding.personalInformationCheckbox.isChecked()
        val hasPayslip = payslipChecked
        val wageFrequency = binding.wageDropdown.selectedItem.toString()
        // Arguments are positional and must follow OmfRenmeLixRequest's parameter order.
        // "MOM_ANDROID" is the fixed first value of every request.
        val request = OmfRenmeLixRequest(
            "MOM_ANDROID",
            firstName,
            surname,
            idNumber,
            cellphoneNumber,
            employmentType,
            wageFrequency,
            hasPayslip,
            creditCheckPermission,
            personalInformationConsent,
        )
        // The outcome arrives through renmeLixResult, which statusObserver handles.
        viewModel.submitRenmeLix(request)
    }

    /**
     * Gives the survey code the activity-scoped GarlaToViewModel rather than a fragment-scoped
     * one.
     */
    override fun getSurveyRepository(): GarlaToViewModel {
        return legalViewModel
    }

    override fun onDestroyView() {
        // Input focus is cleared before calling super.onDestroyView().
        view?.findFocus()?.clearFocus()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Adapters are rebuilt on every resume from all EmploymentType and WageFrequency values,
        // each labelled by its labelResId string. OTHER stays selectable and is rejected by the
        // ExcludedValuesValidator only on submit.
        binding.employmentTypeDropdown.setAdapter(
            DataAdapter.create(
                context,
                EmploymentType.values().toList(),
                R.layout.view_spinner_dropdown_multiline_item,
                R.id.itemLabel,
            ) {
                getString(it.labelResId)
            },
        )
        binding.wageDropdown.setAdapter(
            createSpinnerAdapter(requireContext(), WageFrequency.values().toList()) {
                getString(it.labelResId)
            },
        )
        // The dropdown adapters are set before configureRenmeLixScreen is called.
        configureRenmeLixScreen()
        setModalResultListener { requestCode ->
            // Retries resend the form without validating it again, using whatever the inputs hold
            // at that moment. Only the retry modal (request code 1) asks for one.
            if (requestCode == 1) {
                // The count rises before the resend, so statusObserver judges the retry's result
                // against the new count.
                submitAttempts++
                submitForm(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstNameInput.setValidator(
            TextMatchValidator("^(?=.{2,48}$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)$"),
            null,
        )
        // Same pattern as the first name except that the length is 1 to 64, so a single letter
        // such as "X" passes.
        binding.surnameInput.setValidator(
            TextMatchValidator("^(?=.{1,64}$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)$"),
            null,
        )
        // The 18..60 range goes to AgeRangeValidator; submitForm reads its result code back to
        // choose the ID error message.
        binding.idNumberInput.setValidator(
            AgeRangeValidator(18..60),
            null,
        )
        binding.cellphoneNumberInput.configurePhoneFormat()
        // OTHER is the one excluded value in both dropdowns. Picking it fails validation with the
        // second message given to validateDropDown.
        binding.employmentTypeDropdown.setDropDownValidator(
            ExcludedValuesValidator(listOf(EmploymentType.OTHER)),
        )

        binding.wageDropdown.setDropDownValidator(
            ExcludedValuesValidator(listOf(WageFrequency.OTHER)),
        )

        // Without customer state this is null. The extra inputs group then shows and the phone
        // field stays editable. With a customer, the group hides, the phone is locked and greyed,
        // and the fields are pre-filled.
        val customer = getCustomerState()?.customer

        binding.unauthorizedInputsGroup.isVisible = customer == null
        binding.cellphoneNumberInput.isEnabled = customer == null
        binding.cellphoneNumberInput.setHelperTextEnabled(customer != null)

        customer?.let { c ->
            binding.cellphoneNumberInput.editText.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_cool))
            // Takes the first identity document of type ID; with none, setText receives null.
            binding.idNumberInput.setText(c.identityDocuments.firstOrNull { it.type == IdentityDocument.Type.ID }?.identifier)
            binding.firstNameInput.setText(c.firstName)
            binding.surnameInput.setText(c.lastName)
            binding.cellphoneNumberInput.setText(c.contactNumber)
        }

        binding.renmeLixHeading.setText(getStyledText(R.string.renmeLix_loans_heading))
        // Every change overwrites payslipChecked, so moving off yes clears it again.
        binding.payslipRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            payslipChecked = checkedId == R.id.payslipYes
        }
        binding.submitButton.setOnClickListener {
            submitForm(false)
        }
        // The policy is fetched on every click of the box. privacyPolicyObserver hides this loader
        // whatever the outcome.
        binding.personalInformationCheckbox.setOnClickListener {
            LoaderHolder.showLoader()
            renmeLixViewModel.fetchPrivacyPolicy()
        }
        // Both bindings observe with viewLifecycleOwner, so they must run once the view exists and
        // again for each new view. Observation ends when the view is destroyed.
        StatusBinding().bind()
        PrivacyPolicyBinding().bind()
    }

    /**
     * Every branch ends by hiding the loader that submitForm showed.
     */
    val statusObserver: StatusObserver = StatusObserver { status ->
        if (status.isSuccess) {
            // The heading uses whatever the first name input holds now, which may differ from the
            // value that was sent.
            val heading: CharSequence = getFormattedText(
                R.string.renmeLix_thankYou,
                binding.firstNameInput.text?.toString(),
            )
            showModal(
                DefaultModalConfig(
                    iconRes = R.drawable.ic_modal_success,
                    heading = TextBlock(
                        heading,
                        TextAppearance(
                            R.font.montserrat_light,
                            R.dimen.text_xx_large,
                            lineSpacingExtraRes = R.dimen.text_lineSpacingExtra,
                        ),
                        17,
                    ),
                    body = listOf(
                        TextBlock(
                            R.string.omfRenmeLix_modalSuccess_message,
                            TextAppearance(
                                R.font.montserrat_regular,
                                R.dimen.text_medium,
                                lineSpacingExtraRes = R.dimen.text_lineSpacingExtra,
                            ),
                            17,
                        ),
                    ),
                    buttons = listOf(createExitButton(R.string.button_done)),
                ),
            )
            trackSubmission(true)
        } else if (submitAttempts < 3) {
            // Its only button is a ResultButton, and requestCode 1 is the value the onResume
            // listener answers by resubmitting.
            showModal(
                DefaultModalConfig(
                    iconRes = R.drawable.ic_call_me_back_retry,
                    heading = TextBlock(
                        R.string.renmeLix_modalError_heading,
                        TextAppearance(
                            R.font.montserrat_light,
                            R.dimen.text_xx_large,
                            lineSpacingExtraRes = R.dimen.text_lineSpacingExtra,
                        ),
                        17,
                    ),
                    body = listOf(
                        TextBlock(
                            R.string.omfRenmeLix_modalRetry_message,
                            TextAppearance(
                                R.font.montserrat_regular,
                                R.dimen.text_medium,
                                lineSpacingExtraRes = R.dimen.text_lineSpacingExtra,
                            ),
                            17,
                        ),
                    ),
                    buttons = listOf(
                        ResultButton(R.string.renmeLix_modalRetry_button),
                    ),
                    requestCode = 1,
                ),
            )
            trackSubmission(false)
        } else {
            // Failure after the third retry offers no retry; the OK button leads out through
            // createExitButton.
            showModal(
                DefaultModalConfig(
                    iconRes = R.drawable.ic_modal_fail,
                    heading = TextBlock(
                        R.string.renmeLix_modalError_heading,
                        TextAppearance(
                            R.font.montserrat_light,
                            R.dimen.text_xx_large,
                            lineSpacingExtraRes = R.dimen.text_lineSpacingExtra,
                        ),
                        17,
                    ),
                    body = listOf(
                        TextBlock(
                            R.string.omfRenmeLix_modalError_message,
                            TextAppearance(
                                R.font.montserrat_regular,
                                R.dimen.text_medium,
                                lineSpacingExtraRes = R.dimen.text_lineSpacingExtra,
                            ),
                            17,
                        ),
                    ),
                    buttons = listOf(createExitButton(R.string.button_ok)),
                ),
            )
            trackSubmission(false)
        }
        LoaderHolder.hideLoader("Hiding loader")
    }

    /**
     * Navigation needs both a successful resource and a value. A successful result without a value
     * falls to the retry banner, like a failure.
     */
    val privacyPolicyObserver: ResourceObserver<PrivacyPolicy> = ResourceObserver { model ->
        when {
            model.isSuccessful && model.hasValue() -> {
                // Clears any paused message before leaving for the legal screen.
                dismissIfPaused(this)
                val legalText: PrivacyPolicy = model.requireValue()
                binding.layoutRoot.requestFocus()
                val controller = getNavController()
                // The sections become legal text items, sent to the legal screen with the PRIVACY
                // content type and a null terms version.
                val legalTextItems = legalText.sections.toLegalTextItemsFromSections()
                controller.safeNavigate(
                    R.id.acceptBudgetingLegalFragment,
                    bundleOf(
                        "legalText" to legalTextItems,
                        "termsAndConditionVersion" to null,
                        "screenName" to "omfRenmelix_loansLegal_privacy",
                        "contentType" to LegalContentType.PRIVACY,
                    ),
                )
                // Cleared once shown, so the form's view, created again on Back, does not open it again.
                renmeLixViewModel.clearLiveData(renmeLixViewModel.privacyPolicyResult)
            }
            else -> showRetryButton(this, R.string.bannerError_serviceUnavailable, LoansCallbackHandler(this))
        }
        LoaderHolder.hideLoader("Hiding loader")
    }

    /**
     * Wraps the observe call so onViewCreated can tie statusObserver to the current view's
     * lifecycle.
     */
    inner class StatusBinding {
        fun bind() = renmeLixViewModel.renmeLixResult.observe(viewLifecycleOwner, statusObserver)
    }

    /**
     * Ties privacyPolicyObserver to the current view's lifecycle in the same way.
     */
    inner class PrivacyPolicyBinding {
        fun bind() = renmeLixViewModel.privacyPolicyResult.observe(viewLifecycleOwner, privacyPolicyObserver)
    }
}
