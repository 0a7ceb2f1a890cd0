/*
 * A flat, selectable card row for a withdrawal product. It shows the product name as its value and
 * a description line that turns red and shows the error text while an error is set. The
 * description field holds the normal text apart from what is displayed, so clearing the error
 * brings that text back. When the card is checkable, a checkbox mirrors its checked state;
 * otherwise a drill-down icon shows instead. A non-null error also adds a custom drawable state,
 * which the error setter makes take effect by calling refreshDrawableState.
 */
package app.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color.TRANSPARENT
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.common.text.toggleVisibilityOnTextChanged
import app.textbinding.bindTextView
import app.textbinding.bindTextViewOnChange
import app.withdrawals.ui.WithdrawalsClickListener
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewDisinvestmentProductBinding
import com.ralrerix.myoldmutual.withdrawals.model.Product
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType
import com.ralrerix.commonui.delegates.viewBinding

class DisinvestmentProductView(
    context: Context
) : MaterialCardView(context, null) {

    private val binding: ViewDisinvestmentProductBinding by viewBinding(ViewDisinvestmentProductBinding::class)

    /**
     * Only bindProduct sets this; it stays null until bindProduct is called.
     */
    var product: Product? = null
        private set

    var value: CharSequence? by bindTextView(R.id.valueTextView)

    private var descriptionText: CharSequence? by bindTextViewOnChange(R.id.descriptionTextView, this::toggleVisibilityOnTextChanged)

    /**
     * Setting this also replaces the displayed text at once, even while an error is showing.
     */
    var description: CharSequence? = null
        set(value) {
            field = value
            descriptionText = value
        }

    var error: CharSequence? = null
        set(value) {
            field = value
            val text: CharSequence?
            val colorRes: Int
            // A null or blank error falls back to the stored description in grey. For example, an
            // error of " " shows the description.
            if (value == null || value.isBlank()) {
                text = description
                colorRes = R.color.grey_brownish
            } else {
                text = value
                colorRes = R.color.red
            }
            descriptionText = text
            binding.descriptionTextView.setTextColor(ContextCompat.getColor(context, colorRes))
            // This makes the view call onCreateDrawableState again, so the error state is added or
            // removed.
            refreshDrawableState()
        }

    init {
        radius = 0f
        elevation = 0f
        isFocusable = true
        isClickable = true
        checkedIcon = null
        checkedIconTint = null
        foregroundTintList = ColorStateList.valueOf(TRANSPARENT)
        setCardBackgroundColor(TRANSPARENT)
        setRippleColorResource(R.color.card_ripple_50)
        val array = context.obtainStyledAttributes(null, R.styleable.DisinvestmentProductView)
        value = array.getString(3)
        description = array.getString(R.styleable.DisinvestmentProductView_disinvestmentProductViewDescription)
        // Unless the theme supplies these values, the card starts out checkable and unchecked.
        isCheckable = array.getBoolean(R.styleable.DisinvestmentProductView_disinvestmentProductViewIsCheckable, true)
        isChecked = array.getBoolean(R.styleable.DisinvestmentProductView_disinvestmentProductViewIsChecked, false)
        array.recycle()
        // Passing null makes the override below install a WithdrawalsClickListener for this view.
        setOnClickListener(null)
    }

    /**
     * While a transaction is in progress, the amount is replaced by an in-progress message and the
     * card is disabled. Otherwise the description shows the decorated amount for the given
     * withdrawal type.
     */
    fun bindProduct(product: Product, withdrawalType: WithdrawalType) {
        this.product = product
        value = product.name
        if (!product.transactionInProgress) {
            description = context.getString(R.string.withdrawals_planSelection_plan_amount,
                    product.amountFor(withdrawalType).decoratedValue)
        } else {
            description = context.getString(R.string.withdrawals_planSelection_plan_transactionInProgress)
            isEnabled = false
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The extra slot leaves room for the single error state merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (error != null) {
            mergeDrawableStates(drawableState, errorDrawableState)
        }
        return drawableState
    }

    /**
     * Changing whether the card is checkable always unticks the box. The card's own checked flag
     * is not changed here.
     */
    override fun setCheckable(checkable: Boolean) {
        super.setCheckable(checkable)
        binding.checkboxBox.isVisible = checkable
        binding.drilldownIcon.isVisible = checkable.not()
        binding.checkboxBox.isChecked = false
    }

    /**
     * A null listener is never stored; it becomes the default WithdrawalsClickListener, so the
     * card always has a click handler.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        if (listener != null)
            super.setOnClickListener(listener)
        else
            super.setOnClickListener(WithdrawalsClickListener(this))
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // The box shows the checked state however it is set, a selection restored from earlier too.
        binding.checkboxBox.isChecked = checked
    }

    override fun toggle() {
        // A disabled or non-checkable card ignores the toggle.
        if (isCheckable() and isEnabled) {
            binding.checkboxBox.isChecked = !isChecked
            super.toggle()
        }
    }

    /**
     * Lets callers pass a string resource; this resolves it and goes through the error setter
     * above.
     */
    fun setError(@StringRes resId: Int) {
        error = context.getString(resId)
    }

    companion object {
        @JvmField val errorDrawableState = intArrayOf(R.attr.state_error)
    }
}
