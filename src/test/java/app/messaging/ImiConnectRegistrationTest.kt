package app.messaging

import androidx.lifecycle.ViewModelProvider
import app.connection.ImiConnect
import app.messaging.RegistrationViewModel.RegistrationState
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/**
 * The home screen's engagement-SDK registration after sign-in (RegisterImiConnectTask). The SDK is not
 * started here (its manifest keys are encoded), so registration and the profile update both answer
 * "not started": each answer must complete its result holder (hasValue) or the task waits forever.
 */
@RunWith(RobolectricTestRunner::class)
class ImiConnectRegistrationTest {

    @Test
    fun registrationEndsFailedAndStaysDisconnectedWhileTheSdkIsOff() {
        val main = StartedApp.signIn()
        val vm = ViewModelProvider(main)[MessagingViewModel::class.java]

        vm.registerDevice()

        StartedApp.until { vm.registrationState.value == RegistrationState.FAILED }
        assertFalse(ImiConnect.getInstance().isConnected)
    }
}
