/*
 * Draws a vertical progress line beside scrolling content. For each child of the linked scroll
 * view's content, it places a dot in its own RelativeLayout and joins the dots with straight or
 * indented path segments. Setting scrollView gathers the content and background views, hooks a
 * scroll listener that only invalidates, and calls rebuildDots. init sets it from XML ids once the
 * root is laid out. rebuildDots recreates the dots and empties the cached segments, which onDraw
 * rebuilds from dot positions on the next draw. Line and dot border colours switch between light
 * and dark variants by the luminance of the background view at each dot's height.
 */
package com.ralrerix.commonui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import app.common.singletonList
import com.ralrerix.commonui.databinding.ViewProgressLineBinding
import com.ralrerix.myoldmutual.R
import app.fragment.ext.addIf
import app.ui.boundsWithin
import app.ui.findViewOfType
import com.ralrerix.commonui.delegates.viewBinding
import app.listeners.StateAttrs
import app.listeners.YPositionComparator
import kotlin.math.min

class ProgressLine @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {

    /**
     * A scrollContentId of -1 equals View.NO_ID, so the scrollView setter then takes the scroll
     * view's first child as the content.
     */
    var scrollContentId: Int = -1
    var scrollBackgroundId: Int = -1

    private val bindingDelegate = viewBinding(ViewProgressLineBinding::class)
    private val binding by bindingDelegate

    var scrollView: NestedScrollView? = null
        set(scrollView) {
            // Detaching the old scroll view's listener stops it from invalidating this view.
            field?.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
            field = scrollView

            // Content is resolved before rebuildDots below, which reads its children and height.
            scrollContent = (if (scrollContentId == View.NO_ID) scrollView?.get(0) else scrollView?.findViewById<View>(scrollContentId)) as? ViewGroup

            // These are the background candidates. If the view with scrollBackgroundId is found,
            // it is added when it has a background, and all its children are added with or without
            // one. If that id is not found, the scroll view itself is added when it has a
            // background. They are sorted by vertical position because findViewAtDot returns the
            // first match.
            scrollViews = mutableListOf<View>().also { views ->
                field?.findViewById<View>(scrollBackgroundId)?.let {
                    views.addIf(it) { view -> view.background != null }
                    if (it is ViewGroup) views += it.children
                } ?: field?.let { views.addIf(it) { view -> view.background != null } }
                if (views.size > 1) views.sortWith(YPositionComparator())
            }
            // Scrolling only invalidates; the cached segments are not recomputed.
            field?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> invalidate() })
            rebuildDots()
        }

    private var scrollViews: List<View> = listOf()
    private var scrollContent: ViewGroup? = null

    /**
     * Dots in top-down order once rebuildDots has sorted them; activateDot and onDraw index into
     * this list.
     */
    private val dots: MutableList<Dot> = mutableListOf()
    /**
     * Drawn paths, filled by onDraw only while empty and emptied only by rebuildDots. Positions
     * are therefore captured at the first draw after a rebuild.
     */
    private val segments: MutableList<LineSegment> = mutableListOf()

    var activeDotColor: Int = Color.BLACK
    var dotBorderColorLight: Int = Color.BLACK
    var dotBorderColorDark: Int = Color.BLACK

    /**
     * Tag of a view inside each content child. When found, the dot is centred on that view's
     * vertical middle instead of being aligned to the child's top.
     */
    var dotAnchorTag: String? = null
    var drawToTop: Boolean = false

    var activateFirstDot: Boolean = false

    /**
     * Both paints are declared before init, which sets their colours through lineColorLight and
     * lineColorDark.
     */
    private val lightLinePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = resources.getDimension(R.dimen.progressLine_line_width)
    }

    private val darkLinePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = resources.getDimension(R.dimen.progressLine_line_width)
    }

    var lineColorLight: Int
        get() = lightLinePaint.color
        set(@ColorInt value) {
            lightLinePaint.color = value
        }

    var lineColorDark: Int
        get() = darkLinePaint.color
        set(@ColorInt value) {
            darkLinePaint.color = value
        }

    init {
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        var scrollViewId = View.NO_ID
        // Unset attributes fall back to the progressLineStyle theme attribute, and each colour
        // defaults to black.
        context.obtainStyledAttributes(attrs, R.styleable.ProgressLine, R.attr.progressLineStyle, -1)
            .apply {
                scrollViewId = getResourceId(R.styleable.ProgressLine_scrollParentId, -1)
                scrollContentId = getResourceId(R.styleable.ProgressLine_scrollContentId, -1)
                scrollBackgroundId = getResourceId(R.styleable.ProgressLine_scrollBackgroundId, -1)

                dotAnchorTag = getString(R.styleable.ProgressLine_dotAnchorTag)
                activeDotColor = getColor(R.styleable.ProgressLine_activeDotColor, Color.BLACK)
                dotBorderColorLight = getColor(R.styleable.ProgressLine_dotBorderColorLight, Color.BLACK)
                dotBorderColorDark = getColor(R.styleable.ProgressLine_dotBorderColorDark, Color.BLACK)

                lineColorLight = getColor(R.styleable.ProgressLine_lineColorLight, Color.BLACK)
                lineColorDark = getColor(R.styleable.ProgressLine_lineColorDark, Color.BLACK)

                drawToTop = getBoolean(R.styleable.ProgressLine_drawToTop, false)
                activateFirstDot = getBoolean(R.styleable.ProgressLine_activateFirstDot, false)
            }.recycle()

        // The scroll view is looked up by id in the root view: at once if the root is already laid
        // out, otherwise on the root's next layout change.
        rootView.also { root ->
            if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
                if (scrollView == null) scrollView = rootView.findViewById(scrollViewId)
            } else {
                root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(root: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // The listener removes itself so the lookup runs once, and a scroll view
                        // already assigned in code is kept.
                        root.removeOnLayoutChangeListener(this)
                        if (scrollView == null) scrollView = rootView.findViewById(scrollViewId)
                    }
                })
            }
        }
    }

    private fun addSegment(x: Float, y1: Float, y2: Float, paint: Paint): Boolean =
        segments.add(LineSegment(x, y1, x, y2, paint))

    /**
     * Returns the first scroll view whose top-to-bottom span contains the dot's centre truncated
     * to Int, or null when none does. Callers treat null as a light background.
     */
    private fun findViewAtDot(dot: Dot): View? {
        scrollViews.forEach {
            if (it.top <= dot.centreY.toInt() && dot.centreY.toInt() <= it.bottom) return@findViewAtDot it
        }
        return null
    }

    /**
     * A null background counts as light; any other is cast to ColorDrawable, so background views
     * need plain colour backgrounds. Luminance runs from 0 to 1.
     */
    private fun isDarkBackground(background: Drawable?): Boolean =
        background != null && ColorUtils.calculateLuminance((background as ColorDrawable).color) < 0.5

    // Recreates one dot per child of the scroll content
    fun rebuildDots() {
        dots.clear()

        // Emptying segments makes the next onDraw build the line from the new dots.
        segments.clear()

        binding.rootLayout.removeAllViews()
        scrollContent?.let {
            // The dot container takes the content's height, so dot tops can reuse the children's
            // top values.
            binding.rootLayout.layoutParams.height = it.height

            val dotSize = resources.getDimension(R.dimen.progressDot_total_width).toInt()
            val halfDotSize = dotSize / 2
            val margin = resources.getDimension(R.dimen.progressLine_margin_left).toInt()

            it.children.forEach { child: View ->
                val dot = Dot(context, child)
                val dotAnchor = child.findViewWithTag<View>(dotAnchorTag)
                // This centres the dot on the anchor. With an anchor top of 40 and height 20
                // inside the child, and a dot size of 16, the offset is 40 + 10 - 8 = 42, putting
                // the dot centre at child.top + 50. Without an anchor, the dot's top meets the
                // child's top.
                val yOffset = dotAnchor?.run {
                    dotAnchor.boundsWithin(child).run { top + height() / 2 - halfDotSize }
                } ?: 0
                val dotParams = RelativeLayout.LayoutParams(dotSize, dotSize).apply {
                    leftMargin = margin
                    topMargin = child.top + yOffset
                }
                dots += dot
                binding.rootLayout.addView(dot, dotParams)
            }
        }

        if (dots.isNotEmpty()) {
            // After sorting, index 0 is the topmost dot.
            if (dots.size > 1) dots.sortWith(DotTopComparator())
            // Activation selects the activated drawable in the Dot's state selector.
            if (activateFirstDot) dots[0].isActivated = true
        }

        invalidate()
    }

    /** Marks the dot at [index] (in top-down order) as the active section's. */
    fun activateDot(index: Int) {
        // Indices outside the list are ignored.
        dots.getOrNull(index)?.isActivated = true
    }

    fun deactivateDot(index: Int) {
        dots.getOrNull(index)?.isActivated = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas != null) {
            if (dots.isNotEmpty()) {
                // Segments are built only while the list is empty, which means on the first draw
                // after rebuildDots. Later draws, including those triggered by scrolling, reuse
                // them.
                if (segments.isEmpty()) {
                    segments.clear()
                    if (dots.isNotEmpty()) {
                        var dot = dots[0]
                        dot.run {
                            // Every straight segment uses the first dot's x; indent is that x
                            // shifted right by the indent size.
                            val x = centreX
                            val indent = x + resources.getDimension(R.dimen.progressLine_indent_size)
                            // The stretch from y = 0 takes the paint of the background under the
                            // first dot.
                            if (drawToTop) {
                                findViewAtDot(this).let {
                                    addSegment(x, 0f, centreY, if (isDarkBackground(it?.background)) darkLinePaint else lightLinePaint)
                                }
                            }
                            for (i in 0 until dots.size) {
                                dot = dots[i]
                                val next = dots.getOrNull(i + 1)
                                // If the linked view contains an IndentedLinearLayout, this dot
                                // gets one indented path; otherwise straight segments join it to
                                // the next dot.
                                dot.linkedView?.findViewOfType(IndentedLinearLayout::class.java)?.let { indentLayout ->
                                    findViewAtDot(dot).let { linkedView ->
                                        val paint = if (isDarkBackground(linkedView?.background)) darkLinePaint else lightLinePaint
                                        val indentPath = Path()
                                        val indentHeight = indentLayout.resources.getDimension(R.dimen.progressLine_indent_height)
                                        val halfIndentHeight = indentHeight / 2
                                        indentPath.moveTo(dot.centreX, dot.centreY)
                                        // The path bends from the dot centre right into the indent
                                        // column, ending indentHeight lower, with its control
                                        // points at half that height.
                                        indentPath.cubicTo(
                                            dot.centreX, dot.centreY + halfIndentHeight,
                                            indent, dot.centreY + halfIndentHeight,
                                            indent, dot.centreY + indentHeight
                                        )
                                        // For the last dot, the indent column ends level with the
                                        // middle of the indent layout's last child, measured from
                                        // the linked view's y.
                                        if (next == null) {
                                            val layoutBounds = indentLayout.boundsWithin(dot.linkedView)
                                            indentPath.lineTo(indent,
                                                dot.linkedView!!.y + layoutBounds.bottom -
                                                        indentLayout[indentLayout.childCount - 1].height / 2f)
                                        } else {
                                            // The column runs down, then mirrors the bend back
                                            // into the next centre. For example, with centres at
                                            // 100 and 500 and an indentHeight of 40, it goes to
                                            // (indent, 140), then (indent, 460), then curves to
                                            // (centreX, 500).
                                            indentPath.lineTo(indent, next.centreY - indentHeight)
                                            indentPath.cubicTo(
                                                indent, next.centreY - halfIndentHeight,
                                                dot.centreX, next.centreY - halfIndentHeight,
                                                dot.centreX, next.centreY
                                            )
                                        }
                                        // The whole path is one segment painted by the background
                                        // under this dot.
                                        segments += LineSegment(indentPath, paint).singletonList
                                    }
                                } ?: next?.run {
                                        val fromIcon = findViewAtDot(dot)
                                        val toIcon = findViewAtDot(this)

                                        // sectionEnd is the higher of this dot's background bottom
                                        // and its linked view's bottom within the content. With no
                                        // background view, only the linked view's bottom counts.
                                        val sectionEnd = min(fromIcon?.run { bottom.toFloat() } ?: Float.MAX_VALUE,
                                            dot.linkedView!!.boundsWithin(scrollContent).bottom.toFloat())
                                        addSegment(x, dot.centreY, sectionEnd,
                                            if (isDarkBackground(fromIcon?.background)) darkLinePaint else lightLinePaint)

                                        // For example, with a dot centre at 100, background bottom
                                        // at 300, linked bottom at 350 and next top at 360, the
                                        // segments run from 100 to 300 and from 300 to the next
                                        // centre. The colour therefore changes at the background
                                        // edge.
                                        addSegment(x,
                                            min(sectionEnd, linkedView!!.boundsWithin(scrollContent).top.toFloat()),
                                            centreY,
                                            if (isDarkBackground(toIcon?.background)) darkLinePaint else lightLinePaint)
                                    }
                            }
                        }
                    }
                }
                segments.forEach { canvas.drawPath(it.path, it.paint) }
            }
        }
    }

    // Forward touch events to scrollview
    override fun onTouchEvent(event: MotionEvent): Boolean = scrollView?.onTouchEvent(event) ?: true
    // Forward clicks to scrollview
    override fun performClick(): Boolean = scrollView?.performClick() ?: true

    /**
     * A dot image view tied to one content child. Its position comes from the layout params set in
     * rebuildDots, and its look is set on its first layout.
     */
    inner class Dot(context: Context, val linkedView: View?) : AppCompatImageView(context, null) {

        private var styled = false

        /**
         * Centres are in the dot container's coordinates.
         */
        val centreX: Float
            get() = left + (width / 2f)

        val centreY: Float
            get() = top + (height / 2f)

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)

            // Styling waits for layout because findViewAtDot needs the dot's position. The styled
            // flag keeps it to one pass, so later moves do not restyle the dot.
            if (!styled) {
                findViewAtDot(this).let { view ->
                    val borderColor =
                        if (isDarkBackground(view?.background)) dotBorderColorDark else dotBorderColorLight

                    // The activated entry is added before the wildcard because StateListDrawable
                    // uses the first matching entry, and the wildcard matches every state.
                    val selector = StateListDrawable()

                    val activeAttrs = StateAttrs.stateActivatedAttrs
                    val activeLayerDrawable = (ContextCompat.getDrawable(context, R.drawable.bg_dot_active) as LayerDrawable)
                    (activeLayerDrawable.getDrawable(0) as GradientDrawable).setColor(borderColor)
                    (activeLayerDrawable.getDrawable(1) as GradientDrawable).setColor(activeDotColor)
                    selector.addState(activeAttrs, activeLayerDrawable)

                    val normalAttrs = StateSet.WILD_CARD
                    // When inactive, both layers take the border colour, and layer 1 is stroked in
                    // the active colour.
                    val inactiveLayerDrawable = (ContextCompat.getDrawable(context, R.drawable.bg_dot_inactive) as LayerDrawable)
                    (inactiveLayerDrawable.getDrawable(0) as GradientDrawable).setColor(borderColor)
                    (inactiveLayerDrawable.getDrawable(1) as GradientDrawable).setColor(borderColor)
                    (inactiveLayerDrawable.getDrawable(1) as GradientDrawable).setStroke(
                        resources.getDimension(R.dimen.progressDot_border_width).toInt(), activeDotColor)
                    selector.addState(normalAttrs, inactiveLayerDrawable)

                    setImageDrawable(selector)
                    styled = true
                }
            }
        }
    }

    /**
     * Pairs a path with its paint; the second constructor builds a straight line from (x1, y1) to
     * (x2, y2).
     */
    data class LineSegment(val path: Path, val paint: Paint) {
        constructor(x1: Float, y1: Float, x2: Float, y2: Float, paint: Paint)
        : this(
            Path().apply {
                moveTo(x1, y1)
                lineTo(x2, y2)
            },
            paint
        )
    }
}
