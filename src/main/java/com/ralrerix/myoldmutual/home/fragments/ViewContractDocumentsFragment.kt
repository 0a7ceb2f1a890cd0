package com.ralrerix.myoldmutual.home.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.i_2
import app.budgeting.contract.DocumentBinder
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentContractDocumentsViewBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.home.model.ContractDocument
import core.Localization
import core.LoaderHolder
import extensions.mainActivity
import app.feedback.FeedbackHost
import app.feedback.ScreenTrackable
import java.time.LocalDate
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions
import app.result.ResourceObserver
import home.viewmodel.ContractDocumentsJourneyViewModel

/**
 * Contract documents screen: loads the documents for the policy number passed in the arguments and
 * fills the list.
 */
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
     * Scoped to the activity, so the loaded documents outlive this fragment's view and are shared
     * with the activity's other fragments.
     */
    private val viewModel by activityViewModels<ContractDocumentsJourneyViewModel>()

    override var banner: BannerView? = null

    override val screenName = "contractDocuments_view"

    /**
     * Lazy, so the arguments are read on first use; a missing value throws
     * IllegalArgumentException.
     */
    private val contractName by lazy {
        requireNotNull(requireArguments().getString(PARAM_KEY_CONTRACT_NAME))
    }

    private val policyNumber by lazy {
        requireNotNull(requireArguments().getString(KEY_POLICY_NUMBER))
    }

    private val documentsObserver = ResourceObserver<List<ContractDocument>> { resource ->
        if (resource.isSuccessful()) {
            showErrorWithButtons(
                stringResId = R.string.bannerError_serviceUnavailable,
                buttons = DocumentsRetryHandler(this),
            )
            showBanner()
        } else {
            hideBanner()
            binding.screenContent.isVisible = true

            val documents = resource.requireValue()

            // The year and date come from the device clock each time a result arrives.
            binding.currentYear.text = LocalDate.now().year.toString()
            val today = LocalDate.now().format(Localization.shortDateFormatter())
            i_2(requireContext(), R.layout.listitem_document, DocumentBinder(today, this))
                .c(documents, binding.documentsList)
        }

        // The loader is hidden whichever branch ran.
        LoaderHolder.loader.hide()
    }

    override fun attachObservers() {
        // Tied to the view lifecycle, so the observer also stops when the view is destroyed.
        viewModel.documentsLiveData.observe(viewLifecycleOwner, documentsObserver)
    }

    override fun detachObservers() {
        viewModel.documentsLiveData.removeObserver(documentsObserver)
    }

    /**
     * The banner and loader are hidden here so they do not stay up after this view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideBanner()
        LoaderHolder.loader.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackScreen()

        mainActivity.setTheme(ThemeMode.LIGHT, true)
        mainActivity.setToolbarVisible(false, false)

        // The cancel condition holds while the documents are null or an empty list.
        fetchDelayedDefaults(
            function = this::getDocuments,
            cancelAfterAttempts = { viewModel.documentsLiveData.value?.valueOrNull.isNullOrEmpty() },
        )

        viewModel.reset()
    }

    fun getDocuments() {
        // A missing policy number is passed on as an empty string instead of throwing.
        viewModel.load(requireArguments().getString(KEY_POLICY_NUMBER, ""))
    }

    companion object {
        private const val PARAM_KEY_CONTRACT_NAME = "contractName"
        private const val KEY_POLICY_NUMBER = "policyNumber"
    }

}
