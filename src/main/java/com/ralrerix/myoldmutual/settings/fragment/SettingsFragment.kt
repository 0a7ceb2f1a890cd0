/*
 * Settings screen that shows or hides its options by feature flags and biometric support, sends
 * its buttons to other screens, and binds the biometrics switch to a stored preference. The
 * external accounts button starts a terms-accepted fetch on the activity-scoped budgeting view
 * model. A SettingsBindingGroup links that view model's hasAcceptedTerms result to
 * termsObserverCombined. The observer then shows a retry banner or opens link accounts, terms
 * acceptance or onboarding. It hides the loader after either outcome.
 */
package com.ralrerix.myoldmutual.settings.fragment

import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.interop.observerBinding
import budgeting.BudgetingViewModel
import budgeting.GetHasAcceptedTermsJob
import kotlinx.coroutines.Dispatchers
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentSettingsBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.termsandconditions.model.HasAcceptedTermsAndConditionsResponse
import app.fragment.ext.dismissBanner
import app.fragment.ext.getFormattedText
import app.feedback.showRetryButton
import app.fragment.ext.getNavController
import app.fragment.ext.isFeatureEnabled
import app.fragment.ext.navigateToDestination
import app.fragment.ext.toolbarController
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.feedback.UserPreferences
import app.result.CallbackObserver
import loading.LoaderHolder
import com.ralrerix.myoldmutual.settings.views.PreferenceListener
import app.result.ResourceObserver

class SettingsFragment : Fragment(R.layout.fragment_settings), ScreenTrackable, UserPreferences, DataFetcher, MessageHost {

    private val binding by viewBinding<FragmentSettingsBinding>()
    override val screenName: String = "settings"
    /**
     * Id of the current error banner, so the next result can dismiss it before anything else is
     * shown; null until the first failure.
     */
    private var errorBannerId: Int? = null

    /**
     * Shared with the activity, so hasAcceptedTerms and the linked-accounts state are the same
     * instance the budgeting screens use.
     */
    private val viewModel by activityViewModels<BudgetingViewModel>()

    override val pauseState = MessageHost.MessageState()

    // Routes to the next budgeting screen once the terms and conditions status has loaded
    private val termsObserverCombined = ResourceObserver<HasAcceptedTermsAndConditionsResponse> { model ->
        dismissBanner(errorBannerId)
        // A failed call or an empty value shows a retry banner whose action clicks the external
        // accounts button again, which repeats the whole fetch.
        if (!model.isSuccessful || !model.hasValue) {
            errorBannerId = showRetryButton(this, R.string.bannerError_serviceUnavailable) { binding.externalAccountsButton.performClick() }
        } else {
            val hasSeenBudgetingOnboarding = getBooleanPreference(
                "hasSeenBudgetingOnboarding",
                false
            )
            val hasAcceptedTerms = model.requireValue().hasAcceptedTermsAndConditions
            // Example: onboarding not seen, accounts linked, terms not accepted gives (false ||
            // true) && false = false, then the else-if fails, so onboarding opens; seen onboarding
            // with terms not accepted opens terms acceptance.
            val nextDestinationId = if ((hasSeenBudgetingOnboarding || viewModel.hasLinkedAccounts()) && hasAcceptedTerms) {
                MyRalreRixApplication.analytics.logEvent("select_content") {
                    param("content_type", "budgeting_linkAccount_launch")
                    param("item_id", "profileAndSettings")
                }
                R.id.budgetingLinkServiceProvidersFragment
            } else if (hasSeenBudgetingOnboarding) {
                R.id.acceptBudgetingTermsAndConditionsFragment
            } else {
                MyRalreRixApplication.analytics.logEvent("select_content") {
                    param("content_type", "budgeting_onboardingClicked")
                    param("item_id", "profileAndSettings")
                }
                R.id.budgetingOnboardingContainerFragment
            }
            getNavController().navigateToDestination(nextDestinationId)
        }
        // Runs on both the error and the navigation path, so the loader never stays up after a
        // result.
        LoaderHolder.hide()
    }

    /**
     * Reads viewLifecycleOwner, so it can only be built while the view exists; each click builds a
     * new one.
     */
    inner class SettingsBindingGroup :
            SmartBindingGroup(viewLifecycleOwner, observerBinding(termsObserverCombined, viewModel.hasAcceptedTerms))

    //region Lifecycle

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen(this)

        toolbarController.setToolbarVisible(true)
        toolbarController.applyStyling(ThemeMode.LIGHT, true)
        // Settings' own Menu and Messages, and the default home action: a screen left with Back (change password) had set Close.
        toolbarController.updateMenuVisibility(true, false)
        toolbarController.createHomeAction()

        binding.changeCellphoneNumberButton.isGone = !isFeatureEnabled("changeAccountCellNumber")
        binding.externalAccountsButton.isGone = !isFeatureEnabled("budgeting")
        // Device management needs both flags plus the ready state of the app.
        val enableDeviceManagement = isFeatureEnabled("useNewAuthVersion") && isFeatureEnabled("mfa_deviceManagement") && MyRalreRixApplication.ready
        binding.manageLinkedDevicesButton.isGone = !enableDeviceManagement
        val canUseBiometrics = BiometricManager.from(requireContext()).canAuthenticate(
            BIOMETRIC_STRONG or
                    BIOMETRIC_WEAK
        ) == BIOMETRIC_SUCCESS
        // && binds tighter than ||, so the switch is hidden when biometrics are unavailable, or
        // when useNewAuthVersion is on and the app is not ready; it is also disabled so it cannot
        // be toggled.
        if (!canUseBiometrics || isFeatureEnabled("useNewAuthVersion") && !MyRalreRixApplication.ready) {
            binding.toggleBiometricsAuthSwitch.isGone = true
            binding.toggleBiometricsAuthSwitch.isEnabled = false
        }

        binding.externalAccountsButton.text = getFormattedText(R.string.settings_external_accounts_link)
        binding.externalAccountsButton.setOnClickListener {
            // The first lambda runs GetHasAcceptedTermsJob on the main dispatcher, and the binding
            // group delivers its result to termsObserverCombined.
            fetchWithDefaults(
                    { viewModel.launch(Dispatchers.Main) { viewModel.GetHasAcceptedTermsJob() } },
                    callback = SettingsBindingGroup()
            )
        }
        binding.changePasswordButton.setOnClickListener {
            getNavController().navigateToDestination(R.id.postloginUpdatePasswordFragment)
        }
        binding.changeCellphoneNumberButton.setOnClickListener {
            getNavController().navigateToDestination(R.id.validateCellphoneNumberFragment)
        }
        binding.toggleBiometricsAuthSwitch.apply {
            // Registered before bindToPreference, so the PreferenceListener is added when the
            // switch becomes bound to hasEnabledBiometrics.
            setOnPreferenceBoundListener {
                listeners.add(PreferenceListener(this@SettingsFragment))
            }
            bindToPreference(this@SettingsFragment, "hasEnabledBiometrics")
        }
        binding.manageLinkedDevicesButton.setOnClickListener {
            getNavController().navigateToDestination(R.id.deviceManagementFragment)
        }
    }

    //endregion

}
