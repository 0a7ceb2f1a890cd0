package com.ralrerix.myoldmutual.registration.fragments

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import app.animation.ThemedFragment
import bundles.toBundle
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRegistrationCredentialsBinding
import com.ralrerix.myoldmutual.registration.model.CredentialsStatus
import app.feedback.FeedbackHost
import app.feedback.ScreenTrackable
import fragmentext.getRichText
import fragmentext.navController
import fragmentext.navigateToLanding
import fragmentext.navigateWithDefaultOptions
import fragmentext.productsViewModel
import loading.LoaderHolder
import app.sort.RegistrationViewModel
import app.result.ResourceObserver
import viewmodel.termsandconditions.StateResetViewModel
import validators.PasswordValidator
import app.validation2.TextMatchValidator
import viewext.makeFocusable

class CredentialsInputFragment :
    ThemedFragment(R.layout.fragment_registration_credentials, R.style.AppTheme_Dark),
    ScreenTrackable,
    FeedbackHost {

    override var bannerView: BannerView? = null

    private val bindingDelegate = viewBinding<FragmentRegistrationCredentialsBinding>()
    private val binding: FragmentRegistrationCredentialsBinding by bindingDelegate

    override val screenName = "registration_credentials_input"

    private val viewModel by activityViewModels<RegistrationViewModel>()
    private val userAccountViewModel by activityViewModels<StateResetViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen()
        productsViewModel.setVisible(true)
        productsViewModel.setTitle(null)
        productsViewModel.setNavigationEnabled(true, true)
        productsViewModel.onNavigationClick = { navController.navigateToLanding() }

        // Requires at least six letters, digits or underscores at the start of the username.
        binding.usernameInput.setValidator(
            validator = TextMatchValidator(expectedText = "^\\w{6,}"),
            value = null
        )
        // Throws if the earlier registration step has not stored a first and last name.
        binding.passwordInput.setValidator(
            validator = PasswordValidator(
                usernameField = binding.usernameInput.editText,
                firstName = viewModel.personalDetails?.firstName!!,
                lastName = viewModel.personalDetails?.lastName!!
            ),
            value = null
        )
        // Compared against the password field's live text, not a copied value.
        binding.passwordConfirmationInput.setValidator(
            validator = TextMatchValidator(binding.passwordInput.editText),
            value = null
        )
        // The cast holds only because the password validator is set just above; keep that order.
        binding.passwordRulesContainer.bind(
            lifecycleOwner = viewLifecycleOwner,
            validator = binding.passwordInput.validator as PasswordValidator
        )

        // The view model is activity-scoped, so a status left from an earlier submission is
        // cleared before the observer attaches and could receive it.
        viewModel.clearCredentials()
        viewModel.credentialsStatus.observe(viewLifecycleOwner, statusObserver)

        binding.heading.text = getRichText(R.string.registrationCredentials_heading)

        binding.layoutRoot.makeFocusable()
        binding.submitButton.setOnClickListener(::onSubmitButtonClick)
        binding.tsAndCsCheckbox.setOnCheckedChangeListener(::onCheckedChanged)
        binding.permissionText.setOnClickListener(::onPermissionClick)
    }

    override fun onPause() {
        super.onPause()
        binding.layoutRoot.makeFocusable()
        userAccountViewModel.reset()
        detachBanner()
        // Hides the loader so it does not outlive the screen when pausing mid-request.
        LoaderHolder.loader.hide()
    }


    override fun onResume() {
        super.onResume()
        // Restores the checkbox from the shared view model, which onCheckedChanged keeps updated.
        // Setting it here also fires that listener.
        binding.tsAndCsCheckbox.isChecked = userAccountViewModel.accepted
    }

    private val statusObserver = ResourceObserver<CredentialsStatus> { model ->
        if (model.isSuccessful()) {
            showServiceUnavailable().dismissBanner()
        } else {
            val status = model.requireValue()
            // A valid status without an OTP response means the OTP could not be sent.
            if (status.isValid) {
                if (status.otpResponse == null) {
                    showErrorWithTextRes(R.string.bannerError_otpFailed).dismissBanner()
                } else {
                    navController.navigateWithDefaultOptions(
                        R.id.registrationOtpInputFragment,
                        toBundle("termsAndConditionsVersion" to userAccountViewModel.version)
                    )
                }
            } else {
                // Username and password errors are checked separately, so both can show at once.
                if (status.usernameState == CredentialsStatus.UsernameState.ALREADY_EXISTS)
                    binding.usernameInput.setError(R.string.error_usernameTaken)
                else if (status.usernameState == CredentialsStatus.UsernameState.INVALID)
                    binding.usernameInput.setError(R.string.error_invalidUsername)

                if (status.passwordState == CredentialsStatus.PasswordState.INVALID)
                    binding.passwordInput.setError(R.string.error_invalidPassword)
            }
        }
        // Runs for every status, pairing with the loader shown on submit.
        LoaderHolder.loader.hide()
    }

    private fun onSubmitButtonClick(view: View) {
        // Clears any previous status so the observer reacts only to this submission.
        viewModel.clearCredentials()
        // Nothing is sent until the terms are accepted. The loader appears only when a request is
        // actually made.
        if (binding.tsAndCsCheckbox.isChecked) {
            LoaderHolder.loader.showWithMessage(R.string.loaderMessage_validating)
            viewModel.submitCredentials(binding.usernameInput.value, binding.passwordInput.value)
        } else {
            showErrorWithTextRes(R.string.bannerError_termsAndConditionsRequired).dismissBanner()
        }
    }

    private fun onPermissionClick(view: View) {
        showDocumentUsagePermissionDialogFragment()
    }

    private fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        userAccountViewModel.accepted = isChecked
    }
}
