/*
 * Lets the user submit details to recover a forgotten username or password. On start it fetches
 * country phone codes only if they are not already loaded, and binds three result observers to
 * view-model data for the view's lifecycle. The countries observer fills the dialing-code dropdown
 * or shows a retry banner. The username and password observers show a success banner and navigate
 * on success; on failure they map the reason to an input error or banner and call setActive. Each
 * observer hides the shared loader at the end, and submit and radio-group handling go to helpers
 * built with this fragment.
 */
package com.ralrerix.myoldmutual.registration.fragments

import app.ui.list.DataAdapter
import analytics.logEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import app.animation.ThemedFragment
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.core.authentication.model.ForgotPasswordResponse
import com.ralrerix.core.authentication.model.ForgotUsernameResponse
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRegistrationForgotDetailsBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.registration.model.CountryPhoneCode
import app.registration.ForgotCountryChangeListener
import app.registration.ForgotCountryLabelFormatter
import app.fragment.ext.getMainActivity
import app.fragment.ext.getNavController
import app.fragment.ext.navigateTo
import app.fragment.ext.navigateWithDefaultOptions
import app.fragment.ext.productsViewModel
import app.fragment.ext.getStyledText as resolveText
import app.feedback.FeedbackHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.dialogs.ClickDispatcher
import loading.LoaderHolder
import app.ui.CheckedChangeListener
import app.result.ResourceObserver
import app.interop.bindTo
import app.interop.makeFocusable
import app.validation2.LengthValidator
import app.validation2.TextMatchValidator
import app.sort.ReferenceDataViewModel
import app.sort.RegistrationViewModel
import app.feedback.showRetryBanner
import app.feedback.showServiceUnavailable
import app.feedback.showTextWithAction

/**
 * Submit details for a forgotten username or password.
 */
class ForgotDetailsFragment : ThemedFragment(R.layout.fragment_registration_forgot_details, R.style.AppTheme_Dark), ScreenTrackable, DataFetcher, FeedbackHost {
    /**
     * Identifier for ScreenTrackable; trackCurrentScreen(this) is called from onViewCreated.
     */
    override val screenName = "forgot_details"
    var savedUsername: String? = null
    /**
     * Backing field for the banner property that FeedbackHost requires.
     */
    private var _msmBanner: BannerView? = null

    val binding by viewBinding<FragmentRegistrationForgotDetailsBinding>()

    /**
     * Scoped to the activity, so country codes loaded once outlive this fragment; onStart checks
     * isCountryPhoneCodesLoaded before fetching again.
     */
    val usernameViewModel by activityViewModels<ReferenceDataViewModel>()

    /**
     * Scoped to this fragment; it holds both the forgot-username and forgot-password results.
     */
    val detailsViewModel by viewModels<RegistrationViewModel>()

    /**
     * On failure, the retry banner's action calls setActive(true). On success, the dropdown gets a
     * fresh adapter and a ForgotCountryChangeListener that receives both the dropdown and this
     * fragment.
     */
    private val countriesState = ResourceObserver<List<CountryPhoneCode>> {
        when {
            !it.isSuccessful -> {
                showRetryBanner(this, R.string.bannerError_serviceUnavailable) { setActive(true) }
                setActive()
            }
            else -> {
                setVisible()
                val items = it.requireValue()
                DataAdapter(requireContext(), items, R.layout.view_spinner_dropdown_item, R.id.itemLabel, ForgotCountryLabelFormatter).let {
                    binding.cellphoneCountryCodeDropdown.setAdapter(it)
                }
                binding.cellphoneCountryCodeDropdown.setOnItemClickListener(ForgotCountryChangeListener(binding.cellphoneCountryCodeDropdown, this))
            }
        }
        // Runs after either branch, so the loader is hidden whether the load succeeded or failed.
        LoaderHolder.hideLoader("Hiding loader")
    }

    /**
     * Logs an analytics event for each outcome, unlike the password observer. On success it queues
     * a short banner and returns to login.
     */
    private val usernameState = ResourceObserver<ForgotUsernameResponse> {
        when {
            it.status.isSuccess -> {
                MyRalreRixApplication.analytics.logEvent("forgot_username_success")
                getMainActivity().queueBanner(getMainActivity().buildBanner(BannerView.BannerType.SUCCESS, R.string.bannerNotification_usernameSent, BannerView.Longevity.SHORT))
                getNavController().navigateTo(R.id.action_forgotDetailsFragment_to_loginFragment)
            }
            else -> {
                MyRalreRixApplication.analytics.logEvent("forgot_username_error")
                // If the failed result carries no value, the reason is null and falls through to
                // the service-unavailable banner.
                when (it.value?.reason) {
                    ForgotUsernameResponse.Reason.NO_MATCHING_PROFILE -> {
                        binding.cellphoneNumberInput.setError(R.string.error_cellMismatched)
                        // The username flow uses the Retry variant of the invalid-contact handler;
                        // the password flow below uses ForgotDetailsInvalidContactHandler.
                        showTextWithAction(this, R.string.bannerError_detailsMismatched, R.string.button_contactUs, ForgotDetailsInvalidContactRetryHandler(this))
                    }
                    ForgotUsernameResponse.Reason.SMS_ERROR ->
                        showRetryBanner(this, R.string.bannerError_smsSendFailed) { binding.submitButton.performClick() }
                    ForgotUsernameResponse.Reason.UNKNOWN ->
                        showRetryBanner(this, R.string.bannerError_unknown) { binding.submitButton.performClick() }
                    else ->
                        showServiceUnavailable(this)
                }
                setActive()
            }
        }
        LoaderHolder.hideLoader("Hiding loader")
    }

    /**
     * Same failure mapping as the username observer, but without analytics and with a different
     * contact handler.
     */
    private val passwordState = ResourceObserver<ForgotPasswordResponse> {
        when {
            it.status.isSuccess -> {
                getMainActivity().queueBanner(getMainActivity().buildBanner(BannerView.BannerType.SUCCESS, R.string.bannerNotification_passwordSent, BannerView.Longevity.SHORT))
                // Passes the typed username as the "username" argument to the temporary-password
                // screen; it is null if the input has no text.
                getNavController().navigateWithDefaultOptions(R.id.action_forgotDetailsFragment_to_temporaryPasswordFragment, bundleOf("username" to binding.usernameInput.text?.toString()))
            }
            else -> {
                when (it.value?.reason) {
                    ForgotPasswordResponse.Reason.NO_MATCHING_PROFILE -> {
                        binding.cellphoneNumberInput.setError(R.string.error_cellMismatched)
                        showTextWithAction(this, R.string.bannerError_detailsMismatched, R.string.button_contactUs, ForgotDetailsInvalidContactHandler(this))
                    }
                    ForgotPasswordResponse.Reason.SMS_ERROR ->
                        showRetryBanner(this, R.string.bannerError_smsSendFailed) { binding.submitButton.performClick() }
                    ForgotPasswordResponse.Reason.UNKNOWN ->
                        showRetryBanner(this, R.string.bannerError_unknown) { binding.submitButton.performClick() }
                    else ->
                        showServiceUnavailable(this)
                }
                setActive()
            }
        }
        LoaderHolder.hideLoader("Hiding loader")
    }

    /**
     * Inner class because it reads viewLifecycleOwner and this fragment's observers, so it can
     * only be built once the view exists, as onStart does.
     */
    inner class ViewModelObserver : SmartBindingGroup(viewLifecycleOwner,
            countriesState.bindTo(usernameViewModel.countryPhoneCodes),
            passwordState.bindTo(detailsViewModel.forgotPasswordResponse),
            usernameState.bindTo(detailsViewModel.forgotUsernameResponse)
    )

    /**
     * Reads and writes _msmBanner directly, with no other side effect.
     */
    override var banner: BannerView?
        get() = _msmBanner
        set(banner) {
            this._msmBanner = banner
        }

    private fun getReferenceData() {
        usernameViewModel.getReferenceData()
    }

    override fun onStart() {
        super.onStart()
        setActive()

        val observer = ViewModelObserver()
        // fetch is given the loader function, a shouldFetch check, and the observer group as its
        // callback.
        fetch(::getReferenceData, shouldFetch = { !usernameViewModel.isCountryPhoneCodesLoaded }, callback = observer)
    }

    override fun onResume() {
        super.onResume()
        // Moves focus to the root, which was made focusable in onViewCreated, so no input field
        // takes focus on resume.
        binding.layoutRoot.requestFocus()
        setVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen(this)

        //init top toolbar
        with(productsViewModel) {
            setToolbarVisible(true)
            setTitleText(null)
            applyStyling(ThemeMode.DARK, true)
            updateMenuVisibility(true, true)
        }

        binding.heading.text = resolveText(R.string.forgotDetails_heading)

        // The minimum username length comes from resources rather than being fixed in code.
        binding.usernameInput.setValidator(LengthValidator(resources.getInteger(R.integer.minLength_username), 1))

        // Allows 1 to 64 characters in total and an optional leading run of ! or /. The name must
        // then start and end with a letter (ASCII, the listed accented Latin ranges or dotless i),
        // with letters, !, -, ', / or spaces between. For example, "O'Neil" and "A" pass, but
        // "Smith-" fails because it ends in a hyphen.
        binding.surnameInput.setValidator(TextMatchValidator("^(?=.{1,64}\$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)\$"))

        // Leaves the input mask off for this screen's cellphone field.
        binding.cellphoneNumberInput.configurePhoneFormat(enableMask = false)

        binding.layoutRoot.makeFocusable()

        // Submitting and switching between username and password are handled by these helpers,
        // which get this fragment.
        binding.submitButton.setOnClickListener(ClickDispatcher(this))
        binding.detailsRadioGroup.setOnCheckedChangeListener(CheckedChangeListener(this))

        // A true "forgot_password" argument preselects the password option; otherwise the radio
        // group keeps its layout default.
        if (arguments?.getBoolean("forgot_password", false) == true) {
            binding.detailsRadioGroup.check(R.id.passwordButton)
        }
    }

    companion object
}
