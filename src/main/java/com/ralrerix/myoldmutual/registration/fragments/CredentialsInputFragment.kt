/*
 * Registration step that collects a username, password and confirmation, checks them locally, and
 * sends them through the activity-scoped RegistrationViewModel. Its credentialsStatus result
 * either opens the OTP input screen with the terms version or marks fields and banners with
 * errors. Terms acceptance lives in StateResetViewModel. The checkbox writes it, onResume reads it
 * back after the terms screen returns, and onDestroy resets it unless the activity is only
 * changing configuration. The loader shown on submit is hidden by the status observer or by
 * onPause.
 */
package com.ralrerix.myoldmutual.registration.fragments

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import app.animation.ThemedFragment
import androidx.core.os.bundleOf as toBundle
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRegistrationCredentialsBinding
import com.ralrerix.myoldmutual.registration.model.CredentialsStatus
import app.feedback.FeedbackHost
import app.feedback.ScreenTrackable
import app.fragment.ext.getStyledText as getRichText
import app.fragment.ext.mainActivity
import app.feedback.showBanner
import app.feedback.showErrorWithDuration
import app.fragment.ext.navController
import app.fragment.ext.navigateToLanding
import app.fragment.ext.navigateWithDefaultOptions
import app.fragment.ext.productsViewModel
import loading.LoaderHolder
import app.sort.RegistrationViewModel
import app.result.ResourceObserver
import viewmodel.termsandconditions.StateResetViewModel
import app.validation2.PasswordValidator
import app.validation2.TextMatchValidator
import app.interop.makeFocusable
import app.feedback.showServiceUnavailable

class CredentialsInputFragment :
    ThemedFragment(R.layout.fragment_registration_credentials, R.style.AppTheme_Dark),
    ScreenTrackable,
    FeedbackHost {

    override var banner: BannerView? = null

    private val bindingDelegate = viewBinding<FragmentRegistrationCredentialsBinding>()
    val binding: FragmentRegistrationCredentialsBinding by bindingDelegate

    override val screenName = "registration_credentials_input"

    private val viewModel by activityViewModels<RegistrationViewModel>()
    private val userAccountViewModel by activityViewModels<StateResetViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen(this)
        productsViewModel.setToolbarVisible(true)
        productsViewModel.setTitle(null)
        productsViewModel.updateMenuVisibility(false, false)
        productsViewModel.setNavigationListener { navController.navigateToLanding() }

        // The pattern anchors only the start: six or more word characters (letters, digits,
        // underscore), with nothing said about what follows.
        binding.usernameInput.setValidator(
            TextMatchValidator("^\\w{6,}"),
            null
        )
        // The double-bang calls throw if personalDetails or either name is null, so this screen
        // needs the personal details captured first.
        binding.passwordInput.setValidator(
            PasswordValidator(
                binding.usernameInput.editText,
                viewModel.personalDetails?.firstName!!,
                viewModel.personalDetails?.lastName!!
            ),
            null
        )
        // The confirmation must match the live text of the password field.
        binding.passwordConfirmationInput.setValidator(
            TextMatchValidator(binding.passwordInput.editText),
            null
        )
        // The cast holds because the password validator was set as a PasswordValidator just above.
        // The rules list then follows that validator for the view's lifetime.
        binding.passwordRulesContainer.bind(
            viewLifecycleOwner,
            binding.passwordInput.validator as PasswordValidator
        )

        viewModel.clearCredentials()
        // Observation is tied to the view lifecycle, so results stop arriving once the view is
        // destroyed.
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
        detachBanner()
        LoaderHolder.loader.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A rotation keeps the acceptance. Leaving for good clears it.
        if (activity?.isChangingConfigurations != true) {
            userAccountViewModel.reset()
        }
    }


    override fun onResume() {
        super.onResume()
        // Re-reads acceptance so a choice made on the terms screen shows on return. The
        // checked-change listener then writes the same value back.
        binding.tsAndCsCheckbox.isChecked = userAccountViewModel.accepted
    }

    /**
     * Order of outcomes: a failed request gives a service-unavailable banner. Valid credentials
     * without an OTP response give the OTP-failed banner. Valid credentials with one navigate on.
     * Invalid credentials mark the fields. The loader is hidden in every case.
     */
    private val statusObserver = ResourceObserver<CredentialsStatus> { model ->
        if (!model.isSuccessful()) {
            showServiceUnavailable(this).showBanner()
        } else {
            val status = model.requireValue()
            if (status.isValid) {
                if (status.otpResponse == null) {
                    showErrorWithDuration(this, R.string.bannerError_otpFailed, BannerView.Longevity.LONG).showBanner()
                } else {
                    navController.navigateWithDefaultOptions(
                        R.id.registrationOtpInputFragment,
                        toBundle("termsAndConditionsVersion" to userAccountViewModel.version)
                    )
                }
            } else {
                // Username and password errors are set independently, so both can show at once.
                // Username states other than these two set no error.
                if (status.usernameState == CredentialsStatus.UsernameState.ALREADY_EXISTS)
                    binding.usernameInput.setError(R.string.error_usernameTaken)
                else if (status.usernameState == CredentialsStatus.UsernameState.INVALID)
                    binding.usernameInput.setError(R.string.error_invalidUsername)

                if (status.passwordState == CredentialsStatus.PasswordState.INVALID)
                    binding.passwordInput.setError(R.string.error_invalidPassword)
            }
        }
        LoaderHolder.loader.hide()
    }

    private fun onSubmitButtonClick(view: View) {
        // Clears any earlier result before this attempt's local checks.
        viewModel.clearCredentials()
        // Nothing is sent while a field's own validator refuses it; each such field shows its message.
        with(binding) {
            usernameInput.setErrorResource(!usernameInput.isValid(), R.string.error_invalidUsername)
            passwordInput.setErrorResource(!passwordInput.isValid(), R.string.error_passwordBelowStandard)
            passwordConfirmationInput.setErrorResource(!passwordConfirmationInput.isValid(), R.string.error_passwordMismatch)
            if (usernameInput.hasError() || passwordInput.hasError() || passwordConfirmationInput.hasError()) return
        }
        // The terms checkbox is only consulted once all three fields pass.
        if (binding.tsAndCsCheckbox.isChecked) {
            LoaderHolder.show(getString(R.string.loaderMessage_validating))
            viewModel.submitCredentials(binding.usernameInput.buildValueString(), binding.passwordInput.buildValueString())
        } else {
            showErrorWithDuration(this, R.string.bannerError_termsAndConditionsRequired, BannerView.Longevity.LONG).showBanner()
        }
    }

    private fun onPermissionClick(view: View) {
        navController.navigateWithDefaultOptions(R.id.acceptUnauthorizedTermsAndConditionsFragment)
    }

    private fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Kept in the activity-scoped view model so it outlives this fragment's view and can be
        // restored in onResume.
        userAccountViewModel.accepted = isChecked
    }
}
