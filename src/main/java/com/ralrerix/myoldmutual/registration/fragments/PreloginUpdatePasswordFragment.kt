package com.ralrerix.myoldmutual.registration.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.budgeting.actions.ServiceIterators
import app.config.AppConfig
import app.fragment.ext.getMainActivity
import app.fragment.ext.getNavController
import app.fragment.ext.getTextResource
import app.fragment.ext.navigateToDestination
import app.loader.LoaderHolder
import app.registration.BaseUpdatePasswordFragment
import app.result.ResourceObserver
import app.sort.RegistrationViewModel
import app.ui2.showBanner
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.core.authentication.model.ChangePasswordResponse
import com.ralrerix.core.authentication.model.ChangePasswordResponse.ChangePasswordResult
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRegistrationUpdatePasswordBinding
import com.ralrerix.myoldmutual.registration.views.PasswordRuleListView
import kotlin.reflect.KFunction

/**
 * Password update step reached after a temporary-password sign-in; success leads back to login.
 * Construction throws NoSuchMethodException if the binding class has no function named "bind".
 */
class PreloginUpdatePasswordFragment :
    BaseUpdatePasswordFragment(R.layout.fragment_registration_update_password, R.style.AppTheme_Dark) {

    // The binding class is bound through its generated static "bind" function.
    private val bindingDelegate: FragmentViewBindingDelegate<FragmentRegistrationUpdatePasswordBinding> =
        FragmentViewBindingDelegate(
            ServiceIterators.functionsOf(FragmentRegistrationUpdatePasswordBinding::class.java).asSequence()
                .firstOrNull { (it as KFunction<*>).name == "bind" } as? KFunction<*>
                ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
        )

    val binding: FragmentRegistrationUpdatePasswordBinding by bindingDelegate

    val viewModel: RegistrationViewModel by viewModels()

    /**
     * Throws if the argument is absent or null, so the navigating screen must always supply these
     * keys.
     */
    override val mobileNumber: String
        get() = requireArguments().getString("firstName")!!

    override val emailAddress: String
        get() = requireArguments().getString("surname")!!

    override val username: String
        get() = requireArguments().getString("username")!!

    override val passwordInput: OMEditText
        get() = binding.passwordInput

    override val confirmPasswordInput: OMEditText
        get() = binding.passwordConfirmationInput

    override val ruleListView: PasswordRuleListView
        get() = binding.passwordRulesContainer

    override val buttonContainer: ViewGroup
        get() = binding.layoutRoot

    override fun focusInput() {
        super.focusInput()

        // The request is sent only when both fields pass validation; changePasswordObserver hides
        // the loader shown here on either outcome.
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

        // Reset before observing, so a response left from an earlier attempt is not delivered as
        // soon as the observer attaches.
        viewModel.resetRegistration()
        viewModel.changePasswordResponse.observe(viewLifecycleOwner, changePasswordObserver)
    }

    private val changePasswordObserver = ResourceObserver<ChangePasswordResponse> { model ->
        if (model.status.isSuccess) {
            MyRalreRixApplication.globals.firebaseAnalytics().logEvent(
                "change_password_success",
                bundleOf("method" to "forgot_password")
            )

            dialogs.dismiss()
            // Keeps stored config but marks the session unauthenticated, in line with the move to
            // the login screen below.
            AppConfig.instance.update(false, false)
            getMainActivity().showBanner(
                BannerView.BannerType.SUCCESS,
                R.string.updatePassword_success_message,
                BannerView.Longevity.SHORT
            )
            getNavController().navigateToDestination(
                R.id.action_preloginUpdatePasswordFragment_to_loginFragment
            )
        } else {
            // A previously used password gets its own message; a null value or any other result
            // shows the service-unavailable screen.
            when (model.value?.result) {
                ChangePasswordResult.USED_PREVIOUSLY -> showRetryBanner(R.string.bannerError_passwordInvalid)
                ChangePasswordResult.FAILED -> showRetryBanner(R.string.bannerError_unknown)

                else -> showServiceUnavailable(this)
            }

            MyRalreRixApplication.globals.firebaseAnalytics().logEvent(
                "change_password_error",
                bundleOf("method" to "forgot_password")
            )

            dismissBanner()
        }

        // Runs after both branches, so the loader never stays up after a response.
        LoaderHolder.loader.hide()
    }
}
