/*
 * Signs the user in with a username and a temporary password, then loads the customer and moves to
 * the update-password screen. The submit button goes through ClickDispatcher. authResult reaches
 * authenticationObserver, which on success starts getCustomer. customerObserver then navigates,
 * passing the username and the customer's names as arguments. A failure in either step goes
 * through showAuthError, which ends the session, shows a banner and hides the loader. The login
 * view model is shared with the activity, while the customer view model belongs to this fragment.
 */
package com.ralrerix.myoldmutual.registration.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.animation.ThemedFragment
import kotlin.reflect.full.staticFunctions
import app.config.AppConfig
import app.dialogs.ClickDispatcher
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.fragment.ext.getNavController
import app.fragment.ext.getStyledText as getTextResource
import app.fragment.ext.navigateWithDefaultOptions
import app.interop.makeFocusable
import loading.LoaderHolder
import app.login.LoginViewModel
import app.network.ApiResult
import app.result.ResourceObserver
import androidx.core.os.bundleOf
import app.validation2.LengthValidator
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.core.authentication.model.AuthenticationResponse
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.customer.model.Customer
import com.ralrerix.myoldmutual.databinding.FragmentRegistrationTemporaryPasswordBinding
import customer.viewmodel.CustomerViewModel
import kotlin.reflect.KFunction
import app.feedback.showErrorIdDefault
import app.feedback.clearQueue

class TemporaryPasswordFragment :
    ThemedFragment(R.layout.fragment_registration_temporary_password, R.style.AppTheme_Dark), ScreenTrackable,
    MessageHost {

    override val screenName = "temporary_password"
    override val pauseState = MessageHost.MessageState()

    val viewModel: LoginViewModel by activityViewModels()
    private val customerViewModel: CustomerViewModel by viewModels()

    // The binding class is bound through its generated static "bind" function.
    private val bindingDelegate: FragmentViewBindingDelegate<FragmentRegistrationTemporaryPasswordBinding> =
        FragmentViewBindingDelegate(
            FragmentRegistrationTemporaryPasswordBinding::class.staticFunctions
                .firstOrNull { it.name == "bind" } as? KFunction<FragmentRegistrationTemporaryPasswordBinding>
                ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
        )
    val binding: FragmentRegistrationTemporaryPasswordBinding by bindingDelegate

    /**
     * Holds the id returned by showErrorIdDefault for the last error banner; reset to null on each
     * resume.
     */
    var bannerId: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.heading.text = getTextResource(R.string.forgotDetails_heading)
        // Minimum lengths come from integer resources, one for usernames and one for passwords.
        binding.usernameInput.setValidator(LengthValidator(resources.getInteger(R.integer.minLength_username), 1))
        binding.passwordInput.setValidator(LengthValidator(resources.getInteger(R.integer.minLength_password), 1))

        // Called before observe, because an activity-scoped LiveData hands its latest value to
        // each new observer straight away.
        viewModel.clearLiveData(viewModel.authResult)
        viewModel.authResult.observe(viewLifecycleOwner, authenticationObserver)
        customerViewModel.customerLiveData.observe(viewLifecycleOwner, customerObserver)

        binding.layoutRoot.makeFocusable()
        binding.submitButton.setOnClickListener(ClickDispatcher(this))

        // Prefills the username passed in the arguments; with no arguments or no such key this
        // sets null.
        binding.usernameInput.setText(arguments?.getString("username"))

        trackCurrentScreen(this)
    }

    override fun onPause() {
        super.onPause()

        // Clears queued messages whenever the screen leaves the foreground.
        clearQueue(this)
    }

    override fun onResume() {
        super.onResume()

        binding.layoutRoot.requestFocus()
        bannerId = null
    }

    private val customerObserver = ResourceObserver<Customer> { model ->
        if (model.status.isSuccess) {
            // Passes the trimmed username and the customer's first and last names under the keys
            // PreloginUpdatePasswordFragment reads; a name is null when the response has no value.
            getNavController().navigateWithDefaultOptions(
                R.id.preloginUpdatePasswordFragment,
                args = bundleOf("username" to binding.usernameInput.text.toString().trim(),
                    "firstName" to (model.value?.firstName),
                    "surname" to (model.value?.lastName))
            )
            // The loader has stayed visible since authentication and is hidden only once
            // navigation is requested.
            LoaderHolder.loader.hide()
        } else showAuthError(model.status)
    }

    private val authenticationObserver = ResourceObserver<AuthenticationResponse> { model ->
        if (model.isFailure) showAuthError(model.status)
        else {
            customerViewModel.logMessage("Attempting to retrieve user details...")
            customerViewModel.clearLiveData(customerViewModel.customerLiveData, customerViewModel.postAuthInfoLiveData)
            // The loader stays shown through this fetch; customerObserver or showAuthError hides
            // it when the result arrives.
            customerViewModel.getCustomer()
        }
    }

    fun showAuthError(status: ApiResult) {
        // Ends the session on every failure, including a failed customer fetch after a successful
        // sign-in.
        AppConfig.instance.endSession(false, false)

        bannerId = when (status) {
            // Both statuses count as wrong credentials: the two inputs get error space and the
            // incorrect-credentials banner shows, while any other status shows service
            // unavailable.
            ApiResult.UNAUTHORIZED, ApiResult.NOT_FOUND -> {
                binding.usernameInput.setErrorSpace()
                binding.passwordInput.setErrorSpace()
                showErrorIdDefault(this, R.string.bannerError_incorrectCredentials, emptyArray(), false)
            }

            else -> showErrorIdDefault(this, R.string.bannerError_serviceUnavailable, emptyArray(), false)
        }

        // Hidden on every error path, so no failure leaves the loader visible.
        LoaderHolder.loader.hide()
    }
}
