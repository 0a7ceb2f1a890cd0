/*
 * Signs in, then drives CustomerViewModel through listing a customer's linked devices, deleting
 * the one found and listing again. Each call is followed by pumping the main looper until the
 * matching LiveData publishes a fresh value.
 */
package customer.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.Application
import testing.StartedApp

/** Linked devices (DeviceManagementFragment): list this customer's paired devices and remove one. */
@RunWith(RobolectricTestRunner::class)
class CustomerViewModelTest {
    private lateinit var app: Application

    @Before
    fun signInOnPairedDevice() {
        // The sign-in pairs this device.
        StartedApp.signIn()
        app = RuntimeEnvironment.getApplication()
    }

    /**
     * Returns the first non-null value that is a different object from the one held before call
     * ran. It polls up to 100 times, idling the main looper and sleeping 50 ms each round, so it
     * fails with "no result" after about 5 s.
     */
    private fun <T> result(live: LiveData<T>, call: () -> Unit): T {
        val before = live.value
        call()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = live.value
            // Comparison is by reference, so a newly posted value counts even when it equals the
            // old one.
            if (now != null && now !== before) return now
            Thread.sleep(50)
        }
        throw AssertionError("no result")
    }

    @Test
    fun linkedDevicesListAndRemove() {
        val viewModel = CustomerViewModel(app)
        // The sign-in pairs exactly one device, so the customer's list holds one entry.
        val devices = result(viewModel.linkedDevicesLiveData) { viewModel.fetchLinkedDevices("P1-100001") }.requireValue()
        assertEquals(1, devices.size)

        assertTrue(result(viewModel.deleteDeviceResult) { viewModel.deleteLinkedDevice("P1-100001", devices[0].id) }.isSuccessful)
        // The second fetch publishes to the same LiveData; result tells the new list from the
        // earlier one by identity.
        assertEquals(emptyList<Any>(), result(viewModel.linkedDevicesLiveData) { viewModel.fetchLinkedDevices("P1-100001") }.requireValue())
    }
}
