/*
 * Builds one amount field per fund of a product, sorted case-insensitively by fund name, and shows
 * a running total against the product's withdrawal amount. bindProduct must run first: it sets
 * currentProduct, which validateTotal reads, and it rebuilds fieldRows, the field-to-fund pairs
 * that readAmounts and updateTotal walk. updateTotal sums the typed text. validateTotal instead
 * sums each fund's withdrawalAmount, so readAmounts must copy the text into the funds before a
 * check reflects what was typed.
 */
package com.ralrerix.myoldmutual.withdrawals.views

import android.animation.LayoutTransition
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.fragment.ext.applyResolvedMargins
import app.interop.getFormattedTextMarkup
import app.ui.views.FundAmountWatcher
import app.formatting.roundAmount
import app.formatting.toCurrency
import com.ralrerix.commonui.delegates.inflatable
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewFundListBinding
import com.ralrerix.myoldmutual.withdrawals.model.Fund
import com.ralrerix.myoldmutual.withdrawals.model.Product
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType
import app.core.DecimalInputFilter
import app.listeners.CardMargins
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Comparator

class FundListView @JvmOverloads constructor(context: Context, attributes: AttributeSet?) :
    LinearLayout(context, attributes) {

    private val binding: ViewFundListBinding by inflatable()

    /**
     * Large start and end margins with a medium bottom margin, applied to every field row.
     */
    private val fieldMargins = resources.getDimensionPixelSize(R.dimen.margin_large).let {
        CardMargins(bottom = resources.getDimensionPixelSize(R.dimen.margin_medium), start = it, end = it)
    }

    val fieldRows = mutableListOf<Pair<OMEditText, Fund>>()
    /**
     * The same list object as fieldRows, exposed through a read-only type.
     */
    val fundInputs: List<Pair<OMEditText, Fund>> get() = fieldRows
    private lateinit var currentProduct: Product
    var evenSplit = false

    init {
        layoutTransition = LayoutTransition()
        orientation = VERTICAL

        val array = context.obtainStyledAttributes(attributes, R.styleable.FundListView)
        // Defaults to false when the XML attribute is absent; later changes only show at the next
        // bindProduct.
        evenSplit = array.getBoolean(R.styleable.FundListView_evenSplit, false)
        array.recycle()
    }

    fun readAmounts() {
        for ((field, fund) in fieldRows) {
            // Blank text becomes zero; text BigDecimal cannot parse makes this constructor throw
            // NumberFormatException.
            fund.withdrawalAmount = field.text.takeUnless { it.isNullOrBlank() }
                ?.let { BigDecimal(it.toString()) }
                ?: BigDecimal.ZERO
        }
    }

    fun bindProduct(currentProduct: Product, type: WithdrawalType?) {
        this.currentProduct = currentProduct
        val funds = currentProduct.funds.sortedWith(FundNameComparator(String.CASE_INSENSITIVE_ORDER))

        // Split the amount evenly in cents; the remainder goes to the first fund.
        val (baseAmount, remainder) = if (currentProduct.withdrawalAmount != null)
            // Works in whole cents, dropping fractions below a cent. For 100.00 over 3 funds:
            // 10000 cents gives 3333 each (33.33), remainder 1 (0.01), so the first fund shows
            // 33.34. intValueExact throws ArithmeticException past the Int range.
            currentProduct.withdrawalAmount!!
                .times(BigDecimal.TEN.pow(2))
                .setScale(0, RoundingMode.DOWN)
                .intValueExact()
                .let { cents ->
                    BigDecimal(cents / funds.size)
                        .divide(BigDecimal.TEN.pow(2), 2, RoundingMode.DOWN) to
                        BigDecimal(cents % funds.size)
                            .divide(BigDecimal.TEN.pow(2), 2, RoundingMode.DOWN)
                }
        else
            BigDecimal.ZERO to BigDecimal.ZERO

        with(binding.container) {
            removeAllViews()
        }

        // Cleared so pairs from a previous product never feed totals or readAmounts.
        fieldRows.clear()

        binding.total.text = context.getFormattedTextMarkup(
            R.string.withdrawals_fundSplit_totalAmount,
            BigDecimal.ZERO.toCurrency(context).decoratedValue,
        )

        // The message carries the target amount; a null withdrawalAmount passes null into the
        // formatting.
        binding.totalError.text = context.getFormattedTextMarkup(
            R.string.withdrawals_fundSplit_error_total,
            currentProduct.withdrawalAmount?.toCurrency(context)?.decoratedValue,
        )

        funds.forEachIndexed { index, fund ->
            val defaultAmount = when {
                evenSplit && index == 0 -> baseAmount + remainder
                evenSplit -> baseAmount
                // With even split off but a previous split recorded, fields start empty rather
                // than showing the old split amounts.
                currentProduct.didEvenSplit == true -> null
                else -> fund.withdrawalAmount
            }

            val singleField = funds.size == 1

            (if (index < binding.container.childCount)
                binding.container.getChildAt(index) as OMEditText
            else {
                OMEditText(context, null).apply {
                    prefixText = CurrencyCode.ZAR.getSymbol(context)
                    inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                    binding.container.addView(this)
                }
            }).apply {
                id = generateViewId()

                hint = fund.name
                // Read-only when there is one fund or the split is even, since the amounts are
                // then fixed.
                isEnabled = !singleField && !evenSplit
                setFilters(arrayOf(DecimalInputFilter(0, 1)))
                defaultAmount?.let {
                    // The text is set before the watcher is attached, so this pre-fill does not
                    // reach FundAmountWatcher.
                    setText(it.setScale(2, RoundingMode.DOWN).toString())
                }
                addTextWatcher(FundAmountWatcher(this@FundListView, fund, this))
                fieldRows.add(this to fund)
                // Relies on the params the field received when added to the container being
                // MarginLayoutParams.
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.applyResolvedMargins(fieldMargins)
                layoutParams = params
            }
        }

        (funds.size until binding.container.childCount).forEach { index ->
            binding.container.getChildAt(index).apply {
                visibility = GONE
            }
        }

        // Replaces the zero total shown above with the sum of the pre-filled fields.
        updateTotal()
    }

    fun updateTotal() {
        // Unparseable text counts as zero here through toBigDecimalOrNull, unlike readAmounts,
        // which throws.
        val total = fieldRows.fold(BigDecimal.valueOf(0L)) { acc, (field, _) ->
            acc + (field.text.takeUnless { it.isNullOrBlank() }
                ?.let { field.text.toString().toBigDecimalOrNull() }
                ?: BigDecimal.ZERO)
        }

        binding.total.text = context.getFormattedTextMarkup(
            R.string.withdrawals_fundSplit_totalAmount,
            total.toCurrency(context).decoratedValue,
        )

        // Once the error is showing, every edit re-checks it, so it hides as soon as the amounts
        // match.
        if (binding.totalError.isVisible)
            validateTotal()
    }

    fun validateTotal(): Boolean {
        // Null fund amounts count as zero.
        val total = currentProduct.funds.fold(BigDecimal.valueOf(0L)) { acc, fund ->
            acc + (fund.withdrawalAmount ?: BigDecimal.ZERO)
        }.roundAmount()

        // Requires a non-null withdrawalAmount; both sides are rounded the same way before
        // comparing.
        val threshold = currentProduct.withdrawalAmount!!.roundAmount()

        // compareTo ignores scale, so 100.0 matches 100.00 where equals would not.
        val thresholdMet = total.compareTo(threshold) == 0

        // INVISIBLE keeps the error's space in the layout when hidden.
        binding.totalError.visibility = if (thresholdMet) INVISIBLE else VISIBLE

        return thresholdMet
    }

    /**
     * Compares by name alone; funds with equal names tie, and the stable sortedWith keeps their
     * original order.
     */
    class FundNameComparator(
        private val comparator: Comparator<String>,
    ) : Comparator<Fund> {

        override fun compare(o1: Fund, o2: Fund): Int {
            return comparator.compare(o1.name, o2.name)
        }
    }
}
