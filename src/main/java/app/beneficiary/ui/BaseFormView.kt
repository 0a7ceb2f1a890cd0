/*
 * Shared base for beneficiary detail forms: a vertical, padded, focusable container that inflates
 * a subclass's view binding into itself. It offers helpers for building dropdown adapters, looking
 * up options and reading selections. Subclass init blocks run after this one, so binding already
 * exists when they set validators, assign inputFields and fill their views. validate checks
 * inputFields unless a subclass overrides it, and buildDetails turns the current view state into
 * T.
 */
package app.beneficiary.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import app.card.DropDownOption
import app.listeners.MultiFocusChangeListener
import app.listeners.ValidatedTextField
import app.ui.list.DataAdapter
import app.ui.setPaddingDimens
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.model.BasicInputOption
import com.ralrerix.myoldmutual.profile.model.CountryInputOption

/**
 * base class for a form displayed in a beneficiary accordion element
 */
@Suppress("PropertyName")
abstract class BaseFormView<out T, B : ViewBinding>(
        context: Context,
        listenerView: View?,
        bindingFactory: (inflater: LayoutInflater, parent: ViewGroup) -> B) : LinearLayoutCompat(context) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var inputFields: List<ValidatedTextField<*>> = emptyList()

    val binding: B

    init {
        orientation = VERTICAL

        setPaddingDimens(
                left = R.dimen.screenMargin_horizontal,
                right = R.dimen.screenMargin_horizontal)

        // These let the container itself take focus, so the focus-change listener set below can
        // see focus changes on the form.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true

        listenerView?.let {
            onFocusChangeListener = MultiFocusChangeListener(it)
        }

        val inflater = LayoutInflater.from(context)
        // The factory gets this form as parent, and inflating here means binding is ready before
        // any subclass init reads it.
        binding = bindingFactory(inflater, this)
    }

    /**
     * Final because the base init assigns the listener during construction, before a subclass's
     * own properties would exist for an override to use.
     */
    final override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener?) {
        super.setOnFocusChangeListener(listener)
    }

    fun <O : DropDownOption> createDropDownAdapter(
            data: List<O>,
            displayValueSelector: (O) -> String = DropDownOption::description): DataAdapter<O> {
        return DataAdapter(
                context = context,
                items = data,
                layoutRes = R.layout.view_spinner_dropdown_item,
                textId = R.id.itemLabel,
                getDisplayValue = displayValueSelector)
    }

    /**
     * Returns the first option whose code matches ignoring case, or null; a null code matches only
     * an option whose code is null.
     */
    fun List<BasicInputOption>.findBasicOption(code: String?): BasicInputOption? {
        return this.firstOrNull {
            it.code.equals(code, ignoreCase = true)
        }
    }

    fun List<CountryInputOption>.findCountryOption(countryCode: String?): CountryInputOption? {
        return this.firstOrNull {
            it.countryCode.equals(countryCode, ignoreCase = true)
        }
    }

    /**
     * Each of these gives an empty string when nothing is selected or the selected item is not the
     * expected option type.
     */
    val OMDropDown.selectedCountryCode: String
        get() = (this.selectedItem as? CountryInputOption)?.countryCode ?: ""

    val OMDropDown.selectedCode: String
        get() = (this.selectedItem as? DropDownOption)?.code ?: ""

    val OMDropDown.selectedDescription: String
        get() = (this.selectedItem as? DropDownOption)?.description ?: ""

    open fun validate(): Boolean = inputFields.validateAll()

    // trims every field, shows the error of each invalid one and returns whether all of them are valid
    fun List<ValidatedTextField<*>>.validateAll(): Boolean {
        var valid = true
        // There is no early exit, so with fields [valid, invalid, valid] all three are trimmed and
        // get their error updated, and false is returned.
        for (field in this) {
            field.setText(field.text?.trim())
            // The shouldShowError result is treated as validity, so its negation decides whether
            // the error shows.
            val fieldValid = field.shouldShowError()
            valid = fieldValid && valid
            field.showFieldError(!fieldValid)
        }
        return valid
    }

    /** Shows (or clears) the error of this field, naming the field by its label. */
    fun ValidatedTextField<*>.showFieldError(visible: Boolean) =
        setErrorText(visible, context.getString(R.string.beneficiaryDetails_error_field, label ?: hint ?: ""))

    abstract fun buildDetails(baseDetails: Any?): T
}
