/*
 * A card widget with a heading, subheading, footer, icon and a content container that holds
 * caller-supplied item views, plus a toggle row for expanding and collapsing that container. The
 * constructor reads styled attributes, then wires the toggle row and computes the heights.
 * updateCardHeight measures the content's children into expandedHeight and collapsedHeight and
 * pins the container to the collapsed height, waiting for a layout pass when needed. animateToggle
 * animates the container toward a given height and records the new expanded state. Once a button
 * listener is set, the toggle row acts as a plain button: the arrow is shown, the chevron and
 * bottom divider are hidden, and expansion is disallowed.
 */
package com.ralrerix.myoldmutual.home.views

import kotlin.reflect.KProperty

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.budgeting.contract.DelegatingClickListener
import app.fragment.ext.applyTextSizeFromAttr
import app.home.sections.ToggleTextAnimatorListener
import app.listeners.CardMargins
import app.listeners.ScreenClickListener
import app.textbinding.bindTextView
import com.ralrerix.myoldmutual.R.styleable as StyleableAttrs
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewExpandableCardBinding
import com.ralrerix.commonui.delegates.viewBinding

class ExpandableCardView : FrameLayout {

    internal val binding: ViewExpandableCardBinding by viewBinding(ViewExpandableCardBinding::class)

    /**
     * Each of these pairs a child TextView id with one of the visibility callbacks below;
     * footerText, headingText and subheadingText read and write through them.
     */
    private val footerProperty =
        bindTextView(this, R.id.footer, FooterVisibility.instance)

    private val headingProperty =
        bindTextView(this, R.id.heading, HeadingVisibility.instance)

    private val subheadingProperty =
        bindTextView(this, R.id.subheading, SubheadingVisibility.instance)

    /**
     * When true, updateCardHeight computes heights and collapses the content even if the child
     * count is not above collapseThreshold. It does not change allowsExpansion. Only addItems sets
     * it, and only for a non-empty list.
     */
    var forceToggle: Boolean = false

    /**
     * The setter reapplies the tint at once; null clears the drawable's tint list instead of
     * tinting it.
     */
    var iconTint: Int? = null
        set(value) {
            field = value
            applyIconTint()
        }

    /**
     * The label only changes when the card is currently collapsed, so setting the text for the
     * other state stores it without changing what is shown.
     */
    var collapsedToggleText: CharSequence? = null
        set(value) {
            field = value

            if (!expanded) {
                binding.toggleText.text = value
            }
        }

    var expandedToggleText: CharSequence? = null
        set(value) {
            field = value

            if (expanded) {
                binding.toggleText.text = value
            }
        }

    /**
     * Changed by animateToggle as soon as the animators start, and reset by clearContent;
     * assigning it directly changes neither the label nor the height.
     */
    var expanded = false

    var hasButtonListener = false

    /**
     * Pixel heights written only by updateCardHeight; they stay at their previous values,
     * initially 0, until the content is collapsible or forceToggle is set.
     */
    var collapsedHeight: Int = 0

    var expandedHeight: Int = 0

    /**
     * Item count above which the card can collapse; falls back to [maxCollapsedItemCount]
     * when not positive.
     */
    var collapseThreshold: Int = 0
        get() = if (field <= 0) {
            // Example: a stored -1 with maxCollapsedItemCount 4 reads as 4, so isCollapsible then
            // needs five or more children.
            maxCollapsedItemCount
        } else {
            field
        }

    var maxCollapsedItemCount: Int = 0

    /**
     * Ignores the old value: the view becomes GONE for null, empty or whitespace-only text and
     * VISIBLE otherwise.
     */
    internal class FooterVisibility : Function3<TextView, CharSequence?, CharSequence?, Unit> {

        companion object {

            val instance = FooterVisibility()
        }

        override fun invoke(view: TextView, old: CharSequence?, new: CharSequence?) {
            view.visibility = if (new == null || new.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Applies the same blank-means-GONE rule to the heading.
     */
    internal class HeadingVisibility : Function3<TextView, CharSequence?, CharSequence?, Unit> {

        companion object {

            val instance = HeadingVisibility()
        }

        override fun invoke(view: TextView, old: CharSequence?, new: CharSequence?) {
            view.visibility = if (new == null || new.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Applies the same blank-means-GONE rule to the subheading.
     */
    internal class SubheadingVisibility : Function3<TextView, CharSequence?, CharSequence?, Unit> {

        companion object {

            val instance = SubheadingVisibility()
        }

        override fun invoke(view: TextView, old: CharSequence?, new: CharSequence?) {
            view.visibility = if (new == null || new.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, null, null)

    /**
     * A non-null override wins over the styled attribute, which in turn falls back to an integer
     * resource.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        maxCollapsedItemCountOverride: Int?,
        collapseThresholdOverride: Int?
    ) : super(
        context,
        attrs,
        R.attr.expandableCardViewStyle
    ) {
        val array = context.obtainStyledAttributes(
            attrs, StyleableAttrs.ExpandableCardView,
            R.attr.expandableCardViewStyle, View.NO_ID
        )

        // Attribute indices within StyleableAttrs.ExpandableCardView
        iconDrawable = array.getDrawable(StyleableAttrs.ExpandableCardView_iconDrawable)
        setIconVisible(
            array.getBoolean(7, false)
        )

        // The tint is only assigned when the attribute is present, so without it the icon keeps
        // its own colours and the MAGENTA fallback is never used here.
        if (array.hasValue(StyleableAttrs.ExpandableCardView_expandableCardViewIconTint)) {
            iconTint = array.getColor(
                StyleableAttrs.ExpandableCardView_expandableCardViewIconTint, Color.MAGENTA
            )
        }

        collapsedToggleText = array.getString(StyleableAttrs.ExpandableCardView_collapsedToggleText)
        expandedToggleText = array.getString(StyleableAttrs.ExpandableCardView_expandedToggleText)

        headingText = array.getString(StyleableAttrs.ExpandableCardView_expandableCardViewHeadingText)
        // Without the attribute, the heading colour becomes MAGENTA.
        headingTextColor = array.getColor(
            StyleableAttrs.ExpandableCardView_headingTextColor, Color.MAGENTA
        )

        binding.heading.applyTextSizeFromAttr(array, 4)

        // The heading keeps its existing typeface unless the attribute is present.
        if (array.hasValue(1)) {
            binding.heading.typeface = ResourcesCompat.getFont(
                context,
                array.getResourceId(
                    1, R.font.montserrat_bold
                )
            )
        }

        collapseThreshold = collapseThresholdOverride ?: array.getInt(
            0,
            resources.getInteger(R.integer.defaultCollapseThreshold)
        )

        maxCollapsedItemCount = maxCollapsedItemCountOverride ?: array.getInt(
            8,
            resources.getInteger(R.integer.defaultMaxItemCount_collapsed)
        )

        // Every attribute read happens above this line; the array must not be used after
        // recycling.
        array.recycle()

        // These steps run last so that the toggle row's visibility, the indicators and the heights
        // reflect the attributes read above.
        hasButtonListener = false
        binding.toggleButtonContainer.setOnClickListener(ScreenClickListener(this))
        binding.toggleButtonContainer.isVisible = allowsExpansion
        updateIndicators()
        updateCardHeight()
    }

    /**
     * False whenever a button listener has been set, whatever the item count.
     */
    val allowsExpansion: Boolean
        get() = !hasButtonListener && isCollapsible

    var footerText: CharSequence?
        get() = footerProperty.readText(ExpandableCardView::footerText)
        set(value) {
            footerProperty.writeText(ExpandableCardView::footerText, value)
        }

    var headingText: CharSequence?
        get() = headingProperty.readText(ExpandableCardView::headingText)
        set(value) {
            headingProperty.writeText(ExpandableCardView::headingText, value)
        }

    /**
     * The getter reports the TextView's current colour for its present state.
     */
    var headingTextColor: Int
        get() = binding.heading.currentTextColor
        set(value) {
            binding.heading.setTextColor(value)
        }

    /**
     * Takes a size in pixels; the Int overload below resolves a dimension resource instead, so an
     * Int argument selects that overload.
     */
    fun setHeadingTextSize(size: Float) {
        binding.heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    var hasHeadingDivider: Boolean
        get() = binding.topDivider.isVisible
        set(value) {
            binding.topDivider.visibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    var iconDrawable: Drawable?
        get() = binding.icon.drawable
        set(value) {
            binding.icon.setImageDrawable(value)
            applyIconTint()
        }

    var subheadingText: CharSequence?
        get() = subheadingProperty.readText(ExpandableCardView::subheadingText)
        set(value) {
            subheadingProperty.writeText(ExpandableCardView::subheadingText, value)
        }

    /**
     * Does nothing when there is no drawable. Both the iconTint and iconDrawable setters call it,
     * so the tint applies whichever is set first.
     */
    fun applyIconTint() {
        val drawable = binding.icon.drawable

        if (drawable != null) {
            val tint = iconTint

            if (tint != null) {
                drawable.setTint(tint)
            } else {
                drawable.setTintList(null)
            }
        }
    }

    /**
     * Strictly greater than: with a threshold of 3, three children are not collapsible and four
     * are.
     */
    val isCollapsible: Boolean
        get() = binding.cardContent.childCount > collapseThreshold

    /**
     * Resets the container to wrap its content and hides the toggle row; collapsedHeight,
     * expandedHeight and forceToggle keep their previous values.
     */
    fun clearContent() {
        binding.cardContent.removeAllViews()
        binding.cardContent.layoutParams = binding.cardContent.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        expanded = false
        binding.toggleButtonContainer.isGone = true
    }

    /**
     * Views are appended after any existing children. An empty list changes nothing, not even
     * forceToggle.
     */
    fun addItems(items: List<View>, margins: CardMargins?, forceToggle: Boolean = false) {
        if (items.isNotEmpty()) {
            for (view in items) {
                binding.cardContent.addView(view)
            }

            this.forceToggle = forceToggle

            updateCardHeight()
        }
    }

    /**
     * The arrow shows in button mode; the chevron and bottom divider show only in expandable mode.
     */
    internal fun updateIndicators() {
        binding.buttonArrow.isVisible = hasButtonListener
        binding.toggleChevron.isVisible = !hasButtonListener
        binding.bottomDivider.isVisible = !hasButtonListener
    }

    /**
     * Does nothing unless the content is collapsible or forceToggle is set. This method can show
     * the toggle row but never hides it.
     */
    internal fun updateCardHeight() {
        if (isCollapsible || forceToggle) {
            if (allowsExpansion) {
                binding.toggleButtonContainer.isVisible = true
            }

            // The height is reset to WRAP_CONTENT first so the card measures its children at full
            // size before the collapsed height is applied.
            with(binding.cardContent) {
                layoutParams = layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                // Child heights are only known once the card itself has been laid out
                if (!ViewCompat.isLaidOut(this@ExpandableCardView) || this@ExpandableCardView.isLayoutRequested) {
                    this@ExpandableCardView.addOnLayoutChangeListener(object : OnLayoutChangeListener {

                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing the listener makes it run for one layout pass only;
                            // otherwise every later layout would reset the height to
                            // collapsedHeight and undo an expansion.
                            view.removeOnLayoutChangeListener(this)

                            binding.cardContent.run {
                                // Sums the children's measured heights plus the content's vertical
                                // padding, so only the children's margins are left out.
                                expandedHeight = paddingTop + paddingBottom + children.sumBy { child ->
                                    child.measuredHeight
                                }

                                // Example: four children of 40 px, no padding and maxCollapsedItemCount 2 give
                                // expandedHeight 160 and collapsedHeight 80. take() stops at the
                                // child count, so a larger limit collapses to the full height, and
                                // 0 collapses to the padding alone.
                                collapsedHeight = paddingTop + paddingBottom + children.take(maxCollapsedItemCount)
                                    .sumBy { child ->
                                        child.measuredHeight
                                    }

                                // Pins the container at the collapsed height once both heights are
                                // known.
                                layoutParams = layoutParams.apply {
                                    height = collapsedHeight
                                }
                            }
                        }
                    })
                } else {
                    // The card is already laid out, so the children's current measured heights are
                    // used at once with the same sums as the deferred branch.
                    expandedHeight = paddingTop + paddingBottom + children.sumBy { child ->
                        child.measuredHeight
                    }

                    collapsedHeight = paddingTop + paddingBottom + children.take(maxCollapsedItemCount)
                        .sumBy { child ->
                            child.measuredHeight
                        }

                    layoutParams = layoutParams.apply {
                        height = collapsedHeight
                    }
                }
            }
        }
    }

    /**
     * Keeps the horizontal padding. The new vertical padding only counts toward the heights on the
     * next updateCardHeight call.
     */
    internal fun setContentPadding(top: Int, bottom: Int) {
        with(binding.cardContent) {
            setPadding(paddingLeft, top, paddingRight, bottom)
        }
    }

    /**
     * Animates the container from its current measured height to targetHeight and runs the
     * caller's chevron animation alongside. Nothing happens unless isCollapsible is true, so a
     * card collapsed only through forceToggle does not animate here.
     */
    fun animateToggle(
        expanding: Boolean,
        targetHeight: Int,
        animation: AnimatorSet.(View) -> Unit
    ) {
        if (isCollapsible) {
            ValueAnimator.ofInt(binding.cardContent.measuredHeight, targetHeight).apply {
                addUpdateListener { animator ->
                    binding.cardContent.layoutParams = binding.cardContent.layoutParams.apply {
                        // Reassigning layoutParams on every frame triggers a new layout at each
                        // intermediate height.
                        height = animator.animatedValue as Int
                    }
                }
                addListener(ToggleTextAnimatorListener(this@ExpandableCardView))
            }.start()

            AnimatorSet().apply {
                // The caller configures the AnimatorSet as the receiver and gets the chevron view
                // to animate.
                animation(binding.toggleChevron)
            }.start()

            // Set right after both animators start, so during the animation expanded already
            // reports the target state.
            expanded = expanding
        }
    }

    fun setButtonOnClickListener(listener: (View) -> Unit) {
        setButtonOnClickListener(DelegatingClickListener(listener, 1))
    }

    /**
     * Any call, even with null, sets hasButtonListener, so allowsExpansion becomes false. The row
     * stays visible only for a non-null listener, and the indicators and heights are then
     * recomputed for button mode.
     */
    fun setButtonOnClickListener(listener: View.OnClickListener?) {
        hasButtonListener = true

        binding.toggleButtonContainer.setOnClickListener(listener)
        binding.toggleButtonContainer.isVisible = listener != null

        updateIndicators()
        updateCardHeight()
    }

    fun setHeadingTextSize(sizeResId: Int) {
        setHeadingTextSize(resources.getDimension(sizeResId))
    }

    fun setHeadingTypeface(typefaceResId: Int) {
        binding.heading.typeface = ResourcesCompat.getFont(context, typefaceResId)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon takes up no space in the layout.
     */
    fun setIconVisible(visible: Boolean) {
        binding.icon.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }
}
