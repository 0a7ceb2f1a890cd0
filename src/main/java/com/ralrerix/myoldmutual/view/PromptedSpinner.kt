/*
 * Shows a spinner whose adapter carries an extra first row as a prompt, taken once from the
 * PromptedSpinner_prompt attribute, until an item is selected. Any explicit setSelection call
 * marks the prompt dismissed and hides that row, while showPrompt brings it back at position 0. A
 * touch sets a flag that AdapterSelectionListener consumes, so only the next selection after a
 * touch reaches the ItemSelectionListener, mapped through the optional transformation. Saved state
 * keeps the dismissed flag and the selected string, and a later populate call uses that string to
 * reselect the same item.
 */
package com.ralrerix.myoldmutual.view

import app.ui.cards.PromptArrayAdapter
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import com.ralrerix.myoldmutual.R
import app.parcel.ParcelableCreator
import app.parcel.ParcelableModel

/**
 * A spinner with a java.lang.String adapter including an extra first item to represent the prompt.
 */
class PromptedSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatSpinner(context, attrs) {

    /** State necessary to preserve and restore prompt visibility. */
    class SavedState : BaseSavedState, ParcelableModel {
        /**
         * Written as an int, 1 or 0, and read back as true for any non-zero value.
         */
        var promptDismissed: Boolean = false
        var savedSelection: String? = null

        constructor(superState: Parcelable?) : super(superState)
        /**
         * Both parcel constructors let the base class read the superstate first, then read this
         * class's fields after it.
         */
        constructor(parcel: Parcel) : super(parcel) { readFromParcel(parcel) }
        constructor(`in`: Parcel, loader: ClassLoader?) : super(`in`, loader) { readFromParcel(`in`) }

        /**
         * Must read in the same order writeToParcel writes: the int flag first, then the selection
         * string.
         */
        fun readFromParcel(`in`: Parcel) {
            promptDismissed = `in`.readInt() != 0
            savedSelection = `in`.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (promptDismissed) 1 else 0)
            out.writeString(savedSelection)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : ParcelableCreator<SavedState>() {
                override fun createArray(size: Int): Array<SavedState?> = arrayOfNulls(size)

                override fun createFromSource(parcel: Parcel): SavedState = SavedState(parcel)

                override fun createFromSourceWithLoader(parcel: Parcel, loader: ClassLoader): SavedState =
                        SavedState(parcel, loader)
            }
        }
    }

    /**
     * Applied to the selected string both in selectedItemString and before an item is reported to
     * the ItemSelectionListener.
     */
    fun interface SelectedItemTransformation { fun transform(item: String?): String? }

    fun interface ItemSelectionListener { fun onItemChosen(position: Int, item: String?) }

    /**
     * When true, onRestoreInstanceState does not move the selection back to the prompt row, even
     * if the prompt had not been dismissed.
     */
    var ignoreSelectionFlag = false

    /**
     * Null unless the adapter is a PromptArrayAdapter. Prompt visibility changes then do nothing,
     * and indexOfItem returns -1.
     */
    private val promptedAdapter get() = adapter as? PromptArrayAdapter<String>

    /**
     * The selected item as the transformation maps it (here and in AdapterSelectionListener);
     * without one, the item itself.
     */
    val selectedItemString: String? get() = (selectedItem as? String).let { selectedItem ->
        transformation.let { if (it != null) it.transform(selectedItem) else selectedItem }
    }

    /**
     * Read once at construction and recycled right away. populate throws if this is null or blank.
     */
    private val promptText: CharSequence? = context.obtainStyledAttributes(attrs, R.styleable.PromptedSpinner).let { array ->
        val prompt = array.getString(R.styleable.PromptedSpinner_prompt)
        array.recycle()
        prompt
    }

    private var promptDismissed = false
    private var userTouched = false
    private var itemSelectionListener: ItemSelectionListener? = null
    private var savedSelection: String? = null
    private var transformation: SelectedItemTransformation? = null

    /**
     * Changes the adapter's flag and calls notifyDataSetChanged so the list is drawn again with or
     * without the prompt row.
     */
    private fun setPromptVisibility(visible: Boolean) {
        promptedAdapter?.apply {
            promptVisible = visible
            notifyDataSetChanged()
        }
    }

    fun indexOfItem(item: String?): Int = promptedAdapter?.getPosition(item) ?: -1

    /**
     * Calls super.setSelection so this class's overrides don't mark the prompt dismissed again.
     * Position 0 is the prompt row once it is visible.
     */
    fun showPrompt() {
        promptDismissed = false
        setPromptVisibility(true)
        super.setSelection(0, false)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        when (state) {
            is SavedState -> {
                super.onRestoreInstanceState(state.superState)
                promptDismissed = state.promptDismissed
                savedSelection = state.savedSelection
                // Only runs when the prompt was still showing at save time. A dismissed state
                // keeps whatever selection the superclass restored.
                if (!promptDismissed && !ignoreSelectionFlag) {
                    // If the prompt was still showing as the current selection when we were saved then
                    // we need to ensure that is still the case after configuration change...
                    promptDismissed = false
                    setPromptVisibility(true)
                    super.setSelection(0, false)
                }
            }
            else -> super.onRestoreInstanceState(state)
        }
    }

    /**
     * Keeps the selected item only if it is a String, so any other item type is saved as null.
     */
    override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState()).apply {
        promptDismissed = this@PromptedSpinner.promptDismissed
        savedSelection = selectedItem as? String
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Flag the interaction so the next selection is reported, and open the dropdown
        // ourselves instead of passing the event on.
        userTouched = true
        performClick()
        return false
    }

    fun setOnItemSelectedListener(listener: ItemSelectionListener?) { itemSelectionListener = listener }
    fun setSelectedItemTransformation(t: SelectedItemTransformation?) { transformation = t }

    /**
     * Both overloads hide the prompt before selecting, so any explicit selection, including the
     * one populate makes, removes the prompt row.
     */
    override fun setSelection(position: Int) {
        promptDismissed = true
        setPromptVisibility(false)
        super.setSelection(position)
    }

    override fun setSelection(position: Int, animate: Boolean) {
        promptDismissed = true
        setPromptVisibility(false)
        super.setSelection(position, animate)
    }

    inner class AdapterSelectionListener : OnItemSelectedListener {
        override fun onNothingSelected(adapterView: AdapterView<*>) {}
        /**
         * Runs for touched and programmatic selections alike. The touch flag decides whether
         * anything is reported.
         */
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Only selections that follow a touch are reported to the listener.
            val userTouched = this@PromptedSpinner.userTouched
            // The flag is cleared before the check, so each touch reports at most one selection.
            // Selections from restore or populate are not reported.
            this@PromptedSpinner.userTouched = false
            if (userTouched) {
                promptDismissed = true
                // Reads the item from the adapter at the reported position. The transformation, if
                // set, maps it before the listener sees it.
                val item = promptedAdapter?.getItem(position).let { selectedItem ->
                    transformation.let { if (it != null) it.transform(selectedItem) else selectedItem }
                }
                itemSelectionListener?.onItemChosen(position, item)
            }
        }
    }

    @JvmOverloads
    fun populate(
        items: List<String>,
        adapterConfig: PromptArrayAdapter.ViewConfig = DEFAULT_ADAPTER_CONFIG,
        restoreSavedSelection: Boolean = true
    ) {
        // An IllegalStateException here means the view was inflated without a non-blank prompt
        // attribute.
        if (promptText.isNullOrBlank()) throw IllegalStateException("Prompt text has not been set")
        val adapter = PromptArrayAdapter(context, items, promptText, adapterConfig)
        this.adapter = adapter
        // For example, with "Equity" saved and the new items containing it at index 2, nothing is
        // selected yet, so setSelection(2, false) selects it and dismisses the prompt.
        if (restoreSavedSelection) {
            // Restore the saved selection only while no item is currently selected.
            val currentSelection = selectedItemString
            if (currentSelection.isNullOrBlank() && !savedSelection.isNullOrBlank()) {
                val savedSelection = savedSelection!!
                val index = promptedAdapter?.getPosition(savedSelection) ?: -1
                if (index >= 0) setSelection(index, false)
            }
        }
    }

    companion object {
        @JvmStatic
        val DEFAULT_ADAPTER_CONFIG = PromptArrayAdapter.ViewConfig(
                R.layout.view_spinner_filter_item, R.id.itemLabel, R.style.filterSpinnerPromptTextAppearance
        )
    }

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        // A listener of AdapterView's OnItemSelectedListener type, so this call goes to the
        // AdapterView setter and not the ItemSelectionListener overload. Replacing it through
        // AdapterView would stop all reports.
        setOnItemSelectedListener(AdapterSelectionListener())
    }
}
