/*
 * Shows the budgeting terms and conditions as legal text and lets the user accept them before
 * moving on to linking service providers. onViewCreated starts the fetch and attaches a
 * BindingGroup that feeds two view-model streams into two observers. termsState renders the text
 * or a retry banner and updates the accept button. navigateUp submits an acceptance for the loaded
 * version, and acceptanceState then either navigates forward or shows an error banner.
 */
package com.ralrerix.myoldmutual.termsandconditions.fragments

import com.ralrerix.myoldmutual.termsandconditions.model.SubmissionResult
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.fragment.ext.dismissBanner
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.productsViewModel
import app.fragment.ext.stepIndicator
import androidx.core.view.isVisible
import app.feedback.showErrorIdDefault
import app.feedback.showRetryButton
import app.interop.createCombinedLiveData
import app.livedata.hasSuccessfulData
import app.result.ResourceObserver
import budgeting.BudgetingViewModel
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.termsandconditions.model.Submission
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import legal.toLegalTextItems
import loading.LoaderHolder as LoadingIndicator
import termsandconditions.LegalTextFragment

class AcceptBudgetingTermsAndConditionsFragment :
        LegalTextFragment(),
        DataFetcher,
        ScreenTrackable,
        MessageHost {

    /**
     * Each observer dismisses this banner before acting and may store a new handle, so at most one
     * error banner is tracked at a time.
     */
    var errorBannerHandle: Int? = null

    override val screenName = "budgeting_onboardingLegal_termsAndConditions"

    val budgetingViewModel by viewModels<BudgetingViewModel>()

    /**
     * Read from the view model on every access, so it stays null until the terms have loaded.
     */
    private val currentTerms: TermsAndConditions?
        get() = budgetingViewModel.getTermsAndConditions()

    override val pauseState = MessageHost.MessageState()

    override val termsSectionId: Int? get() = currentTerms?.version

    override fun navigateUp() {
        // The elvis `return` skips the submission entirely when no terms are loaded; the result
        // arrives later through acceptanceState.
        budgetingViewModel.submitTermsAndConditions(Submission.Choice.ACCEPT, currentTerms?.version ?: return)
    }

    override fun onStart() {
        super.onStart()
        showPending(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        productsViewModel.setToolbarVisible(true)
        productsViewModel.setTheme(ThemeMode.LIGHT, true)
        stepIndicator.isVisible = false

        acceptButton.visibility = View.VISIBLE
        // Set here for the initial state; termsState sets it again after every fetch result.
        acceptButton.isEnabled = currentTerms != null

        // The shouldFetch check passes whether the terms stream already holds successful data.
        fetchWithDefaults(
            fetchData = budgetingViewModel::fetchTermsAndConditions,
            callback = BindingGroup(),
            shouldFetch = { budgetingViewModel.termsAndConditions.hasSuccessfulData() }
        )

        trackCurrentScreen(this)
    }

    private val termsState = ResourceObserver<TermsAndConditions> { resource ->
        dismissBanner(errorBannerHandle)

        // A successful resource without a value falls into the retry branch, just like a failure.
        if (resource.isSuccessful && resource.hasValue()) {
            val itemList = resource.requireValue().toLegalTextItems(true)
            showLegalText(itemList)
        } else {
            errorBannerHandle = showRetryButton(this, R.string.bannerError_serviceUnavailable) {
                // The retried fetch reports back through this same observer.
                budgetingViewModel.fetchTermsAndConditions()
            }
        }

        acceptButton.isEnabled = currentTerms != null

        // Runs on both branches, so the loader is hidden after every terms result.
        LoadingIndicator.hide("Hiding loader")
    }

    private val acceptanceState = ResourceObserver<SubmissionResult> { resource ->
        dismissBanner(errorBannerHandle)

        // A successful submission whose result has accepted set to false still shows the error
        // banner.
        if (resource.status.isSuccess && resource.requireValue().accepted) {
            val action = R.id.action_acceptBudgetingTermsAndConditionsFragment_to_budgetingLinkServiceProvidersFragment
            // Taken once: back from the provider list must not deliver it (and navigate) again.
            budgetingViewModel.resetState(budgetingViewModel.termsSubmission)
            navController.navigateToDestination(action)
        } else {
            errorBannerHandle = showErrorIdDefault(this, R.string.bannerError_serviceUnavailable, emptyArray(), false)
        }
    }

    /**
     * Uses viewLifecycleOwner, so it can only be built once the view exists, which is why it is
     * created in onViewCreated.
     */
    inner class BindingGroup : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(termsState, budgetingViewModel.termsAndConditions),
        createCombinedLiveData(acceptanceState, budgetingViewModel.termsSubmission)
    )

    companion object {

        const val initialCode = 0
    }
}
