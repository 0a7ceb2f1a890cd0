/*
 * Last step of a forgot-password flow: the screen takes a new password and its confirmation and
 * submits it through RegistrationViewModel. It gives BaseUpdatePasswordFragment its inputs, rule
 * list and button container. focusInput validates the passwords, shows the loader and calls
 * changePassword. changePasswordObserver, registered in onViewCreated, handles the response. On
 * success it ends the session, queues a success banner and navigates to login. On failure it picks
 * a retry or service-unavailable banner, and either branch ends by hiding the loader.
 */
package com.ralrerix.myoldmutual.registration.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import kotlin.reflect.full.staticFunctions
import app.config.AppConfig
import app.fragment.ext.getMainActivity
import app.fragment.ext.getNavController
import app.fragment.ext.getStyledText as getTextResource
import app.fragment.ext.navigateToDestination
import loading.LoaderHolder
import app.registration.BaseUpdatePasswordFragment
import app.result.ResourceObserver
import app.sort.RegistrationViewModel
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.core.authentication.model.ChangePasswordResponse
import com.ralrerix.core.authentication.model.ChangePasswordResponse.Reason
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRegistrationUpdatePasswordBinding
import com.ralrerix.myoldmutual.registration.views.PasswordRuleListView
import kotlin.reflect.KFunction
import app.feedback.showBanner
import app.feedback.showRetryBanner
import app.feedback.showServiceUnavailable

class PreloginUpdatePasswordFragment :
    BaseUpdatePasswordFragment(R.layout.fragment_registration_update_password, R.style.AppTheme_Dark) {

    // The binding class is bound through its generated static "bind" function.
    private val bindingDelegate: FragmentViewBindingDelegate<FragmentRegistrationUpdatePasswordBinding> =
        FragmentViewBindingDelegate(
            FragmentRegistrationUpdatePasswordBinding::class.staticFunctions
                .firstOrNull { it.name == "bind" } as? KFunction<FragmentRegistrationUpdatePasswordBinding>
                ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
        )

    val binding: FragmentRegistrationUpdatePasswordBinding by bindingDelegate

    val viewModel: RegistrationViewModel by viewModels()

    /**
     * Returns the "firstName" argument, which TemporaryPasswordFragment fills from the customer's
     * first name; the !! throws if the key is missing or holds null.
     */
    override fun getMobileNumber(): String =
        requireArguments().getString("firstName")!!

    /**
     * Returns the "surname" argument, filled from the customer's last name; throws the same way
     * when it is absent or null.
     */
    override fun getEmailAddress(): String =
        requireArguments().getString("surname")!!

    /**
     * Returns the username that TemporaryPasswordFragment trims before passing it in.
     */
    override fun getUsername(): String =
        requireArguments().getString("username")!!

    override fun getPasswordInput(): OMEditText = binding.passwordInput

    override fun getConfirmPasswordInput(): OMEditText = binding.passwordConfirmationInput

    override fun getRuleListView(): PasswordRuleListView = binding.passwordRulesContainer

    override fun getButtonContainer(): ViewGroup = binding.layoutRoot

    /**
     * Runs the base behaviour, then submits only when validatePasswords passes. The loader shown
     * here is hidden by changePasswordObserver once a response arrives. Both retry banners call
     * this again, so a retry resubmits the current input.
     */
    override fun focusInput() {
        super.focusInput()

        if (validatePasswords()) {
            LoaderHolder.loader.show()
            viewModel.changePassword(binding.passwordInput.text.toString())
        }
    }

    override fun bindUpdateButtonState() {
        binding.heading.text = getTextResource(R.string.updatePassword_heading)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.resetRegistration()
        // Observed with viewLifecycleOwner, so the observer goes away with the view.
        viewModel.changePasswordResponse.observe(viewLifecycleOwner, changePasswordObserver)
    }

    private val changePasswordObserver = ResourceObserver<ChangePasswordResponse> { model ->
        if (model.status.isSuccess) {
            MyRalreRixApplication.analytics.logEvent(
                "change_password_success",
                bundleOf("method" to "forgot_password")
            )

            hideBanner()
            // The session is ended before navigating, so the login screen is reached without an
            // active session.
            AppConfig.instance.endSession(false, false)
            // Queued on the main activity rather than shown on this fragment, as the fragment is
            // left right after.
            getMainActivity().queueBanner(getMainActivity().buildBanner(
                BannerView.BannerType.SUCCESS,
                R.string.updatePassword_success_message,
                BannerView.Longevity.SHORT
            ))
            getNavController().navigateToDestination(
                R.id.action_preloginUpdatePasswordFragment_to_loginFragment
            )
        } else {
            // A null response value falls to the else branch, as does any reason other than the
            // two listed, and shows service unavailable.
            when (model.value?.reason) {
                Reason.PASSWORD_INVALID -> showRetryBanner(this, R.string.bannerError_passwordInvalid) { focusInput() }
                Reason.UNKNOWN -> showRetryBanner(this, R.string.bannerError_unknown) { focusInput() }

                else -> showServiceUnavailable(this)
            }

            MyRalreRixApplication.analytics.logEvent(
                "change_password_error",
                bundleOf("method" to "forgot_password")
            )

            showBanner()
        }

        // Runs on success and failure alike, balancing the show in focusInput.
        LoaderHolder.loader.hide()
    }
}
