/*
 * Collects a call-back request, sends it through one of three request types chosen by the flow
 * argument, and shows a result modal. onViewCreated decides which fields are visible, prefills
 * them from a cached customer, and wires validators, the terms and credit checkboxes and the
 * document picker. submitRenmeLix builds an OMI, FenviRio or default request from the inputs and
 * arguments and hands it to the fragment-scoped RenmeLixViewModel. Its result comes back through
 * SmartBinding into modalController, which shows success, retry or final failure. A retry modal
 * result (request code 1) arrives in the onStart listener, which raises retryCount and submits
 * again.
 */
package com.ralrerix.myoldmutual.renmelix.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.RenmeLix
import com.ralrerix.myoldmutual.renmelix.model.InsureRenmeLix
import com.ralrerix.myoldmutual.renmelix.model.RenmeLixOutcome as Journey
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.FenviRioRenmeLixRequest
import com.ralrerix.myoldmutual.customer.model.Customer
import com.ralrerix.myoldmutual.garlato.fragments.GarlaToFragment
import com.ralrerix.myoldmutual.garlato.model.QuestionType
import com.ralrerix.myoldmutual.databinding.FragmentRenmelixSubmitBinding
import com.ralrerix.myoldmutual.albera.model.ProductSource

import app.renmelix.ui.RenmeLixBaseFragment
import app.modal.showModal
import app.renmelix.ui.clearFocusOnOutsideTouch
import app.renmelix.ui.setModalResultListener
import app.renmelix.ui.SubmitRenmeLixClickListener
import app.fragment.ext.createSpinnerAdapter
import app.fenvirio.viewmodel.FenviRioApplicationViewModel
import app.fenvirio.viewmodel.ReferenceDataViewModel
import app.fragment.ext.addIf
import app.fragment.ext.getFormattedText
import app.fragment.ext.getMainActivity
import app.fragment.ext.getStyledText
import app.fragment.ext.isSessionActive
import app.fragment.ext.sharedPreferences
import garlato.ui.SurveyNavigator
import app.identity.AttachmentInfo
import com.ralrerix.myoldmutual.customer.model.IdentityDocument
import loading.LoaderHolder
import app.home.ui.DefaultModalConfig
import app.home.ui.ModalButton
import app.home.ui.NavButton
import app.home.ui.ResultButton
import app.home.ui.TextAppearance
import app.home.ui.TextBlock
import app.result.StatusObserver
import app.ui2.UserCache
import app.renmelix.RenmeLixViewModel
import app.survey.GarlaToViewModel
import viewmodel.termsandconditions.StateResetViewModel
import analytics.param
import app.validation2.EmailValidator
import app.validation2.TextMatchValidator

class SubmitRenmeLixFragment :
    RenmeLixBaseFragment(R.layout.fragment_renmelix_submit),
    SurveyNavigator {

    /**
     * Bound to the view lifecycle by the delegate, so it is read only from onViewCreated onward
     * and from the listeners set there.
     */
    val binding by viewBinding<FragmentRenmelixSubmitBinding>()

    override val screenName: String = "renmeLix_submit"

    /**
     * Exposes the activity-scoped survey view model, so survey state is shared with other screens
     * of the same activity.
     */
    override fun getSurveyRepository(): GarlaToViewModel = viewModel

    private val viewModel: GarlaToViewModel by activityViewModels()

    /**
     * Used only by the default flow; it becomes an empty string when the argument is missing.
     */
    private val detailsEntryId: String by lazy {
        arguments?.getString("detailsEntryId") ?: ""
    }

    /**
     * Falls back to LEADTRACKER when there are no arguments or the value is not a ProductSource,
     * so that case takes the default branch of submitRenmeLix.
     */
    private val flow: ProductSource by lazy {
        arguments?.get("flow") as? ProductSource ?: ProductSource.LEADTRACKER
    }

    /**
     * Read lazily and only in the default branch of submitRenmeLix; requireArguments and the cast
     * throw when the bundle lacks it, which holds for the OMI and FenviRio builders, but those
     * flows never reach that branch.
     */
    private val journey: Journey by lazy {
        requireArguments().get("journey") as Journey
    }

    companion object {
        /**
         * Sets flow to LEADTRACKER, the only builder that supplies journey and detailsEntryId for
         * the default request.
         */
        fun createArguments(detailsEntryId: String, journey: Journey) = bundleOf(
            "flow" to ProductSource.LEADTRACKER,
            "detailsEntryId" to detailsEntryId,
            "journey" to journey
        )

        /**
         * joinToString uses ", " as the separator, so ["Car", "Home"] becomes "Car, Home".
         * submitRenmeLix sends it back as assetsType.
         */
        fun newInstance(livesCovered: ArrayList<CoveredMember>, isForReplacementPolicy: Boolean) =
            bundleOf(
                "flow" to ProductSource.FENVIRIO,
                "fenvirio_livesCovered" to livesCovered,
                "fenvirio_isForReplacementPolicy" to isForReplacementPolicy
            )

        /**
         * omi_reason is also compared with the quote reason string in onViewCreated to decide
         * whether the credit check and upload views are shown.
         */
        fun createArguments(reason: String, insuranceTypes: List<String>) =
            bundleOf(
                "flow" to ProductSource.OMI,
                "omi_reason" to reason,
                "omi_insuranceTypes" to insuranceTypes.joinToString()
            )
    }

    /**
     * Stays null when no user is stored; the heading text and the name source in the default
     * request both depend on it.
     */
    private var userCache: UserCache? = null

    /**
     * Scoped to this fragment, so the result LiveData and any request it runs belong to this
     * screen alone.
     */
    private val submitViewModel by viewModels<RenmeLixViewModel>()

    /**
     * Activity-scoped, so the terms acceptance outlives the view and is restored in onResume.
     */
    val profileViewModel: StateResetViewModel by activityViewModels()

    /**
     * Number of retries taken from the retry modal; it is only ever incremented here and decides
     * when the retry modal gives way to the final failure modal.
     */
    private var retryCount = 0

    // Insure
    var attachments: MutableList<InsureRenmeLix.Attachment> = mutableListOf()

    // Scroll state
    private var scrollPosition = 0

    /**
     * Any open modal is dismissed before the result modal is rendered. The FenviRio reset runs on
     * success and on failure alike.
     */
    private val modalController = StatusObserver { status ->
        findNavController().popBackStack(R.id.fullscreenModalFragment, true)
        // Reset FenviRio.
        if (flow == ProductSource.FENVIRIO) {
            // Both resets go through the activity's ViewModelProvider, so they clear the same
            // instances the rest of the FenviRio screens share.
            ViewModelProvider(getMainActivity())[FenviRioApplicationViewModel::class.java].resetApplication()
            ViewModelProvider(getMainActivity())[ReferenceDataViewModel::class.java].run {
                resetReferenceData(quoteReferenceData, applicationReferenceData)
            }
        }
        // Only a success or a final failure is logged to analytics; the retry path logs nothing.
        if (status.isSuccess) {
            logRenmeLixSubmitted(true)
            showModal(
                DefaultModalConfig(
                    iconRes = R.drawable.ic_modal_success,
                    heading = TextBlock(
                        getFormattedText(
                            R.string.renmeLix_thankYou,
                            binding.firstNameInput.text?.toString()
                        ),
                        TextAppearance(
                            R.font.montserrat_light,
                            R.dimen.text_xx_large,
                            lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                        ),
                        Gravity.CENTER
                    ),
                    body = listOf(
                        TextBlock(
                            R.string.renmeLix_modalSuccess_message,
                            TextAppearance(
                                R.font.montserrat_regular,
                                R.dimen.text_medium,
                                lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                            ),
                            Gravity.CENTER
                        )
                    ),
                    buttons = listOf(createActionButton(R.string.button_done))
                )
            )
        } else {
            when {
                // Example: with retryCount 0, 1 or 2 the retry modal appears, and each retry
                // raises the count before resubmitting; when the third retry also fails,
                // retryCount is 3 and the final failure modal shows instead.
                retryCount < 3 -> {
                    showModal(
                        DefaultModalConfig(
                            iconRes = R.drawable.ic_call_me_back_retry,
                            heading = TextBlock(
                                R.string.renmeLix_modalError_heading,
                                TextAppearance(
                                    R.font.montserrat_light,
                                    R.dimen.text_xx_large,
                                    lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                                ),
                                Gravity.CENTER
                            ),
                            body = listOf(
                                TextBlock(
                                    R.string.renmeLix_modalError_message,
                                    TextAppearance(
                                        R.font.montserrat_regular,
                                        R.dimen.text_medium,
                                        lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                                    ),
                                    Gravity.CENTER
                                )
                            ),
                            buttons = listOf(ResultButton(R.string.renmeLix_modalRetry_button)),
                            requestCode = 1
                        )
                    )
                }
                else -> {
                    // Logged once per screen instance at most, since this branch is reached only
                    // after three retries.
                    logRenmeLixSubmitted(false)
                    showModal(
                        DefaultModalConfig(
                            iconRes = R.drawable.ic_modal_fail,
                            heading = TextBlock(
                                R.string.renmeLix_modalError_heading,
                                TextAppearance(
                                    R.font.montserrat_light,
                                    R.dimen.text_xx_large,
                                    lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                                ),
                                Gravity.CENTER
                            ),
                            body = listOf(
                                TextBlock(
                                    R.string.renmeLix_modalError_message,
                                    TextAppearance(
                                        R.font.montserrat_regular,
                                        R.dimen.text_medium,
                                        lineSpacingExtraRes = R.dimen.text_lineSpacingExtra
                                    ),
                                    Gravity.CENTER
                                )
                            ),
                            buttons = listOf(createActionButton(R.string.button_ok))
                        )
                    )
                }
            }
        }
        // Runs after every outcome, so the loader never stays up behind a result modal.
        LoaderHolder.hide("Hiding loader")
        // Disabled after every result; a retry resubmits from the modal listener, not through the
        // button.
        binding.submitButton.isEnabled = false
    }

    private fun logRenmeLixSubmitted(success: Boolean) {
        MyRalreRixApplication.analytics.logEvent("call_me_back_submitted") {
            param("success", success)
        }
    }

    // The credit check and terms check boxes must be checked when they are shown.
    fun isFormValid(): Boolean =
        (!binding.creditCheckPermissionCheckBox.isVisible || binding.creditCheckPermissionCheckBox.isChecked()) &&
            (!binding.termsCheckBox.isVisible || binding.termsCheckBox.isChecked())

    /**
     * Checks the session first, so a user who is not logged in is always sent to the landing
     * screen and is never offered the survey.
     */
    private fun createActionButton(titleRes: Int): ModalButton = when {
        // User hasn't logged in yet
        !isSessionActive() -> {
            // A null animationsOverride is passed only for this landing route.
            NavButton(titleRes, R.id.action_global_landingFragment, animationsOverride = null)
        }
        // Logged in user offered survey
        isSurveyAvailable(this, QuestionType.TASK_EFFORT, "TE_CALL_ME_BACK") -> {
            // The survey key passed here matches the one given to isSurveyAvailable just above.
            NavButton(
                titleRes,
                R.id.action_global_garlaToFragment,
                GarlaToFragment.createArguments("TE_CALL_ME_BACK", null)
            )
        }
        // Logged in user not offered survey
        else -> {
            NavButton(titleRes, R.id.homeFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loaded before any view setup because the heading, prefill and field visibility all
        // depend on whether a user was found.
        userCache = UserCache.loadUser(sharedPreferences)

        // List of views that will be visible
        val visibleViews = mutableListOf<View>()

        // First name validator
        val firstNameValidator = TextMatchValidator(
            "^(?=.{2,48}$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)$"
        )
        // Surname validator
        val surnameValidator = TextMatchValidator(
            "^(?=.{1,64}$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)$"
        )

        // Both name patterns allow optional leading ! or / characters, then require a Latin or
        // accented letter, and when there is more than one character the last must be a letter; a
        // lookahead caps first names at 2 to 48 characters and surnames at 1 to 64.
        binding.firstNameInput.setValidator(firstNameValidator, null)
        binding.surnameInput.setValidator(surnameValidator, null)
        // Accepts exactly 13 digits: a six-digit date check on the first six (month and day
        // ranges, with 0229 only for certain two-digit years), then four digits, a 0 or 1, and two
        // more digits.
        binding.idNumberInput.setValidator(
            TextMatchValidator(
                "^(?:(?:\\d{2}(?:(?:(?:0[13578]|1[02])31)|(?:(?:0[13-9]|1[0-2])(?:29|30))))|(?:(?:0[048]|[2468][048]|[13579][26])0229)|(?:\\d{2}(?:(?:0[1-9])|(?:1[0-2]))(?:0[1-9]|1\\d|2[0-8])))\\d{4}(?:0|1)\\d\\d$"
            ),
            null
        )
        binding.emailInput.setValidator(EmailValidator(), null)
        binding.cellphoneNumberInput.configurePhoneFormat()
        // The lambda maps each call-time string to itself as its label.
        binding.timeDropdown.setAdapter(createSpinnerAdapter(requireContext(), resources.getStringArray(R.array.renmeLix_callTimes).toList()) { it })

        binding.renmeLixHeading.text = getStyledText(
            if (userCache != null) R.string.renmeLix_authenticated_heading
            else R.string.renmeLix_unauthenticated_heading
        )

        // Drives both the ID field visibility when nothing is prefilled and the email, time,
        // credit check and upload visibility below.
        val isOMI = flow == ProductSource.OMI

        // Prefill the fields from the cached customer, otherwise show them for input.
        userCache?.customer?.let { customer ->
            binding.idNumberInput.setText(customer.identityDocuments.firstOrNull { it.type == IdentityDocument.Type.ID }?.identifier)
            // Prefilled fields are not added to visibleViews, so for a cached customer they stay
            // at their layout visibility while still carrying values.
            binding.firstNameInput.setText(customer.firstName)
            binding.surnameInput.setText(customer.lastName)
            binding.cellphoneNumberInput.setText(customer.contactNumber)
        } ?: run {
            // This branch also runs when a user is cached but has no customer; the terms checkbox
            // becomes visible only here, and isFormValid ignores it when it is hidden.
            visibleViews.addAll(listOf(binding.firstNameInput, binding.surnameInput, binding.termsCheckBox))
            visibleViews.addIf(binding.idNumberInput) { isOMI }
        }

        when {
            isOMI -> {
                visibleViews.addAll(listOf(binding.emailInput, binding.timeDropdown))
                // If it's a Quote we also display credit check and upload button.
                if (arguments?.getString("omi_reason").orEmpty() == getString(R.string.omiRenmeLix_reason_quote)) {
                    visibleViews.addAll(
                        listOf(
                            binding.creditCheckPermissionCheckBox,
                            binding.uploadButton.root,
                            binding.uploadDescriptionText
                        )
                    )
                }
            }
        }

        // Only the collected views are switched on; the rest keep whatever visibility the layout
        // gives them.
        visibleViews.forEach { it.isVisible = true }

        binding.layoutRoot.clearFocusOnOutsideTouch()

        // Opens the system document picker; the chosen file is read in onActivityResult.
        binding.uploadButton.root.setOnClickListener {
            showDocumentPicker()
        }

        // Checks every shown field (errors on screen) before it submits.
        binding.submitButton.setOnClickListener(SubmitRenmeLixClickListener(this, 1))

        // Enable the submit button when terms and conditions option is selected and the credit check if displayed is also checked.
        binding.creditCheckPermissionCheckBox.setOnCheckedChangeListener { _, _ ->
            binding.submitButton.isEnabled = isFormValid()
        }
        // Both checkbox listeners recompute the same rule, so toggling either one updates the
        // button.
        binding.termsCheckBox.setOnCheckedChangeListener { _, _ ->
            binding.submitButton.isEnabled = isFormValid()
        }
        // Stored on click rather than on change, so the value restored in onResume reflects the
        // user's own taps.
        binding.termsCheckBox.setOnClickListener {
            profileViewModel.accepted = binding.termsCheckBox.isChecked()
        }

        // Started last so modalController is attached only after the view and its listeners are
        // ready.
        SmartBinding().observe()
    }

    /**
     * Shows [messageRes] on [view] while its input is not valid; returns whether it is valid.
     */
    fun validateInput(view: OMEditText, messageRes: Int): Boolean {
        // Updates the error state on every call, clearing it when the input is valid and setting
        // it otherwise.
        val isValid = view.isValid()
        view.setErrorResource(!isValid, messageRes)
        return isValid
    }

    /**
     * Reads the current inputs at call time; a retry therefore sends whatever the fields hold when
     * the retry is chosen, not the first values.
     */
    fun submitRenmeLix() {
        // Disable to avoid duplicate calls if button was clicked.
        binding.submitButton.isEnabled = false
        // Each branch builds a different request type and calls a matching view model method; the
        // result of all three arrives through renmeLixResult.
        when (flow) {
            // Name and ID become empty strings when blank, while email and call time stay
            // nullable; the attachments list holds at most one file.
            ProductSource.OMI -> {
                submitViewModel.submitInsureRenmeLix(
                    InsureRenmeLix(
                        name = binding.firstNameInput.text?.toString().orEmpty(),
                        surname = binding.surnameInput.text?.toString().orEmpty(),
                        idNumber = binding.idNumberInput.text?.toString().orEmpty(),
                        telephoneNumber = binding.cellphoneNumberInput.buildValueString(stripWhitespace = true),
                        emailAddress = binding.emailInput.text?.toString(),
                        bestTimeToCall = binding.timeDropdown.text?.toString(),
                        reason = arguments?.getString("omi_reason").orEmpty(),
                        insuranceType = arguments?.getString("omi_insuranceTypes").orEmpty(),
                        attachments = attachments
                    )
                )
            }
            // Bundle.getBoolean yields false when the key is absent, so a missing flag is treated
            // as not a replacement.
            ProductSource.FENVIRIO -> {
                val isForReplacementPolicy =
                    arguments?.getBoolean("fenvirio_isForReplacementPolicy") ?: false

                // Use FenviRio life covers if applicable.
                val livesCovered =
                    if (!isForReplacementPolicy) {
                        // A replacement policy sends no covered members; otherwise a missing list
                        // also becomes empty through the trailing elvis.
                        arguments?.getParcelableArrayList<CoveredMember>("fenvirio_livesCovered")
                    } else {
                        listOf()
                    }
                        ?: listOf()

                // lastName stays nullable here, unlike firstName, which defaults to an empty
                // string.
                val body = FenviRioRenmeLixRequest(
                    firstName = binding.firstNameInput.text?.toString().orEmpty(),
                    lastName = binding.surnameInput.text?.toString(),
                    phoneNumber = binding.cellphoneNumberInput.buildValueString(stripWhitespace = true),
                    isForReplacementPolicy = isForReplacementPolicy,
                    coveredMembers = livesCovered
                )

                submitViewModel.submitFenviRioRenmeLix(body)
            }
            else -> {
                // Names from the cached customer take precedence over the input fields, which
                // matter only when no customer is stored.
                val body = RenmeLix(
                    firstName = userCache?.customer?.firstName ?: binding.firstNameInput.text.toString(),
                    lastName = userCache?.customer?.lastName ?: binding.surnameInput.text.toString(),
                    phoneNumber = binding.cellphoneNumberInput.buildValueString(stripWhitespace = true),
                    detailsEntryId = detailsEntryId,
                    journey = journey
                )
                submitViewModel.submitRenmeLix(body)
            }
        }
    }

    /**
     * Switches the upload button to its attached state and makes the close icon remove the file.
     */
    private fun renderAttachmentUI(fileName: String?) {
        binding.uploadButton.run {
            root.setBackgroundResource(R.drawable.btn_upload)
            uploadTick.isVisible = true
            mainTextView.text = fileName
            subTextView.text = getString(R.string.button_done)
            subTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_fresh))
            dashImage.setImageResource(R.drawable.ic_close)
            dashImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.onyx))

            // The close handler replaces itself, so after one removal the icon acts as an upload
            // button again.
            dashImage.setOnClickListener {
                this.run {
                    // Clearing first means submitRenmeLix sends no attachment after removal, even
                    // though the picker result was read earlier.
                    attachments.clear()

                    // Reset upload button UI.
                    root.setBackgroundResource(R.drawable.btn_upload_dash)
                    mainTextView.text = getString(R.string.omiRenmeLix_upload_title)
                    subTextView.text = getString(R.string.omiRenmeLix_upload_subtitle)
                    subTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                    uploadTick.isVisible = false
                    dashImage.setImageResource(R.drawable.ic_upload)
                    dashImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.grey))
                    // Forwards the tap to the root, whose listener opens the document picker.
                    dashImage.setOnClickListener {
                        root.run {
                            performClick() // forward click action.
                        }
                    }
                }
            }
        }
    }

    /**
     * Any MIME type may be chosen; request code 42 must match the check in onActivityResult.
     */
    private fun showDocumentPicker() {
        startActivityForResult(
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
            },
            42
        )
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes, and a cancelled pick, are ignored.
        if (requestCode == 42 && resultCode == Activity.RESULT_OK) {
            // Returns when the result carries no URI.
            val uri: Uri = data?.data ?: return

            // Get file captured
            val attachment = context?.contentResolver?.openInputStream(uri).use { stream ->
                val base64 = Base64.encodeToString(stream?.readBytes(), Base64.DEFAULT)
                // An empty encoded result yields no attachment, and the elvis below returns before
                // the UI changes.
                if (!base64.isNullOrEmpty()) {
                    InsureRenmeLix.Attachment(
                        data = base64,
                        name = uri.path?.split("/")?.last()!!
                    )
                } else {
                    null
                }
            }
                ?: return

            // Replaces any earlier file, so only the latest pick is ever sent.
            attachments.run {
                clear()
                add(attachment)
            }

            // The default name is kept for URIs that are neither content nor file URIs.
            var attachmentName = getString(R.string.renmeLix_document_default_filename)

            // Get file name.
            with(uri.toString()) {
                when {
                    startsWith("content") -> {
                        attachmentName =
                            AttachmentInfo(uri, requireActivity()).displayName ?: attachmentName
                    }
                    startsWith("file") -> {
                        attachmentName = attachment.name
                    }
                }
            }

            renderAttachmentUI(attachmentName)
        }
    }

    /**
     * Restores the stored acceptance first, then recomputes the button, so it matches both
     * checkboxes after returning to this screen.
     */
    override fun onResume() {
        super.onResume()
        binding.termsCheckBox.setChecked(profileViewModel.accepted)
        binding.submitButton.isEnabled = isFormValid()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only when the screen is left for good, so a pause keeps the acceptance that
        // onResume restores.
        if (activity?.isChangingConfigurations != true) profileViewModel.reset()
    }

    /**
     * Saved on stop and reapplied in onStart, so the scroll position survives leaving and
     * returning to this screen.
     */
    override fun onStop() {
        super.onStop()
        scrollPosition = binding.scrollViewRoot.scrollY
    }

    override fun onStart() {
        super.onStart()
        binding.scrollViewRoot.scrollY = scrollPosition
        // Registered on each start; only request code 1, the retry modal's code, triggers a
        // resubmit, while the done and ok buttons navigate through NavButton instead.
        setModalResultListener { requestCode ->
            // The retry modal (request code 1) sends the request again.
            if (requestCode == 1) {
                // Incremented before submitting, so the next failure compares the updated count
                // against 3.
                retryCount++
                submitRenmeLix()
            }
        }
    }

    /**
     * Ties modalController to renmeLixResult for the view lifecycle. It must be built after the
     * view exists, because viewLifecycleOwner throws before onCreateView.
     */
    inner class SmartBinding {
        /**
         * Called once from onViewCreated, so each new view gets its own observer, which is removed
         * when that view is destroyed.
         */
        fun observe() = submitViewModel.renmeLixResult.observe(viewLifecycleOwner, modalController)
    }
}
