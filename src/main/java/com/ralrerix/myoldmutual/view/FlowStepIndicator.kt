/*
 * Draws a row of equal horizontal bars, one per step, showing progress through a flow. Steps
 * before the active one use the secondary colour, the active one uses the primary colour with its
 * own stroke height, and later steps use the inactive colour. Callers set the step count and the
 * 1-based step through setProgress or setup. The property setters clamp their values and then
 * either invalidate or request layout. draw builds a cached list of Segment paths when needed, and
 * both invalidate and onLayout clear that cache so it is rebuilt from the current size and state.
 */
package com.ralrerix.myoldmutual.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.PopupMenu
import androidx.annotation.MenuRes
import com.ralrerix.myoldmutual.R
import kotlin.math.max
import kotlin.math.min

class FlowStepIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * The stroke width equals the indicator height, so a straight path draws as a bar of that
     * thickness centred on the path.
     */
    class Segment(path: Path, color: Int, indicatorHeight: Float) {
        val path: Path
        val paint: Paint

        init  {
            paint = Paint(). apply {
                strokeWidth = indicatorHeight
                this.color = color
                style = Paint.Style.STROKE
            }

            this.path = path
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Segment) return false
            if (path != other.path) return false
            if (paint != other.paint) return false
            return true
        }

        override fun hashCode(): Int {
            var result = path.hashCode()
            result = 31 * result + paint.hashCode()
            return result
        }

        override fun toString(): String {
            return "StepIndicator(path=$path, paint=$paint)"
        }
    }

    /**
     * Clamped to at least 1, so activeIndex always has a valid range and draw never divides by
     * zero.
     */
    var stepCount: Int = 0
        set(value) {
            var stepCount = value

            if (stepCount < 1) {
                stepCount = 1
            }

            field = stepCount
            invalidate()
        }

    /**
     * A 1-based view of activeIndex; setting it goes through activeIndex's clamp.
     */
    var activeStep: Int
        get() = activeIndex + 1
        set(value) {
            activeIndex = value - 1
        }

    /**
     * Clamped to 0..stepCount-1. For example, with 4 steps, 6 becomes 3 and -2 becomes 0. Because
     * the clamp uses the current stepCount, the count must be set first.
     */
    var activeIndex: Int = 0
        set(value) {
            field = max(0, min(value, stepCount - 1))
            invalidate()
        }

    var stepColorInactive: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var stepColorSecondary: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var stepColorPrimary: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The gap and stroke heights request layout because onMeasure uses them, and the onLayout that
     * follows clears the segment cache.
     */
    var indicatorMargin: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    var indicatorActiveHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    var indicatorInactiveHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Cache of paths built by draw; when it is empty, draw rebuilds it.
     */
    val segments: MutableList<Segment> = ArrayList()

    init {
        clipToOutline = false

        // stepCount is read before activeIndex so the index is clamped against the styled count.
        context.obtainStyledAttributes(attrs, R.styleable.FlowStepIndicator, R.attr.flowStepIndicatorStyle, View.NO_ID).apply {
            stepCount = getInt(R.styleable.FlowStepIndicator_stepCount, 1)
            activeIndex = getInt(R.styleable.FlowStepIndicator_activeIndex, 0)
            stepColorInactive = getColor(R.styleable.FlowStepIndicator_stepColorInactive, Color.MAGENTA)
            stepColorSecondary = getColor(R.styleable.FlowStepIndicator_stepColorSecondary, Color.MAGENTA)
            stepColorPrimary = getColor(R.styleable.FlowStepIndicator_stepColorPrimary, Color.MAGENTA)
            indicatorMargin = getDimensionPixelSize(R.styleable.FlowStepIndicator_indicatorMargin, 0)
            indicatorInactiveHeight = getDimensionPixelSize(R.styleable.FlowStepIndicator_indicatorInactiveHeight, 1)
            indicatorActiveHeight = getDimensionPixelSize(R.styleable.FlowStepIndicator_indicatorActiveHeight, 2)
            recycle()
        }

        setWillNotDraw(false)
    }

    /**
     * Sets the 1-based active step and the step count.
     */
    fun setProgress(active: Int, count: Int) {
        // Sets stepCount before activeStep so the new step is clamped to the new count. When both
        // values are unchanged, neither setter runs and nothing is redrawn.
        if (activeStep != active || stepCount != count) {
            stepCount = count
            activeStep = active
        }
    }

    /**
     * Takes the step count from the journey's menu (one item a step; no menu, 0, gives one step)
     * and shows [step] as the active one.
     */
    fun setup(@MenuRes menuRes: Int, step: Int) {
        // A PopupMenu is inflated here only to count the menu's items.
        val count = if (menuRes == 0) 0 else PopupMenu(context, this).apply { inflate(menuRes) }.menu.size()
        setProgress(step, count)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        segments.clear()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specWidth = MeasureSpec.getSize(widthMeasureSpec)
        val specHeight = MeasureSpec.getSize(heightMeasureSpec)

        // The desired width reserves one margin per step. For example, 4 steps with an 8 px margin
        // and no padding ask for 32 px; segment lengths come from the width actually given.
        val measuredWidth = paddingStart + (indicatorMargin * stepCount) + paddingEnd

        val measuredHeight = paddingTop + max(indicatorActiveHeight, indicatorInactiveHeight) + paddingBottom

        setMeasuredDimension(
            getMeasurementSize(MeasureSpec.getMode(widthMeasureSpec), measuredWidth, specWidth),
            getMeasurementSize(MeasureSpec.getMode(heightMeasureSpec), measuredHeight, specHeight)
        )
    }

    /**
     * AT_MOST caps the desired size, EXACTLY takes the spec size, and UNSPECIFIED uses the desired
     * size.
     */
    private fun getMeasurementSize(mode: Int, desiredSize: Int, specSize: Int): Int {
        return when (mode) {
            MeasureSpec.AT_MOST -> min(desiredSize, specSize)
            MeasureSpec.EXACTLY -> specSize
            else -> desiredSize
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (segments.isEmpty()) {
            // The content width minus the gaps between steps, split evenly. Example: width 100, no
            // padding, margin 4 and 4 steps give (100 - 12) / 4 = 22 px per segment, so segment 2
            // runs from 52 to 74.
            val segmentWidth = (width - paddingStart - paddingEnd - (stepCount - 1F) * indicatorMargin) / stepCount

            val leftStartX = paddingStart.toFloat()

            // Each line sits half its stroke height below paddingTop, so thin and thick bars share
            // a top edge.
            val inactiveY = paddingTop + (indicatorInactiveHeight / 2F)
            val activeY = paddingTop + (indicatorActiveHeight / 2F)

            for (segIndex in 0 until stepCount) {
                val leftStopX = segIndex * segmentWidth + segIndex * indicatorMargin + leftStartX

                val startY = if (segIndex == activeIndex) activeY else inactiveY
                val stopY = startY

                val segmentPath = Path().apply {
                    moveTo(leftStopX, startY)
                    lineTo(leftStopX + segmentWidth, stopY)
                }

                val segmentColor = when {
                    segIndex == activeIndex -> stepColorPrimary
                    segIndex < activeIndex -> stepColorSecondary
                    else -> stepColorInactive
                }

                val segmentHeight = (if (segIndex == activeIndex) indicatorActiveHeight else indicatorInactiveHeight).toFloat()

                segments.add(Segment(path = segmentPath, color = segmentColor, indicatorHeight = segmentHeight))
            }
        }

        segments.forEach { seg ->
            canvas.drawPath(seg.path, seg.paint)
        }
    }

    /**
     * Every redraw request, including those from the property setters, drops the cached segments
     * so draw rebuilds them from current values.
     */
    override fun invalidate() {
        super.invalidate()
        segments.clear()
    }
}
