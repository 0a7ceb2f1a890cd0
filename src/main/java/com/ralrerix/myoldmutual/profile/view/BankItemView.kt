/*
 * Shows one bank account as a flat, clickable card with an icon, bank name, account number,
 * account type and a radio button. Each text property writes through a delegate bound to a view
 * id, so the card fills from code or from the layout's styled attributes in the init block. The
 * card's own checkable and checked state is mirrored onto the radio button. Clicks go to a
 * ClickDispatcher built with this card.
 */
package com.ralrerix.myoldmutual.profile.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import app.dialogs.ClickDispatcher
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewBankItemBinding
import app.ui.loadImage
import profile.AccountNumberFormatter
import profile.AdditionalInfoVisibility
import profile.TextViewVisibility
import app.textbinding.boundTextView
import app.textbinding.boundTextViewWithCallback
import com.ralrerix.commonui.delegates.viewBindingOf

class BankItemView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    /**
     * Backs binding; the text delegates below reach their views by id instead of through this
     * binding.
     */
    private val bindingDelegate = viewBindingOf(ViewBankItemBinding::class)

    internal val binding: ViewBankItemBinding by bindingDelegate

    private val bankNameDelegate =
        boundTextView(R.id.bankNameTextView)

    var bankName: CharSequence? by bankNameDelegate

    /**
     * The account number is the only text that also gets a formatter and a visibility helper, each
     * given this card.
     */
    private val accountNumberDelegate = boundTextView(
        R.id.accountNumberTextView,
        AccountNumberFormatter(this),
        AdditionalInfoVisibility(this),
    )

    var accountNumber: CharSequence? by accountNumberDelegate

    private val accountTypeDelegate = boundTextViewWithCallback(
        R.id.accountTypeTextView,
        TextViewVisibility,
    )

    var accountType: CharSequence? by accountTypeDelegate

    var bankIcon: Drawable?
        get() = binding.icon.drawable
        set(value) {
            binding.icon.setImageDrawable(value)
        }
        
    fun setBankIconRes(@DrawableRes resId: Int) {
        binding.icon.setImageResource(resId)
    }

    fun setBankIconUrl(url: String?) {
        // A null, empty or blank url is ignored, so the icon already shown stays in place.
        url?.takeIf(String::isNotBlank)?.let { binding.icon.loadImage(it) }
    }

    override fun setCheckable(checkable: Boolean) {
        super.setCheckable(checkable)
        // Any change of checkability also clears the radio, while the card keeps its own checked
        // state.
        binding.radio.visibility = if (checkable) View.VISIBLE else View.GONE
        binding.radio.isChecked = false
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // While the card is not checkable, the radio stays unchecked and hidden.
        if (isCheckable) binding.radio.isChecked = checked
    }

    init {
        radius = 0f
        elevation = 0f
        isFocusable = true
        isClickable = true
        checkedIcon = null
        checkedIconTint = null
        foregroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        setCardBackgroundColor(Color.TRANSPARENT)

        val array = context.obtainStyledAttributes(attrs, R.styleable.BankItemView)
        // The icon is set only when the attribute is present, so the layout's default image
        // survives. The text attributes are always assigned and become null when missing.
        if (array.hasValue(R.styleable.BankItemView_bankIcon)) bankIcon = array.getDrawable(R.styleable.BankItemView_bankIcon)
        bankName = array.getString(R.styleable.BankItemView_bankName)
        accountNumber = array.getString(R.styleable.BankItemView_accountNumber)
        accountType = array.getString(R.styleable.BankItemView_accountType)
        // Checkability must be set before checked: setCheckable clears the radio, so
        // isChecked=true then isCheckable=true would leave the radio off.
        isCheckable = array.getBoolean(R.styleable.BankItemView_isCheckable, false)
        isChecked = array.getBoolean(R.styleable.BankItemView_isChecked, false)
        array.recycle()

        setOnClickListener(ClickDispatcher(this))
    }
}
