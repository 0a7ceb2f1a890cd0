/*
 * Shows document sections in a RecyclerView with a year filter spinner, multi-select and a bottom
 * action sheet for download and email. onViewCreated sets up the toolbar and buttons, then calls
 * fetchWithDefaults with GetDocumentsAction and a LifecycleFlowBinder that ties documentsObserver
 * to viewModel.documentsResult. getDocuments starts the request, and documentsObserver either
 * shows a retry banner or rebuilds the list, hiding the loader in both cases. sheetBehavior must
 * be set in onViewCreated before onResume calls resetBottomSheet.
 */
package com.ralrerix.myoldmutual.profile.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import loading.LoaderHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentDocumentsViewBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.profile.model.DocumentSection
import app.banking.ui.MultiSelectCancelledReference
import app.banking.ui.MultiSelectStartedReference
import app.banking.ui.OnItemClickedReference
import app.banking.ui.SelectedItemsChangedReference
import app.banking.ui.ViewDocumentsClickListener
import app.fragment.ext.toolbarController
import app.fragment.ext.bottomNavigation
import app.interop.createCombinedLiveData
import profile.DocumentAdapter
import profile.LastItemSpacingDecoration
import app.ui.list.StickyHeaderDecoration
import app.result.ResourceObserver
import app.feedback.MessageHost
import app.feedback.showRetryButton
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.profile.viewmodel.DocumentsViewModel

class ViewDocumentsFragment : Fragment(R.layout.fragment_documents_view), ScreenTrackable, DataFetcher, MessageHost {

    internal val binding: FragmentDocumentsViewBinding by viewBinding()
    /**
     * Id returned by showRetryButton after a failed load; null until the first failure, and passed
     * to fetchWithDefaults on later fetches.
     */
    var bannerId: Int? = null

    private val viewModel: DocumentsViewModel by viewModels()

    internal var bottomSheetDialog: BottomSheetDialogFragment? = null
    /**
     * Assigned at the end of onViewCreated; resetBottomSheet throws
     * UninitializedPropertyAccessException if called before that.
     */
    internal lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    override val screenName: String = "documents_view"
    override val pauseState: MessageHost.MessageState = MessageHost.MessageState()

    /**
     * Handles callbacks from [viewModel] regarding documents retrieval.
     */
    private val documentsObserver = ResourceObserver<List<DocumentSection>> {
        // On failure, shows a retry banner whose DocumentsClickHandler fetches again, and keeps
        // the banner id for later fetches.
        if (!it.isSuccessful) {
            bannerId = showRetryButton(this, R.string.bannerError_serviceUnavailable, DocumentsClickHandler(this))
        } else {
            val documents = it.value
            // A null list and an empty list both count as no documents, so only the empty-state
            // group is shown.
            val hasDocuments = documents != null && documents.isNotEmpty()
            binding.noDocumentsGroup.isVisible = !hasDocuments
            binding.hasDocumentsGroup.isVisible = hasDocuments
            if (hasDocuments) {
                // Cannot fail because hasDocuments already implies non-null; it lets the compiler
                // smart-cast documents for the code below.
                require(documents != null)
                val showAll = getString(R.string.viewDocuments_filterSpinner_showAll)
                // The show-all label comes first, then one year per section in list order, e.g.
                // sections for years A and B give [showAll, A, B].
                val years = listOf(showAll) + documents.map { section -> section.year }
                binding.filterSpinner.populate(years)
                // Maps the show-all label to null and leaves year labels as they are.
                binding.filterSpinner.setSelectedItemTransformation { item -> if (item == showAll) null else item }
                binding.filterSpinner.setOnItemSelectedListener { _, selected -> documentsAdapter?.filterByYear(selected) }
                // A new adapter is built for each successful non-empty result, with its item,
                // select-all, deselect-all and data callbacks routed back to this fragment.
                documentsAdapter = DocumentAdapter(documents).apply {
                    onItemChanged = OnItemClickedReference(this@ViewDocumentsFragment)
                    onSelectAll = MultiSelectStartedReference(this@ViewDocumentsFragment)
                    onDeselectAll = MultiSelectCancelledReference(this@ViewDocumentsFragment)
                    onDataChanged = SelectedItemsChangedReference(this@ViewDocumentsFragment)
                }
                binding.documentsList.addItemDecoration(StickyHeaderDecoration())
                binding.documentsList.addItemDecoration(LastItemSpacingDecoration())
                binding.documentsList.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                binding.documentsList.adapter = documentsAdapter
            }
        }

        /* Hide loading view */
        LoaderHolder.loader.hide()
    }
    /**
     * Null until the first non-empty result arrives; the spinner listener and onResume both handle
     * null.
     */
    internal var documentsAdapter: DocumentAdapter? = null
    internal fun resetBottomSheet() {
        // A zero peek height plus the hidden state keeps no part of the action sheet on screen.
        sheetBehavior.peekHeight = 0
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * The [LifecycleFlowBinder] to be used by this class.
     */
    inner class LifecycleFlowBinder : SmartBindingGroup(viewLifecycleOwner,
            createCombinedLiveData(documentsObserver, viewModel.documentsResult))

    /**
     * Action given to fetchWithDefaults in onViewCreated; it runs getDocuments.
     */
    private class GetDocumentsAction(private val fragment: ViewDocumentsFragment) : () -> Unit {
        override fun invoke() {
            fragment.getDocuments()
        }
    }

    override fun onStop() {
        super.onStop()
        // Only an IllegalStateException from dismissing is caught and logged, so it does not
        // escape onStop.
        try {
            bottomSheetDialog?.dismiss()
        } catch (e: IllegalStateException) {
            Log.w(TAG, "Swallowing IllegalStateException caused by handler trying to dismiss dialog.")
        }
    }

    override fun onResume() {
        super.onResume()
        resume(this)
        // With no adapter or no selection, isNullOrEmpty is true and the sheet is hidden; a live
        // selection leaves the sheet as it is.
        if (documentsAdapter?.selectedItems.isNullOrEmpty()) {
            resetBottomSheet()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the shared loader so it does not stay up while this fragment is paused.
        LoaderHolder.loader.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen(this)
        toolbarController.setVisible(true)
        toolbarController.clearNavigationIcon()
        toolbarController.setTheme(ThemeMode.LIGHT, true)
        bottomNavigation().setVisible(false)
        // One listener class serves three buttons, and the integer picks the action: 0 for
        // multi-select, 1 for email, 2 for download.
        binding.multiSelectButton.setOnClickListener(ViewDocumentsClickListener(this, 0))

        /* Configure the action sheet */
        binding.actionSheet.downloadDocument.setOnClickListener(ViewDocumentsClickListener(this, 2))
        binding.actionSheet.sendViaEmail.setOnClickListener(ViewDocumentsClickListener(this, 1))

        fetchWithDefaults(GetDocumentsAction(this), bannerId = bannerId, callback = LifecycleFlowBinder()) {
            // True when documentsResult has no value yet, holds a null list or an empty one; false
            // only once documents are loaded.
            viewModel.documentsResult.value?.value?.isNullOrEmpty() ?: true
        }

        /* Behavior of the action sheet */
        sheetBehavior = BottomSheetBehavior.from(binding.actionSheet.root)
    }

    fun getDocuments() {
        // The loader is shown and postLoading is called on documentsResult before the request
        // starts; documentsObserver hides the loader when the result arrives.
        viewModel.run {
            showLoader("Fetching documents")
            postLoading(documentsResult)
            launchRequest { loadDocuments() }
        }
    }

    companion object {
        private val TAG = ViewDocumentsFragment::class.simpleName
    }

}
