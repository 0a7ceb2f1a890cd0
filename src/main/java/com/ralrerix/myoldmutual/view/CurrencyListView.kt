/*
 * Shows a list of currency rows with one checked, and is hidden, a plain list or a collapsible
 * dropdown depending on how many currencies are bound. bindCurrencies fills the ordered currencies
 * list and adds rows through addView, which routes each NavDrawerCurrencyItem into the inner item
 * container and registers it. It then sets the display mode, and the mode's setter measures the
 * heights. Clicks flow through handleItemClick. In dropdown mode the first row animates the
 * container between collapsedHeight and expandedHeight. Any other row becomes checked, notifies
 * the listener on a change and, once the container has collapsed, is moved to the top by
 * reorderItems.
 */
package com.ralrerix.myoldmutual.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.ImageViewCompat
import app.fragment.ext.applyResolvedMargins
import app.listeners.CardMargins
import app.listeners.DimensionConverter
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewCurrencyListBinding
import kotlin.math.abs

class CurrencyListView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    companion object {
        private val TAG = CurrencyListView::class.java.simpleName
    }

    /**
     * EMPTY hides the whole view. RADIO shows every row with check indicators. DROPDOWN hides the
     * indicators and clips the container to its first row until it is expanded.
     */
    enum class DisplayMode { EMPTY, RADIO, DROPDOWN }

    internal val binding: ViewCurrencyListBinding by viewBinding(ViewCurrencyListBinding::class)

    /**
     * Called only when a click changes the checked currency; bindCurrencies sets checkedCurrency
     * without calling it.
     */
    var onCheckedChangedListener: ((CurrencyCode) -> Unit)? = null

    var checkedCurrency: CurrencyCode? = null
        private set

    /**
     * Setting this recolours every registered row and tints the chevron. Rows registered later
     * pick the value up in registerItem.
     */
    var itemTextColor: Int = ContextCompat.getColor(context, R.color.white)
        set(value) {
            field = value
            items.forEach { it.textColor = value }
            ImageViewCompat.setImageTintList(binding.toggleChevron, ColorStateList.valueOf(value))
        }

    /**
     * bindCurrencies applies this to every visible row but the last, and the dropdown's collapsed
     * height includes its top value.
     */
    internal var itemSpacing: CardMargins = CardMargins()

    /**
     * Every row registered with this view, in registration order. The set keeps a row from being
     * configured twice, and its size is compared with currencies to decide how many rows to add.
     */
    val items: MutableSet<NavDrawerCurrencyItem> = LinkedHashSet()

    /**
     * The displayed order: index i is bound to the container's child i, so the checked currency
     * sits at index 0 whenever there are more than two.
     */
    val currencies: MutableList<CurrencyCode> = ArrayList()

    /**
     * True in RADIO mode and false in DROPDOWN; registerItem copies it to new rows.
     */
    private var showCheckedIndicator: Boolean = true
        set(value) {
            field = value
            items.forEach { it.showCheckedIndicator = value }
        }

    /**
     * Read from the styled attributes and passed to every row as content padding. The end offset
     * also positions the chevron's guideline.
     */
    var itemStartOffset: Int = 0
        private set

    var itemEndOffset: Int = 0
        private set

    /**
     * Full container height measured with WRAP_CONTENT in dropdown mode; this is the target height
     * when expanding.
     */
    internal var expandedHeight: Int = 0

    /**
     * First row height plus top spacing; this is the target height when collapsing.
     */
    private var collapsedHeight: Int = 0

    /**
     * Set as soon as an animation starts, not when it ends.
     */
    private var expanded: Boolean = false

    /** The collapse-after-layout listener's name for [expanded]. */
    internal var horizontalBias: Boolean
        get() = expanded
        set(value) { expanded = value }

    /**
     * The setter reapplies the mode even when the value is unchanged. The field is stored first so
     * that applyHeights sees the new mode through isDropdown.
     */
    private var displayMode: DisplayMode? = null
        set(value) {
            field = value
            isVisible = value != DisplayMode.EMPTY

            if (value == DisplayMode.RADIO) {
                showCheckedIndicator = true
                // Zero heights and a hidden chevron, because in radio mode the container wraps all
                // rows.
                applyHeights(expandedHeight = 0, collapsedHeight = 0, chevronVerticalOffset = 0)
                binding.itemContainer.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            } else if (value == DisplayMode.DROPDOWN) {
                showCheckedIndicator = false
                binding.itemContainer.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }

                // Deferred to layout so the WRAP_CONTENT container has measured every row.
                // Example: 48 px rows with 8 px top spacing give a chevron offset of 48 and
                // collapsedHeight 56, and expandedHeight is the whole measured stack.
                doOnLayout {
                    val itemHeight = binding.itemContainer[0].measuredHeight
                    applyHeights(expandedHeight = binding.itemContainer.measuredHeight, collapsedHeight = itemSpacing.top + itemHeight, chevronVerticalOffset = itemHeight)
                    binding.itemContainer.updateLayoutParams { height = collapsedHeight }
                    // Only the first row now shows, so the dropdown starts closed, with
                    // applyHeights having turned the chevron to 180 degrees.
                    expanded = false
                }
            }
        }

    init {
        // Starts hidden until bindCurrencies picks a mode.
        displayMode = DisplayMode.EMPTY

        // Attributes are read by raw index: 1 for the start offset, 0 for the end offset and 2 for
        // the top spacing.
        context.obtainStyledAttributes(attrs, R.styleable.CurrencyListView).run {
            itemStartOffset = getDimensionPixelOffset(1, 0)
            itemEndOffset = getDimensionPixelOffset(0, 0)
            itemSpacing = CardMargins(top = getDimensionPixelOffset(2, 0))
            recycle()
        }
    }

    /**
     * In dropdown mode the first row only opens or closes the list: the chevron turns to 0 degrees
     * when opening and back to 180 when closing. Any other row, or any row outside dropdown mode,
     * becomes the only checked row.
     */
    internal fun handleItemClick(clicked: View?) {
        val isDropdown = isDropdown()
        if (isDropdown && clicked == binding.itemContainer[0]) {
            if (expanded) {
                animateContainer(expand = false, height = collapsedHeight, imageAnimation = { chevron -> play(ObjectAnimator.ofFloat(chevron, View.ROTATION, 180F)) }, action = null)
            } else {
                animateContainer(expand = true, height = expandedHeight, imageAnimation = { chevron -> play(ObjectAnimator.ofFloat(chevron, View.ROTATION, 0F)) }, action = null)
            }
        } else {
            // Views that are not rows give null and are ignored.
            val selected: CurrencyCode? = (clicked as? NavDrawerCurrencyItem)?.currencyCode
            if (selected != null) {
                items.forEach { currencyItem ->
                    currencyItem.isChecked = currencyItem.currencyCode == selected
                }

                selectCurrency(selected)

                // Rows are reordered only after the close animation ends, so the newly checked
                // currency becomes the visible first row.
                if (expanded) {
                    animateContainer(expand = false, height = collapsedHeight, imageAnimation = { chevron -> play(ObjectAnimator.ofFloat(chevron, View.ROTATION, 180F)) }, action = { reorderItems() })
                }
            }
        }
    }

    // Sorts the currencies and moves the checked one to the top of the list.
    internal fun reorderItems() {
        // Skipped when nothing is checked, but the loop below still marks the first row as
        // checked.
        checkedCurrency?.let { checkedCurrencyCode ->
            currencies.sort()
            currencies.remove(checkedCurrencyCode)
            currencies.add(0, checkedCurrencyCode)
        }

        // Rebinds rows by index, so the container must hold at least as many rows as there are
        // currencies.
        currencies.forEachIndexed { index, currencyCode ->
            (binding.itemContainer[index] as NavDrawerCurrencyItem).apply {
                this@apply.currencyCode = currencyCode
                this@apply.isChecked = index == 0
            }
        }
    }

    /**
     * Does nothing outside dropdown mode. The height animates from the container's current
     * measured height with ValueAnimator's default duration, and action runs when that animation
     * ends. The chevron animates in a separate AnimatorSet started at the same time.
     */
    fun animateContainer(expand: Boolean, height: Int, imageAnimation: AnimatorSet.(View) -> Unit, action: (() -> Unit)?) {
        if (!isDropdown()) {
            return
        }

        val heightAnimator = ValueAnimator.ofInt(binding.itemContainer.measuredHeight, height)
        heightAnimator.addUpdateListener { animator ->
            binding.itemContainer.updateLayoutParams { this.height = animator.animatedValue as Int }
        }
        heightAnimator.doOnEnd { action?.invoke() }
        heightAnimator.start()

        val animatorSet = AnimatorSet()
        binding.toggleChevron.apply { animatorSet.imageAnimation(this) }
        animatorSet.start()

        // Because this is set immediately, a second click during the animation reverses direction
        // from the current height.
        expanded = expand
    }

    /** Animates the item container's height from [startHeight] to [endHeight] over [duration] ms. */
    internal fun animateHeight(startHeight: Int, endHeight: Int, duration: Int) {
        val heightAnimator = ValueAnimator.ofInt(startHeight, endHeight)
        // Unlike animateContainer, this method takes an explicit duration and neither checks the
        // mode nor updates expanded.
        heightAnimator.duration = duration.toLong()
        heightAnimator.addUpdateListener { animator ->
            binding.itemContainer.updateLayoutParams { this.height = animator.animatedValue as Int }
        }
        heightAnimator.start()
    }

    /**
     * Reclicking the already checked row does not notify the listener.
     */
    private fun selectCurrency(currencyCode: CurrencyCode) {
        if (checkedCurrency != currencyCode) {
            checkedCurrency = currencyCode
            onCheckedChangedListener?.invoke(currencyCode)
        }
    }

    /**
     * Stores the targets that animateContainer uses and shows the chevron only in dropdown mode.
     * It resets the chevron to the 180-degree collapsed pose and sets its guidelines to
     * itemEndOffset from the end and chevronVerticalOffset from the top.
     */
    fun applyHeights(expandedHeight: Int, collapsedHeight: Int, chevronVerticalOffset: Int) {
        this.expandedHeight = expandedHeight
        this.collapsedHeight = collapsedHeight

        binding.apply {
            toggleChevron.isVisible = isDropdown()

            if (toggleChevron.isVisible) {
                toggleChevron.rotation = 180F
                chevronRightAnchor.setGuidelineEnd(itemEndOffset)
                chevronBottomAnchor.setGuidelineBegin(chevronVerticalOffset)
            }
        }
    }

    /**
     * Configures a row only the first time it is added, copying click routing, text colour,
     * indicator and padding from the view's current state. New rows stay hidden until
     * bindCurrencies shows them.
     */
    fun registerItem(item: NavDrawerCurrencyItem) {
        if (items.add(item)) {
            item.setOnClickListener { handleItemClick(it) }
            item.textColor = itemTextColor
            item.showCheckedIndicator = showCheckedIndicator
            item.setContentPadding(itemStartOffset, itemEndOffset)

            item.isGone = true
        }
    }

    fun isDropdown(): Boolean {
        return displayMode == DisplayMode.DROPDOWN
    }

    fun setItemSpacing(spacing: Int) {
        itemSpacing = CardMargins(
            DimensionConverter.toPixels(context, -1),
            DimensionConverter.toPixels(context, -1),
            DimensionConverter.toPixels(context, spacing),
            DimensionConverter.toPixels(context, -1)
        )
    }

    /**
     * Rows are only ever added, never removed: extra rows are hidden. The mode follows the
     * currency count: 0 or 1 gives EMPTY, 2 gives RADIO and more gives DROPDOWN.
     */
    fun bindCurrencies(checked: CurrencyCode, codes: List<CurrencyCode>) {
        val itemContainer: LinearLayout = binding.itemContainer

        currencies.clear()

        // With three or more codes the checked one goes first so the collapsed dropdown shows it;
        // two or fewer codes keep their given order.
        if (codes.size > 2) {
            currencies.add(checked)
            currencies.addAll(codes.filter { it != checked }.toList())
        } else {
            currencies.addAll(codes.toList())
        }

        // Negative when more rows are needed. Example: 3 rows and 5 currencies give -2, so two
        // rows are added and count is 5. With 5 rows and 2 currencies the result is 3, so count is
        // 5 - 3 = 2 and three rows are hidden.
        val sizeDifference = items.size - currencies.size

        if (sizeDifference < 0) {
            for (i in 0 until abs(sizeDifference)) {
                addView(NavDrawerCurrencyItem(context, null))
            }
        }

        val count = itemContainer.childCount - maxOf(sizeDifference, 0)
        val lastIndex = count - 1

        itemContainer.children.forEachIndexed { idx, view ->
            val item = view as NavDrawerCurrencyItem

            item.isVisible = idx < count

            if (item.isVisible) {
                item.currencyCode = currencies[idx]
                item.isChecked = item.currencyCode == checked

                // The last visible row does not get the spacing margin applied here.
                if (idx != lastIndex) {
                    view.updateLayoutParams { applyResolvedMargins(itemSpacing) }
                }
            }
        }

        // Assigned directly, so binding does not call onCheckedChangedListener.
        checkedCurrency = checked

        // Set after the rows are bound, because DROPDOWN reads the first row's height on the next
        // layout.
        displayMode = when (currencies.size) {
            0, 1 -> DisplayMode.EMPTY
            2 -> DisplayMode.RADIO
            else -> DisplayMode.DROPDOWN
        }
    }

    /**
     * Every addView overload sends rows into the inner container and registers them, so rows from
     * bindCurrencies and rows added from outside are handled the same way. Other views go to this
     * ConstraintLayout.
     */
    override fun addView(view: View?) {
        if (view is NavDrawerCurrencyItem) {
            binding.itemContainer.addView(view)
            registerItem(view)
        } else {
            super.addView(view)
        }
    }

    override fun addView(view: View?, index: Int) {
        if (view is NavDrawerCurrencyItem) {
            binding.itemContainer.addView(view, index)
            registerItem(view)
        } else {
            super.addView(view, index)
        }
    }

    override fun addView(view: View?, params: ViewGroup.LayoutParams) {
        if (view is NavDrawerCurrencyItem) {
            binding.itemContainer.addView(view, params)
            registerItem(view)
        } else {
            super.addView(view, params)
        }
    }

    override fun addView(view: View?, index: Int, params: ViewGroup.LayoutParams) {
        if (view is NavDrawerCurrencyItem) {
            binding.itemContainer.addView(view, index, params)
            registerItem(view)
        } else {
            super.addView(view, index, params)
        }
    }

    /**
     * Rows are also dropped from items. Any other view is left in place and only a warning is
     * logged.
     */
    override fun removeView(view: View?) {
        if (view is NavDrawerCurrencyItem) {
            binding.itemContainer.removeView(view)
            items.remove(view)
        } else {
            Log.w(TAG, "Removing the item container components is not supported")
        }
    }
}
