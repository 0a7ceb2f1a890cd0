// Stand-in for com.duartbreedt.radialgraph.view.RadialGraph from the RadialGraph chart library
// (com.duartbreedt:radialgraph), which is not served. A plain View that draws each section of its
// data (app.telnotor.SectionList, the library's graph data kept in the tree) as an arc of a ring,
// in the section's colour, sized by the section's share of the total.
package com.duartbreedt.radialgraph.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.telnotor.SectionList

class RadialGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = RectF()
    private var progress = 1f

    /** The sections to draw; setting it redraws the graph. */
    internal var data: SectionList? = null
        set(value) {
            field = value
            invalidate()
        }

    /** Draws the sections from empty to full. */
    fun animateIn() {
        progress = 0f
        animate().setUpdateListener { progress = it.animatedFraction; invalidate() }.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sections = data?.sections ?: return
        val stroke = minOf(width, height) / 10f
        paint.strokeWidth = stroke
        bounds.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        var start = -90f
        for (section in sections) {
            val sweep = section.normalizedValue.toFloat() * 360f * progress
            paint.color = section.index
            canvas.drawArc(bounds, start, sweep, false, paint)
            start += sweep
        }
    }
}
