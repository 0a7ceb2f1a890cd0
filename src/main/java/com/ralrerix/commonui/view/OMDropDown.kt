/*
 * Wraps an AutoCompleteTextView in a validated text field that tracks a chosen adapter item next
 * to the text. Text given to updateText or setSelectedItem is matched, ignoring case, against the
 * adapter's converted item strings. A match becomes the selection through selectItem and
 * updateSelection, and a miss clears it. Selection changes rerun the optional DropDownValidator,
 * whose isValid shouldShowError reads. The selected position and enabled flag survive recreation
 * through SavedState, and the selected value is reloaded from the adapter once one is available.
 */
package com.ralrerix.commonui.view

import app.ui.list.DataAdapter
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Filter
import android.widget.Filterable
import android.widget.ListAdapter
import com.google.android.material.textfield.TextInputLayout
import com.ralrerix.myoldmutual.R
import app.listeners.DropDownCallback
import app.listeners.DropDownItemListener
import app.listeners.ValidatedTextField
import app.parcel.ParcelableModel
import app.parcel.ParcelableCreator
import app.ui.ViewUtils
import dropdown.DefaultDropDownValidator
import dropdown.DropDownValidator
import app.validation2.TextValidator

class OMDropDown(context: Context, attrs: AttributeSet?) :
    ValidatedTextField<AutoCompleteTextView>(
        context, attrs, R.attr.omDropDownStyle, R.layout.view_omdropdown
    ) {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Brings back the full item list. A DataAdapter has its displayed items refilled from
         * allItems directly, and then filterListener is never called. Other Filterable adapters
         * are filtered with an empty string, passing the listener. A null adapter does nothing.
         */
        fun resetAdapterFilter(
            dropDown: OMDropDown,
            filterListener: Filter.FilterListener? = null
        ) {
            dropDown.adapter?.let { dropDownAdapter ->
                if(dropDownAdapter is DataAdapter<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (dropDownAdapter as DataAdapter<Any?>).displayedItems.apply {
                        clear()
                        addAll(dropDownAdapter.allItems)
                    }
                } else {
                    if(dropDownAdapter is Filterable) {
                        dropDownAdapter.filter.filter("", filterListener)
                    }
                }
            }
        }
    }

    init {
        // Shows the standard drop-down arrow at the end of the field.
        inputLayout.endIconMode = TextInputLayout.END_ICON_DROPDOWN_MENU
        context.obtainStyledAttributes(
            attrs, R.styleable.OMDropDown,
            R.attr.omDropDownStyle,
            -1
        ).apply {
            // Attribute 0, default false, decides whether typing is allowed; when false the cursor
            // is hidden and the key listener removed, so the text changes only by selection or
            // from code.
            if(!getBoolean(0, false)) {
                editText.apply {
                    isCursorVisible = false
                    keyListener = null
                }
            }
        }.recycle()

        // Item taps in the popup go to DropDownItemListener with this view.
        this.editText.onItemClickListener = DropDownItemListener(this)
    }

    override fun shouldShowError(): Boolean {

        // Hidden drop-downs pass.
        if(visibility != VISIBLE) {
            return true
        }

        // An optional drop-down passes unless a validator exists and reports invalid; a null
        // validator counts as valid.
        if(!required && dropDownValidator?.isValid != false) {
            return true
        }

        val selection = selectedItem

        // The view is known to be visible here, so a required drop-down with no selection returns
        // false; with a selection it passes unless the validator is invalid.
        return if(required) {
            // Invoked first so isValid reflects the current selection.
            dropDownValidator?.invoke(this)
            // A hidden drop-down is not asked for, as hidden text fields pass.
            if(selection == null) visibility != View.VISIBLE else dropDownValidator?.isValid != false
        } else {
            false
        }
    }

    override fun validate(): Boolean {
        return super.validate()
    }

    /**
     * The adapter held by the inner AutoCompleteTextView, null before setAdapter.
     */
    val adapter: ListAdapter?
        get() {
            return this.editText.adapter
        }

    /**
     * Set only through setDropDownValidator and the default-validator helpers; null turns
     * validator checks off.
     */
    var dropDownValidator: DropDownValidator? = null
        private set

    fun setDropDownValidator(validator: DropDownValidator?) {
        dropDownValidator = validator
    }

    /**
     * Wraps the lambda as an OnItemSelectedListener; the item at the reported position is cast to
     * T, giving null when it is not a T or no adapter is set.
     */
    inline fun <reified T> setOnItemClickListener(noinline listener: (T?) -> Unit) {
        setOnItemClickListener(object : OnItemSelectedListener {
            override fun onItemSelected(position: Int, view: Int) {
                listener(adapter?.getItem(position) as? T)
            }
        })
    }

    override fun setValidator(textValidator: TextValidator?, errorMessage: CharSequence?) {
        super.setValidator(textValidator, errorMessage)
    }

    /**
     * -1, the value of AdapterView.INVALID_POSITION, means no selection.
     */
    private var selectedPosition: Int = -1

    private var selectedValue: Any? = null

    val selectedItem: Any?
        get() = selectedValue

    /**
     * A first argument of -1 or below clears the value; otherwise the item is read at the second
     * argument.
     */
    fun updateSelection(position: Int, id: Int) {
        selectedPosition = position
        selectedValue = if(position > -1) {
            adapter?.getItem(id)
        } else null
    }

    fun clearSelection() {
        // Clears the stored selection but leaves the text as it is.
        this.selectedPosition = AdapterView.INVALID_POSITION
        this.selectedValue = null
        this.dropDownValidator?.invoke(this)
    }

    /**
     * Clears the text and then the selection, so the validator runs once inside clearSelection and
     * again below.
     */
    fun clear() {
        setText(null)
        clearSelection()
        this.dropDownValidator?.invoke(this)
    }

    fun setSelectedItem(value: Any?) {
        // Returns early without an adapter or when it is not Filterable, since its filter turns
        // the value into text.
        val dropDownAdapter = adapter ?: return

        if(dropDownAdapter !is Filterable){
            return
        }

        val converted = dropDownAdapter.filter.convertResultToString(value)
        // Passing false keeps this text change from starting a new filter pass.
        updateText(converted, false)

        var idx = AdapterView.INVALID_POSITION
        // Finds the first item equal to value; no match leaves INVALID_POSITION for selectItem.
        for(index in 0 until dropDownAdapter.count) {
            if(dropDownAdapter.getItem(index) == value) {
                idx = index
                break
            }
        }

        selectItem(idx)
    }

    fun updateText(text: CharSequence?, filter: Boolean) {

        // Unchanged text is a no-op.
        val currentText = this.text?.toString()

        if(currentText == text) {
            return
        }

        // Also a no-op when both the new and the current text are null or blank, so clearing an
        // empty field triggers nothing.
        if(
            (text == null || text.isBlank()) &&
            this@OMDropDown.text?.toString()?.isBlank() != false
        ) {
            return
        }

        // With the popup closed the filter is reset, so the match below searches every item and
        // not a filtered subset.
        if(!this.editText.isPopupShowing) {
            resetAdapterFilter(this)
        }

        editText.setText(text, filter)

        val newText = editText.editableText

        adapter?.let { dropDownAdapter ->
            val singleResult = dropDownAdapter.count == 1

            // singleResult is counted after setText, so with an open popup it is the filtered
            // count.
            if(!newText.isNullOrBlank() && dropDownAdapter is Filterable) {
                val typedText = newText.toString()
                var result: Any? = null
                for(index in 0 until dropDownAdapter.count) {
                    val item = dropDownAdapter.getItem(index)
                    // The match is exact but ignores case, against the same string conversion the
                    // filter uses.
                    if(dropDownAdapter.filter.convertResultToString(item).toString().equals(typedText, true)) {
                        result = item
                        break
                    }
                }

                // A match is applied only when it is the sole listed item or no popup is open.
                // Example: typing "red" while the open popup lists only "Red" selects it, closes
                // the popup and hides the keyboard; with several entries listed nothing is
                // selected yet.
                if(result != null && (singleResult || !this.editText.isPopupShowing)) {
                    setSelectedItem(result)
                    if(singleResult) {
                        this.editText.dismissDropDown()
                        resetAdapterFilter(this)
                        ViewUtils.hideKeyboard(this)
                    } else {
                        if(!this.editText.isPopupShowing) {
                            resetAdapterFilter(this)
                        }
                    }
                } else {
                    // No match, or a match held back by an open popup, clears the selection but
                    // keeps the typed text.
                    clearSelection()
                }
            }

            // Runs whenever an adapter is present, even when the text was blank and matching was
            // skipped.
            this.dropDownValidator?.invoke(this)
        }
    }

    fun selectItem(position: Int) {
        // Without an adapter the id is -1.
        val id = adapter?.getItemId(position)?.toInt() ?: -1
        // The arguments go in as (id, position), so selectedPosition receives the item id and
        // selectedValue the item at position; an id of -1 clears the value.
        updateSelection(id, position)
        dropDownValidator?.invoke(this)
        // The listener gets the list position first and the id second.
        onItemClickListener?.onItemSelected(position, id)
        ViewUtils.hideKeyboard(this)
    }

    /**
     * Default validator with no error messages; resetDropDownValidator does the same.
     */
    fun useDefaultDropDownValidator() {
        dropDownValidator = DefaultDropDownValidator(emptyMap())
    }

    fun resetDropDownValidator() = useDefaultDropDownValidator()

    fun setDefaultDropDownValidator(errorMap: Map<Any, CharSequence>) {
        // Built with an empty map, whose errorMap is then replaced by the given one.
        dropDownValidator = DefaultDropDownValidator(emptyMap())
        dropDownValidator?.errorMap = errorMap
    }

    private var onItemClickListener: OnItemSelectedListener? = null

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, view: Int)
    }

    fun setOnItemClickListener(listener: () -> Unit) {
        this.setOnItemClickListener(DropDownCallback(listener))
    }

    /**
     * Guards the one-time reload of selectedValue from the saved position.
     */
    private var adapterInitialized: Boolean = false

    fun <T> setAdapter(adapter: T) where T: ListAdapter, T: Filterable {
        editText.setAdapter(adapter)
        // Only the first call with an adapter present reloads the value, using selectedPosition as
        // both arguments; whichever of this and onRestoreInstanceState gets there first does it,
        // and later calls skip it.
        if(!adapterInitialized && this.adapter != null) {
            adapterInitialized = true
            updateSelection(selectedPosition, selectedPosition)
        }
    }

    fun setOnItemClickListener(callback: OnItemSelectedListener) {
        this.onItemClickListener = callback
    }

    /**
     * Parcels the selected position and enabled flag after the base view state.
     */
    class SavedState : View.BaseSavedState, ParcelableModel {

        var selectedPosition = 0

        var enabledState = true

        constructor(superState: Parcelable?) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            readFromParcel(parcel)
        }

        constructor(parcel: Parcel, loader: ClassLoader?) : super(parcel, loader) {
            readFromParcel(parcel)
        }

        fun readFromParcel(parcel: Parcel) {
            selectedPosition = parcel.readInt()
            // Read in the same order writeToParcel writes them; the boolean travels as 1 or 0.
            enabledState = parcel.readInt() != 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(selectedPosition)
            out.writeInt(if(enabledState) 1 else 0)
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

    override fun onRestoreInstanceState(state: Parcelable) {
        // Any other state type goes to the parent unchanged.
        if(state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)

        // A saved -1 leaves the current position as it is.
        if(state.selectedPosition > AdapterView.INVALID_POSITION) {
            this.selectedPosition = state.selectedPosition
        }

        isEnabled = state.enabledState

        if(!adapterInitialized && this.adapter != null) {
            adapterInitialized = true
            updateSelection(selectedPosition, selectedPosition)
        }
    }

    override val editTextClass: Class<AutoCompleteTextView>
        get() = AutoCompleteTextView::class.java

    override fun onSaveInstanceState(): Parcelable {
        // Wraps the parent's state and copies the position and enabled flag, which
        // onRestoreInstanceState reapplies.
        return SavedState(super.onSaveInstanceState()).apply {
            this.selectedPosition = this@OMDropDown.selectedPosition
            this.enabledState = this@OMDropDown.isEnabled
        }
    }
}
