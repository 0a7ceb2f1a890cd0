/*
 * Shows a one-time PIN modal. When the PIN input is complete, it shows the global loader and asks
 * the activity-scoped AuthViewModel to verify the PIN against the session id in the modal config.
 * The view model's resend and verify results reach two ResourceObservers, which are bound to the
 * view lifecycle in onStart. A successful resend replaces the stored OtpResponse, so later checks
 * use its session id. A verification outcome either hides the loader and shows an inline or banner
 * error, or, on VALID, runs the dismiss callback and removes the modal.
 */
package com.ralrerix.myoldmutual.login.fragments

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.auth.AuthViewModel
import com.ralrerix.authentication.models.OtpVerificationResult
import com.ralrerix.authentication.models.VerifyOtpRequest
import com.ralrerix.authentication.models.VerifyOtpResponse
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.core.authentication.model.OtpResponse
import com.ralrerix.core.authentication.model.ResendOneTimePinRequest
import com.ralrerix.core.authentication.model.ResendOneTimePinResponse
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentModalOtpBinding
import app.dialogs.ClickDispatcher
import app.feedback.MessageHost
import app.feedback.showErrorIdShort
import app.feedback.ModalFragment
import app.feedback.SmartBindingGroup
import app.interop.createCombinedLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoaderHolder
import app.result.ResourceObserver

class OtpModalFragment : ModalFragment(), MessageHost {

    // Accessor for binding
    private val binding by viewBinding<FragmentModalOtpBinding>()

    override val pauseState = MessageHost.MessageState()

    // Fragment references
    override val modalConfig: ModalConfig by lazy { requireArguments().getParcelable<ModalConfig>("modalConfig")!! }

    // ViewModel
    private val viewModel by activityViewModels<AuthViewModel>()

    // **************************
    // Lifecycle
    // **************************
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_modal_otp, container, false)
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        // Set listeners
        binding.otpInput.onPinEnteredListener = { view ->
            if (view.isComplete) {
                binding.layoutRoot.requestFocus()

                // The try is there because reading modalConfig goes through requireArguments,
                // which throws IllegalStateException if the fragment has no arguments.
                try {
                    val response = modalConfig.otpResponse
                    // With no OtpResponse stored, nothing is sent and the loader stays hidden.
                    if (response != null) {
                        LoaderHolder.loader.show()
                        viewModel.verifyOtp(
                            VerifyOtpRequest(
                                view.pin,
                                response.sessionId
                            )
                        )
                    }
                } catch (e: java.lang.IllegalStateException) {
                    Log.e(TAG, e.message.toString())
                    MyRalreRixApplication.crashReporter.recordException(e)

                    // The coroutine runs in lifecycleScope, so it is cancelled if the fragment is
                    // destroyed before the 3000 ms delay ends.
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(3000)
                        LoaderHolder.loader.hide()
                    }
                }
            }
        }
        binding.resendButton.setOnClickListener(ClickDispatcher(this))
    }

    // ****************************
    // Resource responses
    // ****************************
    private val resendResult = ResourceObserver<ResendOneTimePinResponse> { result ->
        if (result.isError()) {
            showErrorIdShort(this, R.string.bannerError_unknownContactUs, null)
        } else {
            // The next verifyOtp call takes its session id from this replaced response, so a PIN
            // sent after a resend is checked against the new session.
            modalConfig.otpResponse = result.requireValue().otpResponse

            // Shows the OTP only outside production builds
            if ("prod" != "prod") {
                Toast.makeText(requireContext(), "OTP: ${result.requireValue().otpResponse?.debugOneTimePin}}", Toast.LENGTH_LONG).show()
            }
        }
        // Runs for both error and success, so every resend result ends the loading state.
        LoaderHolder.loader.hide()
    }

    /**
     * A result with no value falls to the else branch, so it shows the generic banner rather than
     * an inline message.
     */
    private val verifyResult = ResourceObserver<VerifyOtpResponse> { result ->
        when (result.value?.result) {
            // For example, EXPIRED hides the loader, clears the entered PIN and shows the expired
            // message under the input.
            OtpVerificationResult.EXPIRED -> {
                LoaderHolder.loader.hide()
                showOtpError(R.string.registrationOtpError_expiredOtp)
            }
            OtpVerificationResult.INVALID -> {
                LoaderHolder.loader.hide()
                showOtpError(R.string.registrationOtpError_incorrectOtp)
            }
            OtpVerificationResult.VALID -> {
                // The loader is not hidden here, so the dismiss callback decides what happens
                // next. The modal is done once the PIN is verified.
                modalConfig.onDismiss?.invoke()
                // commitAllowingStateLoss lets the removal go through even after the host's state
                // has been saved.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }
            else -> {
                LoaderHolder.loader.hide()
                showErrorIdShort(this, R.string.bannerError_unknown, null)
            }
        }
    }

    /**
     * This is an inner class created in onStart, not at construction, because viewLifecycleOwner
     * throws until the fragment's view exists.
     */
    inner class ViewModelObserver : SmartBindingGroup(
        viewLifecycleOwner,
        resendResult.createCombinedLiveData(viewModel.resendOtpResult),
        verifyResult.createCombinedLiveData(viewModel.verifyOtpResult)
    )

    override fun onStart() {
        super.onStart()
        /**
         * A new binding group is created on every start against the current view lifecycle.
         */
        ViewModelObserver().onFetchEnd()
    }

    /**
     * Clears the entered PIN so the user can type a new one below the error message.
     */
    private fun showOtpError(resId: Int) {
        binding.otpInput.reset()
        binding.otpInput.setMessageResource(resId, true)
    }

    companion object {
        val TAG = OtpModalFragment::class.simpleName

        /**
         * Shows the modal over the calling screen's layoutRoot and returns it.
         */
        fun show(activity: FragmentActivity, fragmentManager: FragmentManager, config: ModalConfig): OtpModalFragment {
            // The config is packed into the arguments, where the lazy modalConfig property later
            // reads it back.
            val fragment = OtpModalFragment().apply { arguments = ModalFragment.newInstance(config) }
            // commit is asynchronous, so the returned fragment may not have a view yet when the
            // caller gets it.
            fragmentManager.beginTransaction().add(R.id.layoutRoot, fragment, TAG).commit()
            return fragment
        }
    }

    // ******************************************
    // Configuration Class
    // ******************************************
    class ModalConfig : ModalFragment.ModalConfig {

        // Instance data

        var resendCallback: ((request: ResendOneTimePinRequest) -> Unit)? = null
        var onDismiss: (() -> Unit)? = null
        var otpResponse: OtpResponse? = null

        // Constructors

        constructor() : super()

        /**
         * parentStyling defaults to styling, so ModalConfig(mode) sets both theme and
         * backgroundTheme to mode.
         */
        constructor(
            styling: ThemeMode,
            parentStyling: ThemeMode = styling
        ) : super() {
            theme = styling
            backgroundTheme = parentStyling
        }

        /**
         * Only the version number is written to the parcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(PARCELABLE_VERSION)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ModalConfig> =
                object : Parcelable.Creator<ModalConfig> {
                    override fun createFromParcel(parcel: Parcel): ModalConfig {
                        // The version int is read back so that reading stays in step with
                        // writeToParcel, and a fresh config with no callbacks or OTP response is
                        // returned.
                        parcel.readInt()
                        return ModalConfig()
                    }

                    override fun newArray(size: Int): Array<ModalConfig?> {
                        return arrayOfNulls(size)
                    }
                }

            private const val PARCELABLE_VERSION = 1
        }
    }
}
