/*
 * Runs the screen where the user enters a one-time PIN to confirm a new cellphone number. A
 * complete PIN shows the shared loader and calls viewModel.updateCellphoneNumber. The view model's
 * updateCellphoneResult and resendOtpResult LiveData feed otpObserver and resendObserver. Each
 * observer shows errors or success, stores any returned OtpResponse back in the view model and
 * hides the loader. The view model's otpResponse is seeded from the arguments built by
 * createArguments only while it is still null, so a value the view model already holds is not
 * overwritten.
 */
package com.ralrerix.myoldmutual.profile.fragments

import analytics.param
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.activity.OnBackPressedCallback
import app.feedback.dismissBanner
import app.feedback.showRetryBanner
import app.feedback.showServiceUnavailable
import app.fragment.ext.bottomNavigation
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.core.authentication.model.OtpResponse
import com.ralrerix.core.authentication.model.ResendOneTimePinResponse
import com.ralrerix.core.authentication.model.ResendOneTimePinResponse.FailureReason as ResendFailureReason
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentChangeCellphoneNumberOtpBinding
import com.ralrerix.myoldmutual.profile.model.UpdateCellphoneNumberError
import com.ralrerix.myoldmutual.profile.model.UpdateCellphoneNumberError.FailureReason as Reason
import com.ralrerix.myoldmutual.view.PinInputView
import loading.LoaderHolder
import app.localization.Localization
import app.config.AppConfig
import app.dialogs.ClickDispatcher
import app.fragment.ext.getFormattedText
import app.fragment.ext.getMainActivity
import app.fragment.ext.getNavController
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.getStyledText
import app.fragment.ext.navigateToDestination
import app.fragment.ext.navigateToLanding
import app.fragment.ext.requireCustomerState
import app.feedback.FeedbackHost
import app.feedback.showBanner
import app.feedback.ModalFragment
import app.feedback.ScreenTrackable
import app.interop.makeFocusable
import app.phone.PhoneFormatter
import app.profile.viewmodel.ChangeCellphoneNumberViewModel
import app.result.ResourceObserver
import app.analytics.AnalyticsParams

class ChangeCellphoneNumberOtpFragment : Fragment(R.layout.fragment_change_cellphone_number_otp), ScreenTrackable, FeedbackHost {

  internal val binding by viewBinding<FragmentChangeCellphoneNumberOtpBinding>()
  override var banner: BannerView? = null
  override val screenName = "changeCellphoneNumber_otpInput"
  /**
   * Read lazily from the arguments. requireNotNull throws if the "cellphoneNumber" key is absent,
   * so the fragment must be opened with createArguments.
   */
  internal val cellphoneNumber by lazy { requireNotNull(requireArguments().getString("cellphoneNumber")) }
  internal val viewModel by viewModels<ChangeCellphoneNumberViewModel>()
  /**
   * Handles the update result: an error is routed by its FailureReason to a PIN message, a banner
   * or the locked-account flow, and any other outcome is treated as success.
   */
  private val otpObserver = ResourceObserver<UpdateCellphoneNumberError> {
    when {
      it.isError -> {
        when (it.value?.reason) {
          Reason.INVALID_OTP -> {
            // The remaining attempts are interpolated into a string and passed as the format
            // argument of the invalid-OTP message.
            showPinError(R.string.changeCellphoneNumber_error_otpInvalid, "${it.requireValue().otpResponse?.failuresRemaining}")
          }
          Reason.EXPIRED_OTP -> {
            showPinError(R.string.changeCellphoneNumber_error_otpExpired)
          }
          Reason.VALIDATION_ERROR -> {
            showRetryBanner(this, R.string.bannerError_validationError) { dismissBanner() }.showBanner()
          }
          Reason.LOCKED_ACCOUNT -> {
            handleAccountLocked(this)
          }
          Reason.UNKNOWN -> {
            showRetryBanner(this, R.string.bannerError_unknown) { dismissBanner() }.showBanner()
          }
          else -> {
            showServiceUnavailable(this).showBanner()
          }
        }
      }
      else -> {
        dismissBanner()
        // Store the new number on the customer and confirm the change in a modal
        val nationalNumber = PhoneNumberUtils.stripSeparators(
          PhoneFormatter.format(cellphoneNumber, numberFormat = PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        )
        // The number is parsed with the device locale's country as the default region. The numeric
        // country code is kept as a string, e.g. a number starting +27 yields "27".
        val countryCode = PhoneNumberUtil.getInstance().parse(cellphoneNumber, Localization.locale.country).countryCode.toString()
        // Uses the `!!` operator, so this throws if no customer is loaded. Replaces the customer
        // with a copy carrying the new number and code.
        requireCustomerState().customer = requireCustomerState().customer!!.copy(
          contactNumber = nationalNumber,
          countryPhoneCode = countryCode
        )
        val activity = requireActivity()
        val fragmentManager = childFragmentManager
        // The modal cannot be closed and back is disabled, so Done, which navigates to settings,
        // is its only exit.
        val config = ModalFragment.ModalConfig().apply {
          theme = ThemeMode.LIGHT
          backgroundTheme = ThemeMode.LIGHT
          closeable = false
          backButtonEnabled = false
          iconDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_modal_success)
          setHeading(getString(R.string.successModal_heading))
          setPrimaryContent(getString(R.string.changeCellphoneNumber_success_primaryContent))
          val doneText = getString(R.string.button_done)
          val doneAction = { getNavController().navigateToDestination(R.id.settingsFragment) }
          primaryButtonText = doneText
          primaryButtonAction = doneAction
        }
        val modal = ModalFragment()
        modal.arguments = bundleOf("modalConfig" to config)
        // Added over layoutRoot in the child fragment manager and put on the back stack, with
        // slide animations for entering and leaving.
        fragmentManager.beginTransaction()
          .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down)
          .add(R.id.layoutRoot, modal, "ModalFragment")
          .setReorderingAllowed(true)
          .addToBackStack(null)
          .commit()
      }
    }
    // Logged for every result, with "success" taken from the resource status.
    MyRalreRixApplication.analytics.logEvent(
      "cellnumber_changed",
      AnalyticsParams().apply { param("success", it.status.isSuccess()) }.bundle
    )
    // Only a non-null response replaces the stored one, so the previous OTP data is kept when the
    // result carries none.
    storeOtpResponse(it.value?.otpResponse)
    LoaderHolder.loader.hide()
  }

  companion object {

    /**
     * Builds the two argument keys that cellphoneNumber and onViewCreated read back.
     */
    fun createArguments(cellphoneNumber: String, otpResponse: OtpResponse) =
      bundleOf("cellphoneNumber" to cellphoneNumber, "otpResponse" to otpResponse)

    /**
     * Logs the lock, then shows a long-lived error banner on the main activity. The banner goes to
     * the activity and not this fragment because the next step navigates to landing. The session
     * is ended afterwards.
     */
    private fun handleAccountLocked(fragment: ChangeCellphoneNumberOtpFragment) {
      MyRalreRixApplication.analytics.logEvent(
        "account_locked",
        Bundle().apply { putString("reason", "cellphoneNumberChangeFailure") }
      )
      fragment.getMainActivity().showBanner(BannerView.BannerType.ERROR, R.string.changeCellphoneNumber_bannerError_accountLocked, BannerView.Longevity.LONG)

      fragment.getNavController().navigateToLanding()
      AppConfig.instance.endSession(false, true)
    }

    /**
     * Shows the message on the PIN input itself instead of in a banner, formatting it with any
     * supplied arguments.
     */
    private fun ChangeCellphoneNumberOtpFragment.showPinError(message: Int, vararg formatArgs: String) =
      binding.otpInput.setMessage(resources.getString(message, *formatArgs), true)
  }

  /**
   * Handles resend results: an invalid input or a locked account gets its own handling.
   */
  private val resendObserver = ResourceObserver<ResendOneTimePinResponse> {
    when {
      it.isError -> {
        when (it.value?.failureReason) {
          ResendFailureReason.INVALID_INPUT -> showRetryBanner(this, R.string.bannerError_validationError) { dismissBanner() }.showBanner()
          ResendFailureReason.LOCKED_ACCOUNT -> handleAccountLocked(this)
          else -> {
            // For other errors, a missing OTP response shows a retryable OTP-failed banner; when a
            // response is present, the service-unavailable banner is shown.
            if (it.value?.otpResponse == null) {
              showRetryBanner(this, R.string.bannerError_otpFailed) { dismissBanner() }.showBanner()
            } else {
              showServiceUnavailable(this).showBanner()
            }
          }
        }
      }
      else -> {
        dismissBanner()
        // Success clears the banner and moves focus to the root layout.
        binding.layoutRoot.requestFocus()
      }
    }
    storeOtpResponse(it.value?.otpResponse)
    LoaderHolder.loader.hide()
  }

  /**
   * A null response leaves viewModel.otpResponse unchanged.
   */
  private fun storeOtpResponse(otpResponse: OtpResponse?) = otpResponse?.let { viewModel.otpResponse = it }

  private fun onOtpEntered(pinInputView: PinInputView) {
    // Incomplete PINs are ignored, so nothing is sent until every digit is entered.
    if (pinInputView.isComplete) {
      dismissBanner()
      binding.layoutRoot.requestFocus()
      LoaderHolder.loader.show()
      viewModel.updateCellphoneNumber(cellphoneNumber, pinInputView.pin)
    }
  }

  /**
   * Back from this screen returns to settings instead of the previous step.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() { getNavController().navigateToDestination(R.id.settingsFragment) }
  }

  override fun onResume() {
    super.onResume()
    // Removing before re-adding keeps one registration across repeated resumes. Binding to
    // viewLifecycleOwner drops it when the view is destroyed.
    backPressedCallback.remove()
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    trackScreen(this)
    getProductsViewModel().setToolbarVisible(true)
    getProductsViewModel().applyStyling(ThemeMode.LIGHT, true)
    bottomNavigation().setVisible(true)

    // The arguments are only a fallback; a response already in the view model, e.g. from a resend,
    // takes precedence.
    if (viewModel.otpResponse == null) {
      storeOtpResponse(requireArguments().getParcelable("otpResponse"))
    }
    binding.heading.text = getStyledText(R.string.changeCellphoneNumber_heading_otp)
    binding.instructions.text = getFormattedText(R.string.changeCellphoneNumber_description_otp
        , PhoneFormatter.format(cellphoneNumber, numberFormat = PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
    )
    // Both observers are bound to the view lifecycle, so they stop receiving results once the view
    // is destroyed.
    viewModel.updateCellphoneResult.observe(viewLifecycleOwner, otpObserver)
    viewModel.resendOtpResult.observe(viewLifecycleOwner, resendObserver)
    binding.layoutRoot.makeFocusable()
    binding.otpInput.onPinEnteredListener = ::onOtpEntered
    binding.resendButton.setOnClickListener(ClickDispatcher(this))
  }

  /**
   * Leaving the screen moves focus off the PIN input and clears any banner still shown.
   */
  override fun onStop() {
    super.onStop()
    binding.layoutRoot.requestFocus()
    dismissBanner()
  }
}
