/*
 * Runs the change-cellphone-number validation screen, where the user confirms their current number
 * and enters a new one. onViewCreated sets up the inputs, the submit button and the back handling.
 * onResume fetches country phone codes only when they are not already loaded. onFetchComplete
 * attaches observers for the country codes and the validation result, and onFetchFallback detaches
 * them. A successful validation navigates to the OTP screen with the new number and its OTP
 * response, while each failure shows a banner chosen from the response state.
 */
package com.ralrerix.myoldmutual.profile.fragments

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import app.ui.list.DataAdapter
import app.dialogs.ClickDispatcher
import app.fragment.ext.getStyledText
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.navigateWithDefaultOptions
import app.fragment.ext.productsViewModel
import app.fragment.ext.requireCustomerState
import app.fragment.ext.bottomNavigation
import app.feedback.dismissBanner
import app.feedback.removeBanner
import app.feedback.showBanner
import app.feedback.showErrorWithButton
import app.feedback.showRetryBanner
import app.feedback.showServiceUnavailable
import app.feedback.showTextWithAction
import androidx.activity.OnBackPressedCallback
import app.feedback.FeedbackHost
import app.feedback.ScreenTrackable
import app.imagefilter.RequiredFieldsGate
import app.banking.ui.ContactUsClickAction
import app.banking.ui.CountryCodeLabelFunction
import app.banking.ui.CountryCodeSelectedListener
import loading.LoaderHolder
import app.network.HttpStatusClass
import app.sort.ReferenceDataViewModel
import app.result.ResourceObserver
import app.validation2.TextMatchValidator
import app.profile.viewmodel.ValidateCellphoneNumberViewModel
import app.interop.makeFocusable

import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentChangeCellphoneNumberValidateBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.profile.model.ValidateCellphoneNumberResponse
import com.ralrerix.myoldmutual.registration.model.CountryPhoneCode

import kotlin.math.min

/**
 * Fragment in which users enter a new cellphone number and have it validated before the OTP step.
 */
class ValidateCellphoneNumberFragment : Fragment(R.layout.fragment_change_cellphone_number_validate), ScreenTrackable, DataFetcher, FeedbackHost {
    companion object {
        private val TAG = ValidateCellphoneNumberFragment::class.simpleName
    }

    internal val binding by viewBinding<FragmentChangeCellphoneNumberValidateBinding>()
    internal val referenceDataViewModel by activityViewModels<ReferenceDataViewModel>()

    override var banner: BannerView? = null

    // Screen tracking properties ====================================================================
    override val screenName: String = "changeCellphoneNumber_validate"

    internal val cellphoneViewModel by viewModels<ValidateCellphoneNumberViewModel>()

    // Control methods ===============================================================================
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen(this)
        productsViewModel.setToolbarVisible(true)
        productsViewModel.applyStyling(ThemeMode.LIGHT, true)
        bottomNavigation().setVisible(true)
        binding.heading.text = getStyledText(R.string.changeCellphoneNumber_heading_validate)
        binding.currentCellphoneNumberInput.setHelperText(getString(R.string.changeCellphoneNumber_currentNumber_helperText))
        binding.newCellphoneNumberInput.setHelperText(getString(R.string.changeCellphoneNumber_newNumber_helperText))
        // Fill in the user's last 4 digits of their cellphone number
        binding.currentCellphoneNumberInput.run {
            // The hint shows only the tail of the stored number, from getLastFourDigits.
            hint = getString(R.string.changeCellphoneNumber_field_currentNumber, getLastFourDigits())
            // The pattern accepts an optional leading plus, then 2 to 15 digits or whitespace
            // characters; "+27 82" matches, while "+2" and "27-82" do not.
            setValidator(TextMatchValidator("^\\+?[\\d\\s]{2,15}$"))
        }
        // Configure the edit text where the user enters their new cellphone number
        binding.newCellphoneNumberInput.run {
            // No calling code is passed here; the country dropdown is filled later, in
            // countryCodesState.
            configurePhoneFormat(countryCallingCode = null)
        }
        // The gate is built for its effect on the button and the two inputs; the instance is not
        // kept.
        RequiredFieldsGate(binding.submitButton, binding.currentCellphoneNumberInput, binding.newCellphoneNumberInput)
        binding.layoutRoot.makeFocusable()
        binding.submitButton.setOnClickListener(ClickDispatcher(this))
        // The stored result is cleared here, before onFetchComplete attaches validationState, so
        // any leftover value is not meant to reach the new observer and trigger navigation
        // straight away.
        cellphoneViewModel.clearLiveData(cellphoneViewModel.result)
    }

    /**
     * min keeps short numbers in range: "0821234567" (length 10) gives substring(6) = "4567", and
     * "12" gives substring(0) = "12". The !! throws when the customer state has no customer.
     */
    internal fun getLastFourDigits(): String {
        val cellphone = requireCustomerState().customer!!.contactNumber
        val length = cellphone.length
        return cellphone.substring(length - min(4, length))
    }

    /**
     * Returns exactly the same value as getLastFourDigits.
     */
    internal fun getObfuscatedPhoneNumber(): String = getLastFourDigits()

    internal fun getReferenceData() {
        // Trigger an update of data required for this screen
        referenceDataViewModel.getCountryPhoneCodes()
    }

    /**
     * Back always goes to settingsFragment rather than to the previous back-stack entry.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() { navController.navigateToDestination(R.id.settingsFragment) }
    }

    override fun onStart() {
        super.onStart()
        // Removing the callback first stops it from being registered twice when onStart runs again
        // after onStop.
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        showBanner()
        // shouldFetch skips the country-code request when the reference data already holds the
        // codes.
        fetchWithDefaults(
            this,
            ::getReferenceData,
            shouldFetch = { !referenceDataViewModel.isCountryPhoneCodesLoaded() }
        )
    }

    override fun onPause() {
        super.onPause()
        dismissBanner(false)
        // Moving focus to the root pulls it off the text inputs while the screen is paused.
        binding.layoutRoot.requestFocus()
    }

    // DataFetcher outlets ==========================================================================
    override fun onFetchComplete() {
        // Observe the country codes and the validation result
        referenceDataViewModel.countryPhoneCodes.observe(viewLifecycleOwner, countryCodesState)
        // Both observers are bound to viewLifecycleOwner, so they stop receiving updates once the
        // view is destroyed.
        cellphoneViewModel.result.observe(viewLifecycleOwner, validationState)
    }

    override fun onFetchFallback() {
        // Detaches the same two observers that onFetchComplete attached.
        referenceDataViewModel.countryPhoneCodes.removeObserver(countryCodesState)
        cellphoneViewModel.result.removeObserver(validationState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeBanner()
    }

    // Response handlers =============================================================================
    private val countryCodesState = ResourceObserver<List<CountryPhoneCode>?> { state ->
        if (state.isError) {
            // On a failed country-code load, CellphoneClickHandler receives the retry banner's
            // button clicks.
            showRetryBanner(this, R.string.bannerError_serviceUnavailable, CellphoneClickHandler(this))
            showBanner()
        } else {
            dismissBanner()
            // This runs only on the non-error branch, where requireValue is expected to hold the
            // country list.
            val countries = state.requireValue()
            val countryAdapter = DataAdapter(
                    requireContext(),
                    countries,
                    R.layout.view_spinner_dropdown_item,
                    R.id.itemLabel,
                    CountryCodeLabelFunction
            )
            binding.cellphoneCountryCodeDropdown.setAdapter(countryAdapter)
            val dropdown = binding.cellphoneCountryCodeDropdown
            // The listener gets both the dropdown and this fragment so it can respond to the
            // chosen country code.
            dropdown.setOnItemClickListener(CountryCodeSelectedListener(dropdown, this))
        }
        // The loader is hidden on both the error and the success path.
        LoaderHolder.loader.hide()
    }

    private val validationState = ResourceObserver<ValidateCellphoneNumberResponse> { state ->
        if (state.isError) {
            val model = state.data
            // Order matters here. ALREADY_EXISTS and INVALID are checked before the HTTP status
            // class, so a server error that carries one of those states still shows that state's
            // banner. A missing otpResponse is reported only when none of the earlier cases match.
            // The else branch is reached only when an error carries an otpResponse and no other
            // case applies.
            when {
                model?.state == ValidateCellphoneNumberResponse.CellphoneValidationState.ALREADY_EXISTS -> {
                    showTextWithAction(this, R.string.changeCellphoneNumber_bannerError_numberAlreadyExists, R.string.button_contactUs, ContactUsClickAction(this)).showBanner()
                }
                model?.state == ValidateCellphoneNumberResponse.CellphoneValidationState.INVALID -> {
                    showTextWithAction(this, R.string.changeCellphoneNumber_bannerError_numberInvalid, R.string.button_contactUs, ContactUsClickAction(this)).showBanner()
                }
                state.status.statusClass == HttpStatusClass.SERVER_ERROR -> {
                    showServiceUnavailable(this).showBanner()
                }
                model?.otpResponse == null -> {
                    showErrorWithButton(this, R.string.bannerError_otpFailed).showBanner()
                }
                else -> {
                    Log.wtf(TAG, "Validation returned an unexpected state")
                }
            }
        } else {
            dismissBanner()
            // The new number falls back to an empty string when the input text is null, and
            // requireNotNull throws if a success arrives without an otpResponse.
            navController.navigateWithDefaultOptions(
                    R.id.changeCellphoneNumberOtpFragment,
                    ChangeCellphoneNumberOtpFragment.createArguments(
                            binding.newCellphoneNumberInput.text?.toString() ?: "",
                            requireNotNull(state.requireValue().otpResponse)
                    )
            )
        }
        // The loader is hidden after every validation result, whether it is a success or an error.
        LoaderHolder.loader.hide()
    }
}
