/*
 * Shows the inbox and keeps it in step with the view model. Each `inbox` emission rebuilds three
 * things: the empty/non-empty groups, the subject filter's entries and a new
 * `InboxMessageAdapter`. The new adapter starts with the spinner's current subject, gets its
 * handlers, and replaces the list's attach-state listener. The multi-select button, select-all box
 * and delete button all act on whichever adapter is current. Deleting keeps only selected items
 * that are `app.image.Contract`, sends their transaction IDs to `deleteMessages`, and then leaves
 * multi-select.
 */
package com.ralrerix.myoldmutual.messaging.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.messaging.MessagingViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.TriStateCheckBox
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentMessagingInboxBinding
import com.ralrerix.myoldmutual.messaging.view.InboxMessageAdapter
import com.ralrerix.myoldmutual.view.PromptedSpinner
import messaging2.InboxAttachStateListener
import messaging2.ItemClickHandler
import messaging2.MultiSelectCancelledHandler
import messaging2.MultiSelectStartedHandler
import messaging2.SelectedItemsChangedHandler
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions

/**
 * The message inbox: the messages of [MessagingViewModel.inbox] in date sections, filtered by
 * subject, with multi-select for deletion. A click opens the message's thread.
 */
class MessagingInboxFragment : Fragment(R.layout.fragment_messaging_inbox) {

    /**
     * Finds the generated static `bind` function by reflection when the fragment is constructed,
     * and throws `NoSuchMethodException` at once if none exists.
     */
    val binding: FragmentMessagingInboxBinding by FragmentViewBindingDelegate(
        FragmentMessagingInboxBinding::class.staticFunctions.firstOrNull { it.name == "bind" }
            as? KFunction<FragmentMessagingInboxBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    // Shares the activity's view model with the thread screen.
    private val viewModel by createViewModelLazy(
        MessagingViewModel::class,
        ViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this)
    )

    /**
     * Stays null until the first `inbox` emission and is replaced on every later one, so taps that
     * come before data arrives do nothing.
     */
    var adapter: InboxMessageAdapter? = null

    /**
     * Holds the mode last sent to `setSelectionMode`; the button flips it and
     * `clearMultiSelection` resets it.
     */
    private var multiSelecting = false

    /**
     * Held so the next emission can remove it before adding a fresh listener; otherwise listeners
     * would pile up on the list.
     */
    private var attachStateListener: View.OnAttachStateChangeListener? = null

    /**
     * Looks up the behaviour from the sheet's layout params on each read, so it needs a live view,
     * and `BottomSheetBehavior.from` throws if the sheet has no such behaviour.
     */
    val multiSelectSheetBehavior: BottomSheetBehavior<LinearLayout>
        get() = BottomSheetBehavior.from(binding.multiSelectBottomSheet)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        multiSelectSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        binding.multiSelectButton.setOnClickListener {
            multiSelecting = !multiSelecting
            adapter?.setSelectionMode(multiSelecting)
        }
        binding.selectAllCheckBox.setOnClickListener {
            // `isChecked` is read after the click has toggled it, so a now-checked box selects all
            // and an unchecked one clears the selection.
            if (binding.selectAllCheckBox.isChecked) adapter?.selectAll() else adapter?.clearSelection()
        }
        binding.deleteMessagesButton.setOnClickListener {
            // `orEmpty` gives an empty list when there is no adapter, so `adapter!!` is only
            // reached when positions exist.
            val selected = adapter?.selectedPositions.orEmpty().map { adapter!!.getItem(it) }
            // Selected items of other types are dropped, and `updateMessages` ignores an empty
            // list.
            updateMessages(selected.filterIsInstance<app.image.Contract>().map { it.transactionId })
            // Multi-select is left even when nothing was deleted.
            clearMultiSelection()
        }
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        viewModel.inbox.observe(viewLifecycleOwner) { messages ->
            binding.hasMessagesGroup.visibility = if (messages.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A null list and an empty list both count as having no messages.
            binding.noMessagesGroup.visibility = if (messages.isNullOrEmpty()) View.VISIBLE else View.GONE
            // The filter offers "show all" and each subject the messages have.
            val showAll = getString(R.string.viewDocuments_filterSpinner_showAll)
            // Blank subjects become null and are dropped, and `distinct` keeps first-seen order.
            // For example, subjects Tax, "", Tax, Claims give the show-all label, then Tax, then
            // Claims.
            binding.filterSpinner.populate(listOf(showAll) + messages.orEmpty().mapNotNull { it.payload.optString("msgSubClass").ifEmpty { null } }.distinct())
            // Makes the show-all entry read as null rather than as its label.
            binding.filterSpinner.setSelectedItemTransformation { item -> if (item == showAll) null else item }
            // The adapter is built with the spinner's current selection, so the chosen filter
            // survives each reload.
            adapter = InboxMessageAdapter(messages.orEmpty(), binding.filterSpinner.selectedItemString).also {
                it.onItemChanged = ItemClickHandler(this)
                it.onSelectAll = MultiSelectStartedHandler(this)
                it.onDeselectAll = MultiSelectCancelledHandler(this)
                it.onDataChanged = SelectedItemsChangedHandler(this)
            }
            binding.messageList.adapter = adapter
            // Removes the previous emission's listener before attaching the new one.
            attachStateListener?.let { binding.messageList.removeOnAttachStateChangeListener(it) }
            attachStateListener = InboxAttachStateListener(binding.messageList, this).also {
                binding.messageList.addOnAttachStateChangeListener(it)
            }
        }
        binding.filterSpinner.setOnItemSelectedListener(object : PromptedSpinner.ItemSelectionListener {
            override fun onItemChosen(position: Int, item: String?) {
                adapter?.filterBySubject(item)
                MyRalreRixApplication.globals.analytics.logEvent("messages_filtered", Bundle().apply {
                    // When no subject is chosen, the event is still logged, just without a
                    // category.
                    if (!item.isNullOrBlank()) putString("category", item)
                })
            }
        })
    }

    /** Leaves multi-select and hides its bottom sheet. */
    fun clearMultiSelection() {
        multiSelecting = false
        adapter?.setSelectionMode(false)
        // The sheet is hidden after selection mode is switched off.
        multiSelectSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /** Deletes the messages with the given transaction IDs. */
    fun updateMessages(transactionIds: List<String>) {
        // The list is spread into the vararg call, and an empty list skips the call entirely.
        if (transactionIds.isNotEmpty()) viewModel.deleteMessages(*transactionIds.toTypedArray())
    }
}

/**
 * Shows the select-all state without treating it as a user choice unless
 * [shouldUpdateMultiSelectUi] is set.
 */
fun TriStateCheckBox.setSelectAllState(isSelectAllChecked: Boolean, shouldUpdateMultiSelectUi: Boolean) {
    // A checked state wins over the other flag. For example, (false, true) gives INDETERMINATE and
    // (false, false) gives UNCHECKED.
    state = if (isSelectAllChecked) TriStateCheckBox.CheckState.CHECKED
    else if (shouldUpdateMultiSelectUi) TriStateCheckBox.CheckState.INDETERMINATE
    else TriStateCheckBox.CheckState.UNCHECKED
}
