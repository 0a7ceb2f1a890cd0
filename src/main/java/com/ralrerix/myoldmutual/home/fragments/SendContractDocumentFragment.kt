/*
 * Shows the contract document held in the activity-shared journey view model and lets the customer
 * email it to an address that starts out as the customer's stored email. The send button checks
 * the address, disables itself and asks SendContractDocumentViewModel to send. The result comes
 * back through sendResult to sendStatusObserver, which logs an analytics event and then shows a
 * success, retry or final-failure modal. Retries resend with the current field values and count
 * against retryCount. The loader is hidden after each result.
 */
package com.ralrerix.myoldmutual.home.fragments

import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentContractDocumentSendBinding
import app.feedback.ModalFragment
import app.feedback.ScreenTrackable
import analytics.param
import app.fragment.ext.requireCustomerState
import app.fragment.ext.getProductsViewModel
import app.listeners.SimpleTextWatcher
import loading.LoaderHolder
import app.result.StatusObserver
import app.network.ApiResult
import app.validation2.EmailValidator
import home.viewmodel.ContractDocumentsJourneyViewModel
import home.viewmodel.SendContractDocumentViewModel
import app.interop.makeFocusable

class SendContractDocumentFragment : Fragment(R.layout.fragment_contract_document_send),
    ScreenTrackable {

    override val screenName = "contractDocuments_send"

    val binding: FragmentContractDocumentSendBinding by viewBinding()

    /**
     * Scoped to the activity, so it carries the chosen document and request from earlier screens
     * and is reset here after a successful send.
     */
    val contractDocumentViewModel: ContractDocumentsJourneyViewModel by activityViewModels()

    /**
     * The `!!` makes a document in the journey view model a precondition for this screen; it
     * throws if the document is null.
     */
    fun getContractDocument() = contractDocumentViewModel.document!!

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated has made layoutRoot focusable, so focus lands on the root each
        // time the screen resumes.
        binding.layoutRoot.requestFocus()
    }

    val sendStatusViewModel: SendContractDocumentViewModel by viewModels()
    /**
     * Counts retries pressed in the retry modal. It is reset only when the retry modal's secondary
     * button is pressed, not after a success.
     */
    var retryCount: Int = 0

    /**
     * The analytics event is logged for every result, successful or not, before a modal is chosen.
     */
    private val sendStatusObserver: StatusObserver =
        StatusObserver { status: ApiResult ->
            MyRalreRixApplication.firebaseAnalytics.logEvent("document_emailed") {
                param("success", status.isSuccess)
                param("doc_type", getContractDocument().name)
                param("scope", "insure")
            }

            when {
                // Any status that is not a failure counts as success here.
                !status.isFailure -> {
                    contractDocumentViewModel.reset()

                    val modalConfig = ModalFragment.Config.create(
                        modalStyling = ThemeMode.LIGHT,
                        parentStyling = ThemeMode.LIGHT
                    ).apply {
                        iconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_modal_success)
                        heading = getString(R.string.sendContractDocument_sendSuccess)

                        // The checkbox is read when the result arrives, not when the send was
                        // made, so toggling it while sending changes this line.
                        if (binding.saveEmailCheckBox.isChecked) {
                            secondaryGravity = Gravity.CENTER
                            setSecondaryContent(getString(R.string.sendContractDocument_email_updated))
                        }
                        primaryGravity = Gravity.CENTER
                        primaryButtonText = getString(R.string.button_done)
                        primaryButtonAction = {
                            findNavController().navigate(
                                SendContractDocumentFragmentDirections.actionHome()
                            )
                        }
                    }

                    ModalFragment.show(requireActivity(), childFragmentManager, modalConfig, R.id.layoutRoot)
                }
                // Example: the first failure arrives with retryCount 0 and shows this modal.
                // Retrying makes it 1, then 2, then 3, so a fourth failure in a row falls through
                // to the final modal.
                retryCount < 3 -> {
                    val modalConfig = ModalFragment.Config.create(
                        modalStyling = ThemeMode.LIGHT,
                        parentStyling = ThemeMode.LIGHT
                    ).apply {
                        iconDrawable =
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_call_me_back_retry)
                        heading = getString(R.string.rewards_failureModal_heading)
                        primaryGravity = Gravity.CENTER
                        setPrimaryContent(getString(R.string.sendContractDocument_secondaryContent))
                        primaryButtonText = getString(R.string.renmeLix_modalRetry_button)
                        // The email field and checkbox are read again here, so edits made since
                        // the first send are used. The EmailValidator check from the send button
                        // is not repeated.
                        primaryButtonAction = {
                            retryCount++
                            sendStatusViewModel.sendDocument(
                                binding.emailInput.text.toString(),
                                contractDocumentViewModel.request,
                                requireCustomerState().customer?.displayName.orEmpty(),
                                binding.saveEmailCheckBox.isChecked
                            )
                        }
                        secondaryButtonText = getString(R.string.button_done)
                        // Leaving for contract details resets the retry budget, so a later send
                        // starts again from zero retries.
                        secondaryButtonAction = {
                            findNavController().navigate(
                                SendContractDocumentFragmentDirections.navigateToContractDetails()
                            )
                            retryCount = 0
                        }
                    }
                    ModalFragment.show(requireActivity(), childFragmentManager, modalConfig, R.id.layoutRoot)
                }

                else -> {
                    val modalConfig = ModalFragment.Config.create(
                        modalStyling = ThemeMode.LIGHT,
                        parentStyling = ThemeMode.LIGHT
                    ).apply {
                        iconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_modal_fail)
                        heading = getString(R.string.rewards_failureModal_heading)
                        primaryGravity = Gravity.CENTER
                        setPrimaryContent(getString(R.string.sendContractDocument_secondaryContent))
                        primaryButtonText = getString(R.string.button_done)
                        primaryButtonAction = {
                            findNavController().navigate(
                                SendContractDocumentFragmentDirections.actionHome()
                            )
                        }
                        secondaryButtonText = getString(R.string.button_contactUs)
                        secondaryButtonAction = {
                            findNavController().navigate(
                                SendContractDocumentFragmentDirections.actionContactUs()
                            )
                        }
                    }
                    ModalFragment.show(requireActivity(), childFragmentManager, modalConfig, R.id.layoutRoot)
                }

            }
            // Runs after whichever of the three modals was shown.
            LoaderHolder.loader.hide()
        }

    private val emailTextWatcher = object : SimpleTextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // Keeps send enabled only while the field has non-blank text. The prefill at
            // onViewCreated happens before this watcher is added, so the prefilled text does not
            // run it.
            binding.sendButton.isEnabled = !binding.emailInput.text.isNullOrBlank()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen(this)

        getProductsViewModel().setToolbarVisible(true)
        // Toolbar navigation always returns to contract details.
        getProductsViewModel().setNavigationListener {
            findNavController().navigate(SendContractDocumentFragmentDirections.navigateToContractDetails())
        }

        // Bound to viewLifecycleOwner, so results stop reaching the observer once the view is
        // destroyed.
        sendStatusViewModel.sendResult.observe(viewLifecycleOwner, sendStatusObserver)

        binding.layoutRoot.makeFocusable()

        binding.documentPreview.documentPreviewIcon
            .setImageResource(getContractDocument().contentType.iconResId)
        // Builds the shown file name from the document name and its content type, e.g. name
        // "policy" with mimeType "pdf" gives "policy.pdf".
        binding.documentPreview.documentPreviewName.text =
            getContractDocument().let { "${it.name}.${it.contentType.mimeType}" }

        val customer = requireCustomerState()
            .customer

        // Prefills the customer's stored email address, which can be null when there is no
        // customer.
        binding.emailInput.setText(customer?.emailAddress)
        binding.emailInput.addTextWatcher(emailTextWatcher)
        binding.emailInput.setValidator(EmailValidator())

        binding.sendButton.setOnClickListener {
            // An address the EmailValidator refuses is marked and not sent.
            val validEmail = binding.emailInput.isValid()
            binding.emailInput.setErrorResource(!validEmail, R.string.sendContractDocument_email_invalid)
            if (!validEmail) return@setOnClickListener
            // Disabled to block a second send while one is in flight. Only the text watcher
            // enables it again, on the next edit of the email field.
            it.isEnabled = false
            // The display name falls back to an empty string when there is no customer or no name;
            // the last argument passes whether the save-email box is ticked.
            sendStatusViewModel.sendDocument(
                binding.emailInput.text.toString(),
                contractDocumentViewModel.request,
                requireCustomerState().customer?.displayName.orEmpty(),
                binding.saveEmailCheckBox.isChecked
            )
        }
    }

}
