package app.dialogs

import app.auth.ContinueFlowCoroutine
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.login.fragments.LoginFragment

/**
 * Continues the login when [paired] is `true`, otherwise cancels the authentication flow.
 */
class LoginResultHandler(private val fragment: LoginFragment) : (Boolean) -> Unit {

    override fun invoke(paired: Boolean) {
        if (paired) {
            MyRalreRixApplication.ready = true
            fragment.devicePaired = true
            fragment.loginViewModel.reset(fragment.loginViewModel.initialState)
            fragment.loginViewModel.launch {
                ContinueFlowCoroutine(fragment.loginViewModel)()
            }
        } else {
            fragment.loginViewModel.cancelAuthenticationFlow()
        }
    }
}
