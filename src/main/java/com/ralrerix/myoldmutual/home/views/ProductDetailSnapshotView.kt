/*
 * Product detail snapshot with primary and secondary value rows, a policy status row, an optional
 * note and a coloured separating line. Text colours are picked once at construction from the
 * styled theme. DARK makes every label white, and any other mode uses onyx for values, status and
 * note, and grey_brownish for descriptions. The line colour has no stored state: showError,
 * showBudgetingError and setLoading each overwrite the line's background, so the most recent call
 * decides the colour.
 */
package com.ralrerix.myoldmutual.home.views

import markup.toMarkup
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.ViewProductsDetailSnapshotBinding
import com.ralrerix.myoldmutual.home.model.PolicyStatus
import com.ralrerix.myoldmutual.home.model.ProductSnapshotGroup
import com.ralrerix.commonui.delegates.viewBinding
import app.interop.getColorCompat
import app.listeners.ViewCollector

class ProductDetailSnapshotView(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs),
    ViewCollector {

    private val binding by viewBinding(ViewProductsDetailSnapshotBinding::class)

    /**
     * Reads the colour back from the line's background, which must be a ColorDrawable. The setter
     * writes it with setBackgroundColor.
     */
    private var lineColor: Int
        @ColorInt get() = ((binding.snapshotSeparatingLine.background) as ColorDrawable).color
        set(value) {
            binding.snapshotSeparatingLine.setBackgroundColor(value)
        }

    /**
     * Red on error, green_fresh otherwise. Unlike the home snapshot, no tooltip icon is tinted
     * here.
     */
    var showError: Boolean = false
        set(value) {
            field = value
            val lineColor = if (value) {
                ContextCompat.getColor(context, R.color.red)
            } else {
                ContextCompat.getColor(context, R.color.green_fresh)
            }
            this.lineColor = lineColor
        }

    /**
     * Black on a budgeting error, green_fresh otherwise. A later showError or setLoading call
     * replaces this colour.
     */
    var showBudgetingError: Boolean = false
        set(value) {
            field = value
            val lineColor = if (value) {
                context.getColorCompat(R.color.black)
            } else {
                context.getColorCompat(R.color.green_fresh)
            }
            this.lineColor = lineColor
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ProductDetailSnapshotView).run {
            val textTint = ContextCompat.getColor(context, R.color.grey_brownish)
            val textTintStatus = ContextCompat.getColor(context, R.color.onyx)
            val textTintLight = ContextCompat.getColor(context, R.color.white)


            // policyStatusView is not tinted here, because setPolicyStatus sets its colour.
            if (getTheme(0) == ThemeMode.DARK) {
                binding.primaryValue.setTextColor(textTintLight)
                binding.primaryDescription.setTextColor(textTintLight)
                binding.secondaryValue.setTextColor(textTintLight)
                binding.secondaryDescription.setTextColor(textTintLight)
                binding.productStatusDescription.setTextColor(textTintLight)
                binding.note.setTextColor(textTintLight)
            } else {
                binding.primaryValue.setTextColor(textTintStatus)
                binding.primaryDescription.setTextColor(textTint)
                binding.secondaryValue.setTextColor(textTintStatus)
                binding.secondaryDescription.setTextColor(textTint)
                binding.productStatusDescription.setTextColor(textTintStatus)
                binding.note.setTextColor(textTintStatus)

            }
            recycle()
        }
    }

    fun setSnapshotText(
        @IdRes textId: Int,
        @IdRes descriptionId: Int,
        productSnapshotGroup: ProductSnapshotGroup?
    ) {
        // A null group returns before touching either view, so the text already shown stays. Ids
        // that are not found are skipped by the safe calls.
        if (productSnapshotGroup == null) return

        findViewById<TextView>(textId)?.text = productSnapshotGroup.totalValue.decoratedValue
        findViewById<TextView>(descriptionId)?.text = productSnapshotGroup.description

    }

    fun showLoading() {
        binding.secondarySnapshot.visibility = View.VISIBLE
    }

    override fun collectItems(delay: Long): Array<Pair<View, Long>> {
        return collectViews(
            binding.primarySnapshot,
            binding.snapshotSeparatingLine,
            binding.secondarySnapshot,
            binding.tertiarySnapshot,
            binding.note,
            startDelay = delay
        )
    }

    /**
     * Black while loading and green_fresh when done, the same pair of colours as
     * showBudgetingError.
     */
    fun setLoading(isLoading: Boolean) {
        lineColor = if (isLoading) {
            context.getColorCompat(R.color.black)
        } else {
            context.getColorCompat(R.color.green_fresh)
        }
    }

    fun setNoteText(value: String?) {
        // Blank or null hides the note and clears its text. Any other value is converted with
        // toMarkup (HTML) before display.
        if (value.isNullOrBlank()) {
            binding.note.visibility = View.GONE
            binding.note.text = null
        } else {
            binding.note.visibility = View.VISIBLE
            binding.note.text = value.toMarkup(context)
        }
    }

    /**
     * Null hides the tertiary row, clears the label and falls back to onyx. Otherwise the label
     * and colour come from the status's labelRes and colorRes.
     */
    fun setPolicyStatus(policyStatus: PolicyStatus?) {
        binding.run {
            tertiarySnapshot.isVisible = policyStatus != null
            if (policyStatus == null) {
                policyStatusView.text = null
            } else {
                policyStatusView.text = context.getString(policyStatus.labelRes)
            }

            policyStatusView.setTextColor(ContextCompat.getColor(context, policyStatus?.colorRes ?: R.color.onyx))
        }
    }

    /**
     * Goes through setSnapshotText by view id, so a null group leaves the primary row unchanged
     * instead of clearing it.
     */
    fun setPrimarySnapshot(productSnapshotGroup: ProductSnapshotGroup?) {
        setSnapshotText(
            binding.primaryValue.id,
            binding.primaryDescription.id,
            productSnapshotGroup
        )
    }

    /**
     * Same as the primary row: a null group leaves the secondary text as it was.
     */
    fun setSecondarySnapshot(productSnapshotGroup: ProductSnapshotGroup?) {
        setSnapshotText(
            binding.secondaryValue.id,
            binding.secondaryDescription.id,
            productSnapshotGroup
        )
    }
}
