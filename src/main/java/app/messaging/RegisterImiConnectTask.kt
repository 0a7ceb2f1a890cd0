/*
 * Runs one registration pass for a customer's device with the messaging SDK inside a coroutine. It
 * registers the device unless the saved request's user id already equals previousDigitalId. It
 * then sends the customer's gcsId as the CUSTOMER_ID profile value unless the saved customer id
 * already matches it. Each SDK call gets a DeviceProfileCallback holding a ResultHolder, and the
 * coroutine yields in a loop until that holder has a value. Success sets the view model's state to
 * REGISTERED and connects; failure sets FAILED and disconnects.
 */
package app.messaging

import app.connect.ConnectHelperRegistration
import app.connect.ConnectRequest
import app.connection.ImiConnect
import app.messaging.RegistrationViewModel.RegistrationState
import app.messaging.RegistrationViewModel.ResultHolder
import app.profile.ProfileDataType
import com.galbevel.connect.core.exception.ICException
import com.ralrerix.myoldmutual.customer.model.Customer
import kotlinx.coroutines.yield

class RegisterImiConnectTask(
    private val savedDetails: ConnectRequest?,
    private val previousDigitalId: String?,
    private val viewModel: RegistrationViewModel,
    private val customer: Customer
) {

    suspend fun run() {
        // If savedDetails is null and previousDigitalId is also null, the two compare equal and
        // registration is skipped as if it had succeeded.
        val registrationResult = if (
            savedDetails?.getUserId() == previousDigitalId
        ) {
            viewModel.logDebug("No user changes detected, registration will be skipped")
            true
        } else {
            registerDevice()
        }

        // A null savedDetails or a null customer id gives false, so the profile update is sent.
        val isSameUserTokenIgnored = savedDetails?.getCustomerId()?.let { savedUserToken ->
            savedUserToken == customer.gcsId
        } ?: false

        if (!isSameUserTokenIgnored) {
            val resultHolder = ResultHolder<Boolean>()

            ConnectHelperRegistration.updateProfileData(
                ProfileDataType.CUSTOMER_ID,
                customer.gcsId,
                DeviceProfileCallback(viewModel, resultHolder, 1)
            )

            // wait for the profile update to complete
            while (!resultHolder.hasValue) {
                // yield suspends briefly so other coroutines can run; the loop exits only once
                // hasValue turns true.
                yield()
            }
        }

        if (registrationResult) {
            viewModel.updateState(RegistrationState.REGISTERED)

            // An ICException from connect is logged, and the state stays REGISTERED.
            if (!ImiConnect.getInstance().isConnected) {
                try {
                    ImiConnect.getInstance().connect()
                } catch (e: ICException) {
                    viewModel.reportError(e, "Failed to connect with IMIConnect")
                }
            }
        } else {
            viewModel.updateState(RegistrationState.FAILED)

            try {
                ImiConnect.getInstance().disconnect()
            } catch (e: ICException) {
                viewModel.reportError(e, "Failed to disconnect from IMIConnect")
            }
        }
    }

    private suspend fun registerDevice(): Boolean {
        val resultHolder = ResultHolder<Boolean>()
        val registrationDetails =
            ConnectRequest(ConnectRequest.getDefaultIdentifier(), previousDigitalId)

        ConnectHelperRegistration.register(
            registrationDetails,
            DeviceProfileCallback(viewModel, resultHolder, 0)
        )

        // wait for registration to complete
        while (!resultHolder.hasValue) {
            yield()
        }

        // A holder value of null counts as a failed registration.
        return resultHolder.value ?: false
    }
}
