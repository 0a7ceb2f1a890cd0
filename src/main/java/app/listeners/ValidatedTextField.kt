/*
 * Wraps a Material TextInputLayout and its EditText, inflated from a subclass's layout, into one
 * field with error display, optional/required handling and pluggable validation. Construction
 * reads every look and behaviour setting from the TextField styleable, then hooks a focus listener
 * onto the edit text. Validation flows through a TextValidator that is also attached as a text
 * watcher. validate() runs it and stores the result in its valid flag, which shouldShowError()
 * later reads without running it again. Errors are shown by setting the layout's error, with a
 * single space used as a visible but empty error. The text survives state saving through
 * SavedState.
 */
package app.listeners

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import app.parcel.ParcelableCreator
import app.parcel.ParcelableModel
import com.ralrerix.myoldmutual.R
import androidx.core.widget.TextViewCompat
import app.validation2.TextValidator
import app.ui.findView
import app.interop.getTextMarkup
import app.fragment.ext.applyTextSizeFromAttr

/**
 * A [TextInputLayout] and [EditText] composite view. Set the [validator] delegate
 * to handle validation.
 */
abstract class ValidatedTextField<T : EditText>(
    context: Context,
    attrs: AttributeSet?,
    style: Int,
    @LayoutRes layoutId: Int
) : FrameLayout(context, attrs, style) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * the input layout
     */
    @JvmField val inputLayout: TextInputLayout =
        requireNotNull(View.inflate(context, layoutId, this).findView(TextInputLayout::class.java))

    /**
     * the edit text
     */
    val editText: T = requireNotNull(inputLayout.findView(editTextClass))

    /**
     * Read while editText is being initialized, before any subclass property is set.
     * Implementations must therefore return a class without relying on their own fields.
     */
    abstract val editTextClass: Class<T>

    /**
     * A listener for focus changes of the edit text.
     */
    @JvmField var inputFocusChangedListener: ((Boolean) -> Unit)? = null

    /**
     * The set label for the view
     */
    @JvmField val label: CharSequence?

    /**
     * Whether or not the view has a label.
     */
    @JvmField val hasLabel: Boolean

    /**
     * the validator
     */
    var validator: TextValidator? = null
        /**
         * Only setValidator() changes this, which keeps the text-watcher registration in step with
         * the field.
         */
        private set

    /**
     * Mark this field as optional. Optional fields are considered valid when empty.
     */
    var optional = false

    /** The opposite of [optional]. */
    var required: Boolean
        get() = !optional
        set(value) {
            optional = !value
        }

    /**
     * Clear the field error
     */
    fun clearError() {
        inputLayout.error = null
    }

    /** True when the field holds no text. */
    fun isEmpty(): Boolean = text.isNullOrEmpty()

    /** Clears the error left by an earlier validation. */
    fun reset() = clearError()

    /**
     * Determine whether the field has an error
     */
    fun hasError(): Boolean {
        // Any non-null error counts, including the single space set by setErrorSpace() or
        // setErrorVisible(true).
        return inputLayout.error != null
    }

    /**
     * True when the field is hidden or its text passes the validator; optional fields also pass
     * when their text is blank.
     */
    open fun shouldShowError(): Boolean {
        // For a visible required field: text plus a passing or absent validator gives true, and
        // anything else gives false. For a visible optional field, the result is false only when
        // there is text and the validator fails. It reads the stored valid flag rather than
        // running the validator.
        if (visibility == View.VISIBLE) {
            if (!optional && !text.isNullOrBlank() && (validator?.valid ?: true)) {
                return true
            }
            if (!optional) {
                return false
            }
            if (!text.isNullOrBlank() && (validator?.let { !it.valid } ?: false)) {
                return false
            }
        }
        return true
    }

    /**
     * Set the default error to a space. This solves the bug where the input layout takes up
     * space even if no error is set.
     */
    fun setErrorSpace() {
        // The space makes hasError() true while showing no message.
        setError(" ")
    }

    /**
     * Set the error to a space when visible, otherwise clear it.
     */
    fun setErrorVisible(visible: Boolean) {
        if (visible) inputLayout.error = " " else clearError()
    }

    /**
     * Whether the field is considered valid. If no validator exists then it is considered valid.
     */
    open fun validate(): Boolean {
        return validator?.run {
            // Storing the result lets shouldShowError() read it later without validating again.
            this.valid = validate(editText.text.toString())
            this.valid
        } ?: true
    }

    /**
     * validate() runs first on every call, so the stored flag is refreshed even for hidden fields
     * or empty optional fields that pass anyway. For example, a hidden field with bad text returns
     * true but leaves valid false.
     */
    fun isValid(): Boolean = validate() || visibility != View.VISIBLE || (optional && text.isNullOrBlank())

    fun setErrorResource(visible: Boolean, @StringRes resId: Int) {
        // When not visible, the error is cleared. Otherwise the string resource is loaded through
        // the layout's context.
        val text = if (visible) {
            inputLayout.context.getTextMarkup(resId)
        } else {
            null
        }
        inputLayout.error = text
    }

    fun setErrorText(visible: Boolean, text: CharSequence?) {
        inputLayout.error = if (visible) text else null
    }

    fun setError(text: CharSequence) {
        inputLayout.error = text
    }

    fun setError(@StringRes resId: Int) {
        inputLayout.error = context.getTextMarkup(resId)
    }

    init {
        // Values come from attrs, falling back to the style argument. All reads must come before
        // recycle() near the end of init.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextField, style, View.NO_ID)
        // When the attribute is absent the text is null, which leaves the field empty.
        setText(typedArray.getString(7))

        inputLayout.prefixText = typedArray.getString(R.styleable.TextField_textField_prefixText27)
        inputLayout.suffixText = typedArray.getString(R.styleable.TextField_textField_suffixText29)

        inputLayout.isExpandedHintEnabled = typedArray.getBoolean(R.styleable.TextField_textFieldIsExpandedHintEnabled, true)
        inputLayout.hint = typedArray.getString(R.styleable.TextField_textFieldHint)
        // Without attribute 0 the label equals the hint just set, so hasLabel is true only when a
        // distinct label is given.
        label =  if(typedArray.hasValue(0)) typedArray.getString(0) else hint
        hasLabel = hint != label

        inputLayout.apply {
            // With a label, an empty unfocused field keeps the hint, while a field already holding
            // text (e.g. from attribute 7) shows the label. Without a label the hint stays.
            hint = when {
                hasLabel
                        && !this@ValidatedTextField.editText.hasFocus()
                        && this@ValidatedTextField.editText.text.isNullOrEmpty()
                -> hint
                hasLabel -> label
                else -> hint
            }
            // The prefix view fills the box height and centres its text, keeping it level with the
            // input.
            prefixTextView.layoutParams = prefixTextView.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            prefixTextView.gravity = Gravity.CENTER

            isHelperTextEnabled = typedArray.getBoolean(R.styleable.TextField_textFieldIsHelperTextEnabled, true)
            helperText = typedArray.getString(R.styleable.TextField_textField_helperText19)

            // colours
            var labelColour = ColorStateList.valueOf(typedArray.getColor(
                    23, Color.MAGENTA))

            // Attribute 23 tints the hint. The start and end icons use attribute 24 when it is
            // set, and the same colour otherwise.
            defaultHintTextColor = labelColour

            if(typedArray.hasValue(24))
                labelColour = ColorStateList.valueOf(typedArray.getColor(
                    24, Color.MAGENTA))

            setStartIconTintList(labelColour)
            setEndIconTintList(labelColour)

            setErrorTextColor(ColorStateList.valueOf(
                    typedArray.getColor(17, Color.MAGENTA)))

            // Goes through the reflective strokeColor setter below, which logs a failure instead
            // of throwing.
            strokeColor = typedArray.getColor(R.styleable.TextField_textField_strokeColor11, Color.MAGENTA)
            boxStrokeColor = typedArray.getColor(R.styleable.TextField_textField_boxStrokeColor12, Color.MAGENTA)

            // Without the attribute, the field takes text input with each word capitalised.
            val inputType = typedArray.getInt(R.styleable.TextField_textField_inputType10,
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)

            this@ValidatedTextField.editText.inputType = inputType
            // When attribute 26 is true, a show/hide password toggle is added as the end icon.
            if(typedArray.getBoolean(26, false)) {
                endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            }

            if(typedArray.hasValue(2)) {
                TextViewCompat.setTextAppearance(
                        this@ValidatedTextField.editText,
                        typedArray.getResourceId(
                                2,
                                -1
                        )
                )
            }
            if(typedArray.hasValue(28)) {
                inputLayout.setPrefixTextAppearance(
                    typedArray.getResourceId(
                            28,
                            -1
                    )
                )
            }
            if(typedArray.hasValue(21)) {
                setHelperTextTextAppearance(
                        typedArray.getResourceId(
                                21,
                                -1
                        )
                )
            }
            this@ValidatedTextField.editText.applyTextSizeFromAttr(typedArray, 3)
            if(typedArray.hasValue(4)) {
                this@ValidatedTextField.editText.setTextColor(typedArray.getColor(4, Color.MAGENTA))
            }
            if(typedArray.hasValue(22)) {
                setHelperTextColor(typedArray.getColorStateList(22))
            }
            // These run after the text colour from attribute 4 is applied, so the prefix and
            // suffix match the input's final colours. Moving them above it would copy the old
            // colours.
            setPrefixTextColor(this@ValidatedTextField.editText.textColors)
            setSuffixTextColor(this@ValidatedTextField.editText.textColors)

            if(typedArray.hasValue(R.styleable.TextField_textFieldLength)) {
                val length = typedArray.getInt(R.styleable.TextField_textFieldLength, DEFAULT_VALUE)
                // Replaces every existing input filter with this one; e.g. a length of 10 stops
                // input at 10 characters.
                this@ValidatedTextField.editText.filters = arrayOf<InputFilter.LengthFilter>(
                        InputFilter.LengthFilter(length)
                )
            }
            isCounterEnabled = typedArray.getBoolean(R.styleable.TextField_textFieldIsCounterEnabled, false)
            // The counter only displays the count and does not limit input; the limit comes from
            // the length filter above.
            counterMaxLength = typedArray.getInt(R.styleable.TextField_textField_counterMaxLength14, 0)
            if(typedArray.hasValue(R.styleable.TextField_textField_counterTextColor16)) {
                counterTextColor = typedArray.getColorStateList(R.styleable.TextField_textField_counterTextColor16)
            }
            if(typedArray.hasValue(R.styleable.TextField_textField_counterOverflowTextColor15)) {
                counterOverflowTextColor = typedArray.getColorStateList(R.styleable.TextField_textField_counterOverflowTextColor15)
            }
        }

        // These go through the overrides below. The enabled state reaches both the layout and the
        // edit text, while focusability is set on the edit text only.
        isEnabled = typedArray.getBoolean(R.styleable.TextField_textField_isEnabled1, isEnabled)
        isFocusable = typedArray.getBoolean(R.styleable.TextField_textFieldIsFocusable, true)
        isFocusableInTouchMode = typedArray.getBoolean(R.styleable.TextField_textFieldIsFocusableInTouchMode, true)

        // Fields are required unless the attribute says otherwise.
        optional = typedArray.getBoolean(R.styleable.TextField_textField_optional25, false)
        typedArray.recycle()

        // Assigning this replaces any focus listener already on the edit text.
        editText.onFocusChangeListener = MultiFocusChangeListener(this)
    }

    /**
     * Colour of the underline stroke
     */
    var strokeColor: Int
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        get() {
            // getDeclaredField looks only at the runtime class itself. If inputLayout is a
            // subclass, the getter throws NoSuchFieldException, while the setter below catches the
            // failure and logs it.
            val tfLayoutCls = inputLayout::class.java
            val field: java.lang.reflect.Field = tfLayoutCls.getDeclaredField("defaultStrokeColor")
            field.isAccessible = true
            // The field holds a primitive int, which reflection returns boxed.
            return field.get(inputLayout) as Int
        }
        set(value) {
            val tfLayoutCls = inputLayout::class.java
            try {
                val field: java.lang.reflect.Field = tfLayoutCls.getDeclaredField("defaultStrokeColor")
                field.isAccessible = true
                field.set(inputLayout, value)
            } catch (e: Exception) {
                Log.e(inputLayout::class.simpleName,
                        "Failed to set reflected field: " + e.message)
            }
        }

    /**
     * @see [TextInputLayout.hint]
     */
    var hint: CharSequence?
        get() = inputLayout.hint
        set(value) {
            inputLayout.hint = value
        }

    /**
     * the text to be prefixed to the input
     */
    var prefixText: CharSequence?
        get() = inputLayout.prefixText
        set(value) {
            inputLayout.apply {
                prefixText = value
            }
        }

    /**
     * the text to be suffixed to the input
     */
    var suffixText: CharSequence?
        get() = inputLayout.suffixText
        set(value) {
            inputLayout.apply {
                suffixText = value
            }
        }

    /**
     * Quick get for [EditText.getText]
     */
    var text: Editable?
        get() = editText.text
        set(value) = editText.setText(value)

    /**
     * Quick get of the text as a string.
     */
    fun getTextString(): String? = text?.toString()

    /**
     * Builds a value string
     */
    fun buildValueString(stripWhitespace: Boolean = false, includePrefix: Boolean = false) : String =
            "${inputLayout.prefixText.let { if (includePrefix && !it.isNullOrBlank()) it else "" }}${text?.toString() ?: ""}"
                    .run { if(stripWhitespace) replace("\\s".toRegex(), "") else trim()
            }

    /**
     * @see [EditText.inputType]
     */
    var inputType: Int
        get() = editText.inputType
        set(value) {
            editText.inputType = value
        }

    /**
     * Set a validator
     */
    open fun setValidator(newValidator: TextValidator?, validationDateTime: CharSequence? = null) {
        // Detaching the old watcher first keeps a single validator reacting to edits. Passing the
        // same validator again removes and re-adds it, so it is never attached twice.
        this.validator?.let {
            editText.removeTextChangedListener(it)
        }
        this@ValidatedTextField.validator = newValidator
        newValidator?.let { validator ->
            editText.addTextChangedListener(validator)
            // Set only when both a new validator and a value are given.
            validationDateTime?.let {
                validator.text = it
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Only states written by onSaveInstanceState are unwrapped, and the text is applied after
        // the parent state.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            setText(state.text)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = SavedState(super.onSaveInstanceState())
        // Saved as a plain String, so text styling is not kept.
        state.text = text.toString()
        return state
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        inputLayout.isEnabled = enabled
        editText.isEnabled = enabled
    }

    /**
     * Does not call super, so the container's own focusability is left as it was.
     */
    override fun setFocusable(focusable: Boolean) {
        editText.isFocusable = focusable
    }

    override fun setFocusableInTouchMode(focusableInTouchMode: Boolean) {
        editText.isFocusableInTouchMode = focusableInTouchMode
    }

    /**
     * An Int argument picks this string-resource overload, not the CharSequence one.
     */
    fun setText(resId: Int) {
        editText.setText(resId)
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    /**
     * The parcel order is parent state, then text; every constructor and writeToParcel must keep
     * that order.
     */
    internal class SavedState : BaseSavedState, ParcelableModel {

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel?) : super(source) {
            text = source?.readString()
        }

        constructor(source: Parcel?, loader: ClassLoader?) : super(source, loader) {
            text = source?.readString()
        }

        var text: String? = null

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : ParcelableCreator<SavedState>() {
                override fun createFromSource(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun createFromSourceWithLoader(source: Parcel, classLoader: ClassLoader): SavedState {
                    return SavedState(source, classLoader)
                }

                override fun createArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


}
