package app.dialogs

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
            fragment.authViewModel.continueAuthenticationFlow()
        } else {
            fragment.authViewModel.cancelAuthenticationFlow()
        }
    }
}
