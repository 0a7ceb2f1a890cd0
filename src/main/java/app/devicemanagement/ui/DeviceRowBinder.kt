/*
 * Fills one device row in the device management list. As a function of device and row view, it can
 * be handed to a list as its bind callback. Each call sets the name, a linked-date description
 * when the date exists, and a button that sends clicks to the fragment with that device.
 */
package app.devicemanagement.ui

import android.view.View
import app.listeners.DispatchingClickListener
import app.localization.Localization
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ListitemDevicemanagementDeviceBinding
import com.ralrerix.myoldmutual.devicemanagement.fragments.DeviceManagementFragment
import com.ralrerix.myoldmutual.devicemanagement.model.Device

/**
 * The fragment supplies the string resources and is the target of the row's click dispatch.
 */
class DeviceRowBinder(
    val fragment: DeviceManagementFragment,
) : (Device, View) -> Unit {
    override fun invoke(
        device: Device,
        view: View,
    ) {
        // Binds to a view that already exists rather than inflating a new one.
        val binding = ListitemDevicemanagementDeviceBinding.bind(view)
        binding.deviceContent.value = device.name
        val date = device.linkedAt
        // The description is set only when the device has its linked date. The same date fills
        // both the date and the time placeholders.
        if (date != null) {
            binding.deviceContent.description = fragment.getString(
                R.string.mfa_deviceDescription,
                date.format(Localization.dateFormatter()),
                date.format(Localization.formatter(Localization.timeFormat))
            )
        }
        // A new listener is set on every bind, so a reused row reports the device it now shows.
        binding.button.setOnClickListener(DispatchingClickListener(fragment, device))
    }
}
