/*
 * Shows the app terms and conditions for acceptance and leaves what accepting or rejecting does to
 * subclasses. On start it asks the activity-scoped view model for the latest terms unless a
 * version is already held. TermsStateObserver feeds viewModel.termsResult into termsState, which
 * either fills the list or offers a retry. setLoading keeps isLoading, both buttons and the shared
 * loader in step.
 */
package com.ralrerix.myoldmutual.termsandconditions.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.fragment.ext.getToolbarController
import app.feedback.showRetryButton
import kotlin.reflect.KFunction
import app.interop.createCombinedLiveData
import loading.LoaderHolder
import app.result.ResourceObserver
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentTermsConditionsAcceptBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditionsResponse
import legal.LegalTextAdapter
import legal.toLegalTextItems
import legal.LegalTextSpacing
import viewmodel.termsandconditions.AppTermsAndConditionsViewModel
import kotlin.reflect.full.staticFunctions

abstract class AcceptAppTermsAndConditionsBaseFragment :
    Fragment(R.layout.fragment_terms_conditions_accept), ScreenTrackable, DataFetcher,
    MessageHost {

    /**
     * True while a request is in flight; together with viewModel.version it decides whether Accept
     * may be pressed.
     */
    private var isLoading = false
    /**
     * The static bind function is found by reflection when the fragment is constructed, so a
     * binding class without one fails at construction with NoSuchMethodException rather than on
     * first use.
     */
    val binding by FragmentViewBindingDelegate<FragmentTermsConditionsAcceptBinding>(
        FragmentTermsConditionsAcceptBinding::class.staticFunctions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentTermsConditionsAcceptBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    override val screenName: String = "accept_terms_and_conditions"
    override val pauseState = MessageHost.MessageState()
    /**
     * Scoped to the activity, so a loaded version and earlier results outlive this fragment's view
     * and stay shared with the activity.
     */
    val viewModel by activityViewModels<AppTermsAndConditionsViewModel>()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        getToolbarController().setToolbarVisible(false)
        binding.cancelButton.setOnClickListener {
            onRejected()
        }
        binding.acceptButton.setOnClickListener {
            onAcceptTerms()
        }
        // Accept waits for the terms, as setLoading rules once they have loaded.
        binding.acceptButton.isEnabled = !isLoading && viewModel.version != null
        trackCurrentScreen(this)
    }

    override fun onStart() {
        super.onStart()
        showPending(this)
        fetchWithDefaults(
            ::getLatestTermsAndConditions,
            bannerId = null,
            callback = TermsStateObserver(),
            // Only fetch while no terms version has been loaded yet
            shouldFetch = { viewModel.version == null }
        )
    }

    fun getLatestTermsAndConditions() {
        viewModel.fetchLatestTermsAndConditions()
    }

    /**
     * Runs for each terms result; on success it builds the list, and on failure it shows a banner
     * whose retry calls the view model straight away, without the shouldFetch check used in
     * onStart.
     */
    private val termsState = ResourceObserver<TermsAndConditionsResponse> { response ->
        if (response.status.isSuccess()) {
            val termsAndConditions = response.requireValue().termsAndConditions
            with(binding.termsAndConditionsContent) {
                // Spaces the legal text items by the margin_x_large dimension.
                addItemDecoration(
                    LegalTextSpacing(
                        requireContext(),
                        R.dimen.margin_x_large
                    )
                )
                layoutManager = LinearLayoutManager(requireContext())
                adapter = LegalTextAdapter(
                    requireContext(),
                    termsAndConditions.toLegalTextItems(
                        false
                    )
                )
            }
        } else {
            showRetryButton(
                this,
                R.string.bannerError_fetchFailed_termsAndConditions
            ) {
                getLatestTermsAndConditions()
            }
        }
        // Reached on both success and failure, so the loader is hidden and the buttons are
        // re-evaluated whatever the outcome.
        setLoading(loading = false)
    }

    /**
     * Reads viewLifecycleOwner when constructed, and Fragment throws if there is no view yet, so
     * it can only be built once the view exists.
     */
    inner class TermsStateObserver : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(termsState, viewModel.termsResult)
    )

    /**
     * For example, loading = true disables both buttons and shows the loader; loading = false
     * re-enables Cancel, but Accept only if viewModel.version is set.
     */
    fun setLoading(loading: Boolean) {
        isLoading = loading
        binding.cancelButton.isEnabled = !isLoading
        binding.acceptButton.isEnabled = !isLoading && viewModel.version != null
        if (isLoading) {
            LoaderHolder.loader.show()
        } else {
            LoaderHolder.loader.hide()
        }
    }

    /**
     * Hides the shared loader so it does not stay on screen after this fragment stops, even if a
     * request is still pending.
     */
    override fun onStop() {
        super.onStop()
        LoaderHolder.loader.hide()
    }

    /**
     * Called when Accept is tapped; Accept is enabled only once a terms version has loaded and
     * nothing is loading.
     */
    abstract fun onAcceptTerms()

    /**
     * Called when Cancel is tapped.
     */
    abstract fun onRejected()
}
