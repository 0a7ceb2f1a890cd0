/*
 * Shows the user's linked devices and handles the outcome of deleting one. On each resume it binds
 * two observers to the activity-scoped CustomerViewModel and asks it to fetch devices for
 * pingOneUserId. The device observer rebuilds the container with one inflated row per device, or
 * offers a retry banner on error. The delete observer reports the outcome with a banner, and on
 * success refetches, clears the application's ready flag, copies the stored authentication
 * settings with deviceRemoved set and navigates home. onPause dismisses any open dialog and
 * detaches the delete observer.
 */
package com.ralrerix.myoldmutual.devicemanagement.fragments

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.authentication.models.AuthenticationSettings
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentDeviceManagementBinding
import com.ralrerix.myoldmutual.devicemanagement.model.Device
import com.ralrerix.myoldmutual.fragment.DataFetcher
import app.animation.StaggeredIntroFragment
import app.interop.bindTo
import analytics.param
import app.feedback.showRetryButton
import app.feedback.showErrorIdDefault
import loading.LoaderHolder as Loader
import app.security.SecureKey
import app.security.SecureStorage
import customer.viewmodel.CustomerViewModel
import app.devicemanagement.ui.DeviceRowBinder
import app.fragment.ext.applyResolvedMargins
import app.fragment.ext.mainActivity
import app.fragment.ext.navController
import app.fragment.ext.safeNavigate
import app.fragment.ext.toolbarController as screenHost
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.feedback.UserPreferences
import app.listeners.CardMargins
import app.network.ApiResult
import app.result.CallbackObserver
import app.result.ResourceObserver
import serializers.SerializerHolder as JsonProvider

class DeviceManagementFragment :
    StaggeredIntroFragment(R.layout.fragment_device_management),
    MessageHost,
    ScreenTrackable, DataFetcher, UserPreferences{
    /**
     * Counts banner retries since the last successful load; only this fragment's observer
     * increments it or resets it to 0.
     */
    private var retryCount = 0
    private val binding: FragmentDeviceManagementBinding by viewBinding()
    @JvmField
    var alertDialog: AlertDialog? = null
    /**
     * Read from user preferences once, on first use; that same value is then passed to every fetch
     * for the life of this fragment.
     */
    val pingOneUserId by lazy { getUserPreference("pingOneUserId") }

    override val screenName = "device_management"

    override val pauseState = MessageHost.MessageState()

    val viewModel: CustomerViewModel by activityViewModels()

    private var authenticationSettings: AuthenticationSettings? = null

    /**
     * Handles both the first load and every refetch, because the retry banner, a successful delete
     * and each resume all call fetchLinkedDevices.
     */
    private val devicesLoader =
        ResourceObserver<List<Device>> { model ->
            if (model.isError) {
                // Each retry from the banner refetches the device list
                showRetryButton(this, R.string.bannerError_genericError) {
                    retryCount++
                    viewModel.fetchLinkedDevices(pingOneUserId)
                }
            } else {
                retryCount = 0
                val list = model.requireValue()

                // Without clearing, each refetch would append a second copy of every row.
                binding.deviceContainer.removeAllViews()
                val margin = resources.getDimensionPixelSize(R.dimen.margin_large)
                val context = requireContext()
                val binder = DeviceRowBinder(this)
                val inflater = LayoutInflater.from(context)
                val container: ViewGroup = binding.deviceContainer
                val itemMargins = CardMargins(margin, 0)
                val lastItemMargins = CardMargins(margin, 0)

                // An empty list adds no rows, but the intro animation still starts and the loader
                // is still hidden.
                list.mapIndexed { index, device ->
                    val view =
                        inflater.inflate(
                            R.layout.listitem_devicemanagement_device,
                            container,
                            false,
                        )
                    // The binder fills the row's views from the device before the row is attached
                    // to the container.
                    binder(device, view)
                    container.addView(view)
                    // With three devices, indexes 0 and 1 get itemMargins and index 2 (lastIndex)
                    // gets lastItemMargins.
                    val cardMargins = if (index < list.lastIndex) itemMargins else lastItemMargins
                    // Inflating against the container with attachToRoot false gives the row layout
                    // params of the container's type, which are adjusted here.
                    view.layoutParams.applyResolvedMargins(cardMargins)
                    view
                }

                introAnimator.start()
            }
            // Runs on both the error and the success path.
            Loader.hide()
        }

    private val deleteDeviceLoader =
        CallbackObserver<ApiResult> { result ->
            Loader.hide()
            // On failure only an error banner is shown; the list is not refetched and no
            // navigation happens.
            if (result.isError) {
                showErrorIdDefault(this, R.string.bannerError_deviceManagement_deleteDevice, emptyArray(), false)
            } else {
                mainActivity.queueBanner(mainActivity.buildBanner(
                    BannerView.BannerType.SUCCESS,
                    R.string.bannerNotification_deviceDeleted,
                    BannerView.Longevity.LONG,
                ))
                // Refetching makes devicesLoader rebuild the rows without the deleted device.
                viewModel.fetchLinkedDevices(pingOneUserId)

                MyRalreRixApplication.ready = false

                val storedSettings = SecureStorage.instance.getString(SecureKey.AUTHENTICATION_SETTINGS)
                val settings =
                    if (storedSettings.isNullOrBlank()) {
                        null
                    } else {
                        JsonProvider.json.decodeFromString(AuthenticationSettings.serializer(), storedSettings)
                    }
                // copy leaves the decoded settings unchanged and keeps a modified instance in this
                // fragment's field.
                authenticationSettings = settings?.copy(deviceRemoved = true)
                authenticationSettings?.removeRefreshToken()
                navController.safeNavigate(
                    R.id.action_global_backTo_homeViewFragment,
                )
            }

            // Logged for both failure and success, with the outcome in the success parameter.
            MyRalreRixApplication.analytics.logEvent("device_deleted") {
                param("success", result.isSuccess)
            }
        }

    override fun onResume() {
        super.onResume()
        resume(this)
        screenHost.setToolbarVisible(true)
        // The binding group is tied to viewLifecycleOwner, so both observers follow the view's
        // lifecycle.
        fetchWithDefaults(
            fetchData = { viewModel.fetchLinkedDevices(pingOneUserId) },
            callback = object : SmartBindingGroup(
                    viewLifecycleOwner,
                    devicesLoader.bindTo(viewModel.linkedDevicesLiveData),
                    deleteDeviceLoader.bindTo(viewModel.deleteDeviceResult),
                ) {},
        )
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause keeps an open dialog from outliving the visible screen.
        alertDialog?.dismiss()
        alertDialog = null
        // A delete result arriving while paused is not handled here; deleteDeviceLoader is bound
        // again on the next resume.
        viewModel.deleteDeviceResult.removeObserver(
            deleteDeviceLoader,
        )
    }

    /**
     * Only the device container is animated, and devicesLoader starts introAnimator after it fills
     * the rows.
     */
    override fun createAnimators() {
        animateViews(
            introAnimator,
            binding.deviceContainer,
        )
    }

    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
