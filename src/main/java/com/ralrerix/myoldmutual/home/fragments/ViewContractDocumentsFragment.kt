/*
 * Screen that lists a contract's documents held by an activity-scoped view model. On view creation
 * it calls fetchDelayedDefaults with getDocuments and a shouldFetch check, and the DataFetcher
 * callbacks attach or detach documentsObserver. The observer either shows a retry banner wired to
 * DocumentsRetryHandler or binds the document list, and it hides the shared loader in both cases.
 */
package com.ralrerix.myoldmutual.home.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.view.ViewFactory
import app.budgeting.contract.DocumentBinder
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentContractDocumentsViewBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.home.model.ContractDocument
import app.localization.Localization
import loading.LoaderHolder
import app.fragment.ext.getProductsViewModel
import app.feedback.FeedbackHost
import app.feedback.dismissBanner
import app.feedback.showBanner
import app.feedback.showRetryBanner
import app.feedback.ScreenTrackable
import java.time.LocalDate
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions
import app.result.ResourceObserver
import home.viewmodel.ContractDocumentsJourneyViewModel

class ViewContractDocumentsFragment :
        Fragment(R.layout.fragment_contract_documents_view), FeedbackHost, ScreenTrackable, DataFetcher {

    // The binding's static "bind" function is looked up reflectively.
    @Suppress("UNCHECKED_CAST")
    private val binding: FragmentContractDocumentsViewBinding by FragmentViewBindingDelegate(
        FragmentContractDocumentsViewBinding::class.functions.firstOrNull { it.name == "bind" }
            as? KFunction<FragmentContractDocumentsViewBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    /**
     * Scoped to the activity, so loaded documents outlive this fragment's view, which the
     * shouldFetch check reads.
     */
    val viewModel by activityViewModels<ContractDocumentsJourneyViewModel>()

    override var banner: BannerView? = null

    override val screenName = "contractDocuments_view"

    /**
     * requireArguments and requireNotNull throw on first access if the argument bundle or this key
     * is missing; policyNumber follows the same rule.
     */
    val contractName by lazy {
        requireNotNull(requireArguments().getString(PARAM_KEY_CONTRACT_NAME))
    }

    val policyNumber by lazy {
        requireNotNull(requireArguments().getString(KEY_POLICY_NUMBER))
    }

    /**
     * Kept as a field so that onFetchFallback can remove the same instance that onFetchComplete
     * registered.
     */
    private val documentsObserver = ResourceObserver<List<ContractDocument>> { resource ->
        if (!resource.isSuccessful()) {
            showRetryBanner(this, R.string.bannerError_serviceUnavailable, DocumentsRetryHandler(this))
            showBanner()
        } else {
            dismissBanner()
            binding.screenContent.isVisible = true

            val documents = resource.requireValue()

            binding.currentYear.text = LocalDate.now().year.toString()
            // The formatted current date is passed to DocumentBinder together with this fragment.
            val today = LocalDate.now().format(Localization.shortDateFormatter())
            ViewFactory(requireContext(), R.layout.listitem_document, DocumentBinder(today, this))
                .bindItems(documents, binding.documentsList)
        }

        // Runs for both failure and success, so the loader does not stay visible after a result
        // arrives.
        LoaderHolder.loader.hide()
    }

    override fun onFetchComplete() {
        viewModel.documentsLiveData.observe(viewLifecycleOwner, documentsObserver)
    }

    override fun onFetchFallback() {
        viewModel.documentsLiveData.removeObserver(documentsObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissBanner()
        LoaderHolder.loader.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackScreen(this)

        getProductsViewModel().applyStyling(ThemeMode.LIGHT, true)
        getProductsViewModel().setToolbarVisible(false)

        // shouldFetch is true only when the cached list is null or empty.
        fetchDelayedDefaults(
            fetchData = this::getDocuments,
            shouldFetch = { viewModel.documentsLiveData.value?.value.isNullOrEmpty() },
        )

        viewModel.reset()
    }

    fun getDocuments() {
        // Reads the key with an empty-string default, so a missing argument does not throw here,
        // unlike policyNumber.
        viewModel.load(requireArguments().getString(KEY_POLICY_NUMBER, ""))
    }

    companion object {
        private const val PARAM_KEY_CONTRACT_NAME = "contractName"
        private const val KEY_POLICY_NUMBER = "policyNumber"
    }

}
