/*
 * Provides a text field over a TextInputEditText inside a TextInputLayout, and OMDateInput extends
 * it. It reads an optional custom end icon and tint from styled attributes, and it passes helper
 * text, input filters and text watchers on to the inner layout and edit text. configurePhoneFormat
 * keeps at most one PhoneNumberFormattingTextWatcher attached, may add a prefix focus handler, and
 * always installs a PhoneValidator.
 */
package com.ralrerix.commonui.view

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralrerix.myoldmutual.R
import app.listeners.PrefixFocusHandler
import app.listeners.ValidatedTextField
import app.localization.Localization
import app.validation2.PhoneValidator

open class OMEditText(context: Context, attrs: AttributeSet?) : ValidatedTextField<TextInputEditText>(context, attrs, R.attr.omEditTextStyle, R.layout.view_omedittext) {

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.OMEditText,
            R.attr.omEditTextStyle,
            -1
        ).apply {
            // Attribute 0 is the end icon drawable; only when it is present is the custom icon
            // mode set, and attribute 1 then tints it.
            if(hasValue(0)) {
                inputLayout.apply {
                    endIconMode = TextInputLayout.END_ICON_CUSTOM
                    endIconDrawable = getDrawable(0)
                    if(hasValue(1)) {
                        setEndIconTintList(getColorStateList(1))
                    }
                }
            }
        }.recycle()
    }

    fun getHelperText(): CharSequence? {
        return inputLayout.helperText
    }

    fun getFilters(): Array<InputFilter> {
        return editText.filters
    }

    fun setFilters(value: Array<InputFilter>) {
        editText.filters = value
    }

    fun setHelperText(value: CharSequence?) {
        inputLayout.helperText = value
    }

    fun setHelperTextEnabled(value: Boolean) {
        inputLayout.isHelperTextEnabled = value
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }

    fun removeTextWatcher(textWatcher: TextWatcher?) {
        editText.removeTextChangedListener(textWatcher)
    }

    /**
     * Kept so a later configurePhoneFormat call can detach the watcher it added.
     */
    private var phoneNumberWatcher: PhoneNumberFormattingTextWatcher? = null

    // Replaces any previous phone formatter and validates the input as a phone number of the given country
    fun configurePhoneFormat(
        countryCallingCode: String? = "",
        countryCode: String = Localization.ZA_ENGLISH.country,
        enableMask: Boolean = true,
        keepPrefix: Boolean = true,
        errorMessage: CharSequence? = null
    ) {
        // Detaching first keeps two formatters from rewriting the same text.
        phoneNumberWatcher?.also(this::removeTextWatcher)

        if(enableMask) {
            // Android's watcher formats the digits as a phone number for the given region while
            // the user types.
            PhoneNumberFormattingTextWatcher(countryCode).also {
                phoneNumberWatcher = it
                addTextWatcher(it)
            }

            // The prefix handler is set only with the mask on and a non-blank calling code; the
            // string concatenation yields a non-null String.
            if(!countryCallingCode.isNullOrBlank()) {
                val cc = "" + countryCallingCode
                inputFocusChangedListener = PrefixFocusHandler(this, keepPrefix, cc)
            }
        }

        // Installed even when enableMask is false.
        setValidator(PhoneValidator(countryCode), errorMessage)
    }

    override val editTextClass: Class<TextInputEditText> get() = TextInputEditText::class.java

    /**
     * Creates the view from code with no XML attributes, so styling comes from omEditTextStyle.
     */
    constructor(context: Context) : this(context, null)

    fun trimText() {
        // Replaces the text with a trimmed copy; null text stays null.
        setText(text?.trim())
    }
}
