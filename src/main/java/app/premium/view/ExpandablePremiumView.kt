/*
 * A card that shows one unpaid policy with a checkbox and, once that box is checked, lets the user
 * pick how to pay it. populatePaymentOptions stores the policy and its option list and adds one
 * radio button per option. updatePaymentOptionsVisibility then uses the checkbox state and the
 * option count to show the radio group, the once-off note, or neither, and writes the resulting
 * choice into selectedPremium. Checkbox clicks go through onCheckBoxClicked and radio changes
 * through the listener from setOnPaymentOptionsClickListener. validatePaymentSelection marks the
 * options as in error when a checked card has no choice.
 */
package app.premium.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.use
import androidx.core.view.children
import androidx.core.view.isVisible
import com.ralrerix.commonui.delegates.viewBinding
import app.interop.getColorCompat
import app.interop.getTextMarkup
import app.listeners.DispatchingClickListener
import app.ui.CheckedChangeListener
import app.ui.ViewUtils
import com.google.android.material.card.MaterialCardView
import com.ralrerix.commonui.view.OMRadioButton
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewExpandablePremiumBinding
import com.ralrerix.myoldmutual.premiummanagement.model.PaymentOption
import com.ralrerix.myoldmutual.premiummanagement.model.UnpaidPolicy

class ExpandablePremiumView(context: Context) : MaterialCardView(context) {
    companion object {
        /**
         * Merged into the card's drawable state while hasSelectionError is true, so state-list
         * backgrounds and tints can show the error.
         */
        private val errorDrawableState = intArrayOf(R.attr.state_error)

        /** The checkbox click, as the shared Java click listener calls it. */
        @JvmStatic
        fun handleClick(premiumView: ExpandablePremiumView, listener: OnClickListener?, view: View) =
            onCheckBoxClicked(premiumView, listener, view)

        /**
         * The checkbox is toggled first so that updatePaymentOptionsVisibility and the caller's
         * listener both see the new state. When the box ends up unchecked, the stored option and
         * the radio selection are cleared, so checking it again starts with nothing chosen.
         */
        fun onCheckBoxClicked(
            premiumView: ExpandablePremiumView,
            listener: OnClickListener?,
            view: View
        ) {
            premiumView.binding.checkBox.toggle()
            premiumView.updatePaymentOptionsVisibility()
            listener?.onClick(view)

            if (!premiumView.isCheckBoxChecked()) {
                premiumView.selectedPremium?.selectedPaymentOption = null
                premiumView.binding.paymentOptionsRadioGroup.clearCheck()
            }
        }
    }

    private val binding by viewBinding<ViewExpandablePremiumBinding>(this)
    /**
     * The policy whose selectedPaymentOption this view writes. populatePaymentOptions sets it.
     */
    var selectedPremium: UnpaidPolicy? = null
    /**
     * Its size decides between the radio group (two or more options) and the once-off note
     * (exactly one).
     */
    var availablePaymentOptions: List<PaymentOption>? = null

    /**
     * The transparent background and foreground tint leave only the ripple visible. No
     * AttributeSet is passed, so the attributes read below can only come from the theme.
     */
    init {
        isFocusable = true
        foregroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        setCardBackgroundColor(Color.TRANSPARENT)
        setRippleColorResource(R.color.card_ripple_25)

        context.obtainStyledAttributes(null, R.styleable.ExpandablePremiumView).use {
            value = it.getString(9)
            description = it.getString(R.styleable.ExpandablePremiumView_expandablePremiumViewDescription)
            // Goes through the overridden setCheckable, so a false value also hides the checkbox.
            isCheckable = it.getBoolean(R.styleable.ExpandablePremiumView_expandablePremiumViewIsCheckable, true)
            isChecked = it.getBoolean(R.styleable.ExpandablePremiumView_expandablePremiumViewIsChecked, false)

            if (it.hasValue(R.styleable.ExpandablePremiumView_expandablePremiumViewIcon)) {
                icon = it.getDrawable(R.styleable.ExpandablePremiumView_expandablePremiumViewIcon)
            }

            if (it.hasValue(2)) {
                val textFont =
                    ViewUtils.getFontCompat(this, it.getResourceId(2, -1))
                valueTextTypeface = textFont
            }

            if (it.hasValue(6)) {
                val textFont =
                    ViewUtils.getFontCompat(this, it.getResourceId(6, -1))
                descriptionTextTypeface = textFont
            }

        }
    }

    /**
     * Pushes the error flag to every radio button and shows or hides the message. The cast
     * requires every child of the group to be an OMRadioButton, which is the only type
     * populatePaymentOptions adds.
     */
    var hasPaymentOptionError: Boolean = false
        set(value) {
            field = value
            binding.paymentOptionsRadioGroup.children.forEach {
                (it as OMRadioButton).setHasError(value)
            }

            binding.paymentOptionsErrorMessage.isVisible = value
        }

    /**
     * Setting null clears the image but never hides the icon view once it has been shown.
     */
    var icon: Drawable?
        get() = binding.bankIcon.drawable
        set(value) {
            binding.bankIcon.setImageDrawable(value)
            if (value != null) {
                binding.bankIcon.visibility = View.VISIBLE
            }
        }

    var onceOffPaymentNoteText: CharSequence?
        get() = binding.onceOffPaymentNote.text
        set(value) {
            binding.onceOffPaymentNote.text = value
        }

    /**
     * This property and the ones after it forward to the inner value/description view and hold no
     * state of their own.
     */
    var description: CharSequence?
        get() = binding.valueDescriptionTextView.description
        set(value) {
            binding.valueDescriptionTextView.description = value
        }

    var descriptionTextColor: Int
        get() = binding.valueDescriptionTextView.descriptionTextColor
        set(value) {
            binding.valueDescriptionTextView.descriptionTextColor = value
        }

    var descriptionTextSize: Float
        get() = binding.valueDescriptionTextView.descriptionTextSize
        set(value) {
            binding.valueDescriptionTextView.descriptionTextSize = value
        }

    var descriptionTextTypeface: Typeface?
        get() = binding.valueDescriptionTextView.descriptionTextTypeface
        set(value) {
            binding.valueDescriptionTextView.descriptionTextTypeface = value
        }

    var value: CharSequence?
        get() = binding.valueDescriptionTextView.value
        set(value) {
            binding.valueDescriptionTextView.value = value
        }

    var valueTextColor: Int
        get() = binding.valueDescriptionTextView.valueTextColor
        set(value) {
            binding.valueDescriptionTextView.valueTextColor = value
        }

    var valueTextSize: Float
        get() = binding.valueDescriptionTextView.valueTextSize
        set(value) {
            binding.valueDescriptionTextView.valueTextSize = value
        }

    var valueTextTypeface: Typeface?
        get() = binding.valueDescriptionTextView.valueTextTypeface
        set(value) {
            binding.valueDescriptionTextView.valueTextTypeface = value
        }

    /**
     * This is the inner checkbox, which is separate from the card's own isChecked set in init.
     */
    fun isCheckBoxChecked() : Boolean{
        return binding.checkBox.isChecked
    }

    /**
     * Refreshing the drawable state makes onCreateDrawableState run again and add or drop
     * errorDrawableState.
     */
    var hasSelectionError: Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    /**
     * Requires selectedPremium to hold a selectedPaymentOption and a radio button whose text
     * matches its description, ignoring case. Otherwise one of the !! operators throws. With
     * exactly one option, updatePaymentOptionsVisibility has already replaced the saved option
     * with that single one before it is read here.
     */
    fun selectSavedOption(){
        binding.checkBox.isChecked = true
        updatePaymentOptionsVisibility()
        val savedOption = selectedPremium?.selectedPaymentOption!!
        binding.paymentOptionsRadioGroup.check(
            binding.paymentOptionsRadioGroup.children.firstOrNull { child -> (child as RadioButton).text.toString().equals(savedOption.description, true) }!!.id
        )
        hasPaymentOptionError = false
    }

    /**
     * Buttons are appended to the group and existing children stay, so each call adds another full
     * set.
     */
    fun populatePaymentOptions(unpaidPolicy: UnpaidPolicy, availablePaymentOptions : List<PaymentOption>){
        selectedPremium = unpaidPolicy
        this.availablePaymentOptions = availablePaymentOptions
        val valueTextView = binding.valueDescriptionTextView
        val productName = selectedPremium?.let {
            // For the "PF" business segment (any case) the benefit name is shown, and for every
            // other segment the product name.
            if (selectedPremium!!.businessSegment.equals("PF", true)) {
                it.benefitName
            } else {
                it.productName
            }
        }
        val amountDue = context.getString(R.string.premiumManagement_multiplePremiums_amountDue, unpaidPolicy.unpaidAmount.decoratedValue)

        valueTextView.value = productName
        valueTextView.description = amountDue

        val radioButtonMargin =
            resources.getDimensionPixelSize(R.dimen.margin_small)

        val radioButtonTextColor = context.getColorCompat(R.color.onyx)

        availablePaymentOptions.forEach { paymentOption ->
            val radioButton = OMRadioButton(context, null).apply {
                // The generated id lets RadioGroup.check and checkedRadioButtonId refer to each
                // button.
                id = View.generateViewId()
                minHeight = 0
                setPadding(0, radioButtonMargin, 0, radioButtonMargin)
                typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
                text = paymentOption.description
                setTextColor(radioButtonTextColor)
            }

            binding.paymentOptionsRadioGroup.addView(
                radioButton,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * Checked with one option: the group is hidden, the note is shown, and the single option is
     * chosen automatically. Checked with two or more options: the group is shown and the user
     * makes the choice. Unchecked, or a null or empty list: both are hidden and the stored option
     * is cleared.
     */
    fun updatePaymentOptionsVisibility() {
        val paymentOptions = availablePaymentOptions

        if (binding.checkBox.isChecked && paymentOptions != null && paymentOptions.isNotEmpty()) {
            if (paymentOptions.size == 1) {
                binding.paymentOptionsRadioGroup.isVisible = false
                binding.onceOffPaymentNote.isVisible = true
                selectedPremium?.selectedPaymentOption = paymentOptions.firstOrNull()
                onceOffPaymentNoteText = context.getTextMarkup(R.string.premiumManagement_multiplePremiums_onceOffPaymentNote)
            } else {
                binding.paymentOptionsRadioGroup.isVisible = true
                binding.onceOffPaymentNote.isVisible = false
            }
        } else {
            binding.onceOffPaymentNote.isVisible = false
            binding.paymentOptionsRadioGroup.isVisible = false
            selectedPremium?.selectedPaymentOption = null
        }
    }

    /**
     * Valid when the box is unchecked, when there is exactly one option, or when a radio button is
     * checked (-1 means none is). Example: checked, three options, nothing picked gives false and
     * shows the error.
     */
    fun validatePaymentSelection(): Boolean {
        // An unchecked premium needs no payment option
        var isPaymentOptionsValid = !binding.checkBox.isChecked || (
                (availablePaymentOptions != null && availablePaymentOptions?.size == 1) || (binding.paymentOptionsRadioGroup.checkedRadioButtonId != -1))

        hasPaymentOptionError = !isPaymentOptionsValid

        return isPaymentOptionsValid
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One slot is reserved for the single entry in errorDrawableState.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (hasSelectionError) {
            FrameLayout.mergeDrawableStates(drawableState, errorDrawableState)
        }

        return drawableState
    }

    fun setBankIconRes(iconRes: Int) {
        binding.bankIcon.setImageResource(iconRes)
        binding.bankIcon.visibility = View.VISIBLE
    }

    /**
     * Keeps the checkbox in step with the card's checkability. GONE also removes the space the
     * checkbox takes.
     */
    override fun setCheckable(checkable: Boolean) {
        super.setCheckable(checkable)
        binding.checkBox.visibility = if (checkable) View.VISIBLE else View.GONE
    }

    /**
     * A click anywhere on the card goes through DispatchingClickListener, built from this view and
     * the caller's listener.
     */
    fun setOnCheckBoxClickListener(listener: OnClickListener?) {
        setOnClickListener(DispatchingClickListener(this, listener))
    }

    /**
     * The caller's listener runs before the selection is updated, so it still sees the previous
     * option. The new option is the first entry of paymentDateOptions whose description exactly
     * equals the button text (case-sensitive), or null if none matches.
     */
    fun setOnPaymentOptionsClickListener(listener: (() -> Unit)?) {
        binding.paymentOptionsRadioGroup.setOnCheckedChangeListener(CheckedChangeListener { checkedView ->
            listener?.invoke()
            selectedPremium?.selectedPaymentOption = selectedPremium?.paymentDateOptions?.firstOrNull{
                option -> option.description == (checkedView as? RadioButton)?.text?.toString()
            }
            hasPaymentOptionError = false
        })
    }
}
