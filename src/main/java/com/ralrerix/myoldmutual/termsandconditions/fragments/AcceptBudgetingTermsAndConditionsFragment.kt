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

    var errorBannerHandle: Int? = null

    override val screenName = "budgeting_onboardingLegal_termsAndConditions"

    val viewModel by viewModels<BudgetingViewModel>()

    private val currentTerms: TermsAndConditions?
        get() = viewModel.currentTermsAndConditions

    override val pauseState = MessageHost.MessageState()

    override fun getTermsSectionId(): Int? = currentTerms?.id

    override fun navigateUp() {
        // Submitting ACCEPT is the only action here; with no terms loaded there is no id to send,
        // so nothing is submitted.
        viewModel.submitTermsAndConditions(Submission.Choice.ACCEPT, currentTerms?.id ?: return)
    }

    override fun onStart() {
        super.onStart()
        onTermsScreenStarted(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        productsViewModel.setToolbarVisible(true)
        productsViewModel.setThemeMode(ThemeMode.LIGHT, true)
        productsViewModel.setStepIndicatorVisible(false, false)

        acceptButton.visibility = View.VISIBLE
        // Stays disabled until terms have loaded, since accepting needs their id.
        acceptButton.isEnabled = currentTerms != null

        fetchWithDefaults(
            fetchData = viewModel::getTermsAndConditions,
            callback = BindingGroup(),
            shouldFetch = { viewModel.termsAndConditions.hasSuccessfulData() }
        )

        trackCurrentScreen()
    }

    private val termsState = ResourceObserver<TermsAndConditions> { resource ->
        dismissBanner(errorBannerHandle)

        if (resource.isSuccessful.not() && resource.hasValue()) {
            val itemList = resource.requireValue().toLegalTextItems(true)
            showLegalText(itemList)
        } else {
            // Retry fetches the terms again, and this observer handles the new result.
            errorBannerHandle = showErrorRetry(R.string.bannerError_serviceUnavailable) {
                viewModel.getTermsAndConditions()
            }
        }

        acceptButton.isEnabled = currentTerms != null

        // Runs on every outcome, so the loader never stays up after an error.
        LoadingIndicator.hide("Hiding loader")
    }

    private val acceptanceState = ResourceObserver<SubmissionResult> { resource ->
        dismissBanner(errorBannerHandle)

        // requireValue is only reached when the status is ok, because && short-circuits.
        if (resource.status.isSuccess && resource.requireValue().accepted) {
            val action = R.id.action_acceptBudgetingTermsAndConditionsFragment_to_budgetingLinkServiceProvidersFragment
            navController.navigateToDestination(action)
        } else {
            errorBannerHandle = showErrorDefault(R.string.bannerError_serviceUnavailable)
        }
    }

    /**
     * Built in onViewCreated, because viewLifecycleOwner only exists once a view does. Both
     * observers then stop when the view is destroyed.
     */
    inner class BindingGroup : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(termsState, viewModel.termsAndConditions),
        createCombinedLiveData(acceptanceState, viewModel.termsSubmission)
    )

    companion object {

        const val initialCode = 0
    }
}
