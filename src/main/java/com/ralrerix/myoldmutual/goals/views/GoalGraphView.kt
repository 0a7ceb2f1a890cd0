package com.ralrerix.myoldmutual.goals.views

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import app.fragment.ext.getColorOrNull
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewGoalGraphBinding
import com.ralrerix.myoldmutual.goals.model.GoalStatus
import com.ralrerix.myoldmutual.goals.model.drilldown.GoalAssumptionsPage
import com.ralrerix.myoldmutual.goals.model.drilldown.GoalGraphItem
import com.ralrerix.myoldmutual.goals.model.drilldown.InfoTip
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView
import androidx.core.text.HtmlCompat
import app.goals.ui2.TooltipClickListener
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.min

/**
 * Draws a goal-versus-cover bar graph. setData binds the amounts, moves two guidelines and then
 * sets goalStatus, whose setter recolours the nodes, the fill and the difference bar. onDraw
 * builds the dashed and solid connector lines from the children's laid-out positions and caches
 * them in lines. invalidate and onLayout clear that cache so the lines are rebuilt on the next
 * draw.
 */
class GoalGraphView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding by viewBinding(ViewGoalGraphBinding::class)
    /**
     * Stays false until setData runs. While false, onDraw builds no connector lines and the
     * goalStatus setter hides all three extras groups.
     */
    var hasData: Boolean = false
        private set

    /**
     * The only thing this class does with it is dismiss it and clear it when the view is detached
     * from the window.
     */
    var dialog: AlertDialog? = null

    /**
     * Replaced on every setData call with the handler carried by GraphData, which may be null.
     */
    var additionalInfoEventHandler: ((GoalAssumptionsPage) -> Unit)? = null

    data class StatusGradient(
        @ColorRes val primaryColorRes: Int,
        @ColorRes val secondaryColorRes: Int
    )

    /**
     * Read from the excessColor attribute, defaulting to white. It tints the difference bar and
     * the node hatching in every state except shortfall.
     */
    var excessColor: Int = 0

    /**
     * The setter depends on graphState to choose drawables and corner radii, so setData assigns
     * graphState before it assigns this.
     */
    var goalStatus: GoalStatus = GoalStatus.NOT_ON_TRACK
        private set(value) {
            field = value
            binding.statusText.description =
                value.resolveTitle(context).fromHtml()
            binding.statusText.setDescriptionTextColor(value.resolveColor(context))
            // getValue throws NoSuchElementException for a status that has no entry in
            // STATUS_COLORS. statusColors must be updated before the next line, because the
            // primaryColor and secondaryColor getters read it.
            statusColors = STATUS_COLORS.getValue(value)

            val colors = intArrayOf(primaryColor, secondaryColor)
            binding.upperItemNode.apply {
                // mutate() gives this view its own drawable state, so changing the colours does
                // not alter other users of the same resource. The cast assumes the node image is a
                // GradientDrawable.
                val icon = drawable.mutate() as GradientDrawable
                icon.colors = colors
                setImageDrawable(icon)
            }
            binding.lowerItemNode.apply {
                val icon = drawable.mutate() as GradientDrawable
                icon.colors = colors
                setImageDrawable(icon)
            }
            binding.graphFill.apply {
                val fill = drawable.mutate() as GradientDrawable
                fill.colors = colors
                val radius = resources.getDimension(R.dimen.goalGraph_cornerRadius)
                // graphState 2 is GRAPH_SHORTFALL. In that state the top corners are square (0f)
                // and only the bottom ones keep the radius. cornerRadii takes x/y pairs in the
                // order top-left, top-right, bottom-right, bottom-left.
                val topRadius = if (graphState == 2) 0f else radius
                fill.cornerRadii = floatArrayOf(
                    topRadius, topRadius,
                    topRadius, topRadius,
                    radius, radius,
                    radius, radius
                )
                setImageDrawable(fill)
            }

            // Shortfall uses the outlined difference image tinted with the primary colour, and
            // hatching tinted with the secondary colour. Excess and no-difference use the plain
            // image and excessColor for both.
            if (graphState == 2) {
                binding.graphDifference.setImageResource(
                    R.drawable.img_goal_graph_diff_outline
                )
                ImageViewCompat.setImageTintList(
                    binding.graphDifference,
                    ColorStateList.valueOf(primaryColor)
                )
                updateNodeDrawable(
                    colors,
                    R.drawable.img_goal_graph_node_shortfall,
                    secondaryColor
                )
            } else {
                binding.graphDifference.setImageResource(
                    R.drawable.img_goal_graph_diff_no_outline
                )
                ImageViewCompat.setImageTintList(
                    binding.graphDifference,
                    ColorStateList.valueOf(excessColor)
                )
                updateNodeDrawable(
                    colors,
                    R.drawable.img_goal_graph_node_excess,
                    excessColor
                )
            }

            // graphState 1 is GRAPH_NO_DIFFERENCE, so the difference extras appear only when there
            // is both data and a shortfall or excess.
            binding.upperItemExtras.isVisible = hasData
            binding.differenceExtras.isVisible = hasData && graphState != 1
            binding.lowerItemExtras.isVisible = hasData
            // This calls the override below, which also clears the cached lines so they are
            // redrawn with the new gradient colours.
            invalidate()
        }

    /**
     * Starts on the NOT_ON_TRACK pair until goalStatus is first assigned.
     */
    private var statusColors = STATUS_COLORS.getValue(GoalStatus.NOT_ON_TRACK)

    /**
     * Resolved on every read, so these always reflect the current statusColors.
     */
    private val primaryColor
        get() = ContextCompat.getColor(context, statusColors.primaryColorRes)

    private val secondaryColor
        get() = ContextCompat.getColor(context, statusColors.secondaryColorRes)

    /**
     * Holds one of GRAPH_NO_DIFFERENCE, GRAPH_SHORTFALL or GRAPH_EXCESS (1, 2, 3) and is set only
     * by setData.
     */
    @GraphState
    private var graphState = GRAPH_NO_DIFFERENCE

    /**
     * Cache of path and paint pairs. onDraw fills it when it is empty and reuses it on later
     * frames until invalidate or onLayout clears it.
     */
    private val lines = mutableListOf<Drawing>()

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.goalGraph_padding)
        setPadding(padding, padding, padding, padding)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.GoalGraphView
        )

        excessColor = typedArray.getColor(R.styleable.GoalGraphView_excessColor, Color.WHITE)

        // These are null when the attribute is absent, which leaves the text views' own colours
        // untouched.
        val valueColor = typedArray.getColorOrNull(R.styleable.GoalGraphView_valueColor)
        val descriptionColor = typedArray.getColorOrNull(R.styleable.GoalGraphView_descriptionColor)

        listOf<ValueDescriptionTextView>(
            binding.upperItemText,
            binding.differenceText,
            binding.lowerItemText
        ).forEach {
            if (valueColor != null) it.setValueTextColor(valueColor)
            if (descriptionColor != null) it.setDescriptionTextColor(descriptionColor)
        }

        if (descriptionColor != null) binding.statusText.setDescriptionTextColor(descriptionColor)

        // Goal status, goal amount and cover amount are all needed to draw from attributes
        if (typedArray.hasValue(R.styleable.GoalGraphView_status) &&
            typedArray.hasValue(R.styleable.GoalGraphView_goal) &&
            typedArray.hasValue(R.styleable.GoalGraphView_cover)
        ) {
            setGoalGraphFromAttributes(typedArray)
        } else {
            // Assigning the default still runs the setter, so nodes and fill are coloured. Because
            // hasData is false, the extras stay hidden.
            goalStatus = GoalStatus.NOT_ON_TRACK
        }

        // This runs after setGoalGraphFromAttributes, whose setData call sets the unpersonalized
        // status text. The attribute value therefore overrides it.
        if (typedArray.hasValue(R.styleable.GoalGraphView_footerDescriptionAlt)) {
            setPersonalizedStatus(
                typedArray.getString(R.styleable.GoalGraphView_footerDescriptionAlt)
            )
        }

        // Every attribute read, including those in setGoalGraphFromAttributes, must happen before
        // recycle.
        typedArray.recycle()

        // ViewGroups skip onDraw by default, and the connector lines are drawn there.
        setWillNotDraw(false)
    }

    /**
     * Builds GraphData from XML attributes. lowerValue = goal − cover picks the difference item.
     * For example, goal 1000 and cover 600 give a 400 shortfall; cover 1200 gives −200, shown as a
     * 200 excess; equal amounts give neither.
     */
    private fun setGoalGraphFromAttributes(typedArray: TypedArray) {
        // Matches the enum ordinal to the status attribute, defaulting to 0. first throws if no
        // constant has that ordinal.
        val status = GoalStatus.values()
            .first { it.ordinal == typedArray.getInt(R.styleable.GoalGraphView_status, 0) }
        // Falls back to the ZAR symbol when no currency attribute is set.
        val currencyAbbreviation = typedArray.getString(R.styleable.GoalGraphView_currency) ?: CurrencyCode.ZAR.getSymbol(context)
        // getBigDecimal parses the attribute string, so the goal and cover attributes must be
        // valid decimal text.
        val upperValue = typedArray.getBigDecimal(R.styleable.GoalGraphView_goal)
        val coverValue = typedArray.getBigDecimal(R.styleable.GoalGraphView_cover)

        val lowerValue = upperValue - coverValue

        val upper = GoalGraphItem(
            context.getString(R.string.goalGraph_goal),
            OMCurrency.create(upperValue, currencyAbbreviation),
            infoTip = InfoTip(
                "", "",
                InfoTip.GoalInfoTipType.UNKNOWN
            )
        )

        val shortfall = if (lowerValue > BigDecimal.ZERO) {
            GoalGraphItem(
                context.getString(R.string.goalGraph_shortfall),
                OMCurrency.create(lowerValue, currencyAbbreviation),
                infoTip = InfoTip(
                    "", "",
                    InfoTip.GoalInfoTipType.UNKNOWN
                )
            )
        } else {
            null
        }

        val excess = if (lowerValue < BigDecimal.ZERO) {
            GoalGraphItem(
                context.getString(R.string.goalGraph_excess),
                OMCurrency.create(lowerValue.abs(), currencyAbbreviation),
                infoTip = InfoTip(
                    "", "",
                    InfoTip.GoalInfoTipType.UNKNOWN
                )
            )
        } else {
            null
        }

        // An absent goalTitle becomes an empty goal type.
        val goalType =
            typedArray.getString(R.styleable.GoalGraphView_goalTitle) ?: ""

        setData(
            GraphData(
                upper,
                goalType,
                shortfall,
                excess,
                GoalGraphItem(
                    context.getString(R.string.goalGraph_cover),
                    OMCurrency.create(coverValue, currencyAbbreviation),
                    infoTip = InfoTip(
                        "", "",
                        InfoTip.GoalInfoTipType.UNKNOWN
                    )
                ),
                status = status,
                insuredDependantFirstName = null,
                leftFooterTitle = typedArray.getString(R.styleable.GoalGraphView_footerTitle),
                leftFooterDescription = typedArray.getString(R.styleable.GoalGraphView_footerDescription)
            )
        )
    }

    /**
     * A null or blank name gives the unpersonalized status string; otherwise the name is formatted
     * into the personalized one.
     */
    fun setPersonalizedStatus(firstName: CharSequence?) {
        binding.statusText.value = if (firstName == null || firstName.isBlank()) {
            context.getString(R.string.goalGraph_status_unpersonalized)
        } else {
            context.getString(R.string.goalGraph_status_personalized, firstName)
        }
    }

    /**
     * Clearing after super is enough because the draw it schedules happens later, and that draw
     * finds lines empty and rebuilds them.
     */
    override fun invalidate() {
        super.invalidate()
        lines.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismissing here keeps an open dialog from outliving the view's window.
        dialog?.dismiss()
        dialog = null
    }

    @SuppressLint("RtlHardcoded")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Lines are built only on the first draw after the cache was cleared, and only once
        // setData has run.
        if (lines.isEmpty() && hasData) {
            val strokeWidth = resources.getDimension(R.dimen.goalGraph_stroke_width)
            val strokeMargin = resources.getDimension(R.dimen.goalGraph_stroke_overlapMargin)
            val cornerRadius = resources.getDimension(R.dimen.goalGraph_stroke_cornerRadius)
            val interval = resources.getDimension(R.dimen.goalGraph_stroke_interval)
            val capRadius = resources.getDimension(R.dimen.goalGraph_stroke_capRadius)
            val capOffset = resources.getDimension(R.dimen.goalGraph_stroke_capMargin)

            val halfWidth = strokeWidth / 2f

            // Every line starts just inside the right edge of the difference bar and ends at the
            // upper node's left edge, or at its horizontal centre below API 23.
            val startX = binding.graphDifference.right - strokeWidth
            val endX = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.upperItemNode.x
            } else {
                binding.upperItemNode.x + binding.upperItemNode.width / 2f
            }

            fun View.centerY() = y + height / 2f

            // One connector per node: top of the difference bar to the upper node, bar centre to
            // the difference node (only when a difference exists), and bar bottom to the lower
            // node. The secondary Vertical constructor shifts each y by half the stroke width.
            val verticals = buildList {
                add(
                    Vertical(
                        binding.graphDifference.y,
                        binding.upperItemNode.centerY(),
                        halfWidth,
                        strokeMargin
                    )
                )
                // lastIndex here is 1. Without a difference the index is −1, so no vertical is
                // treated as the dashed one.
                val differenceIndex = if (graphState != GRAPH_NO_DIFFERENCE) {
                    add(
                        Vertical(
                            binding.graphDifference.centerY(),
                            binding.differenceNode.centerY(),
                            halfWidth,
                            strokeMargin
                        )
                    )
                    lastIndex
                } else {
                    -1
                }

                add(
                    Vertical(
                        binding.graphDifference.bottom.toFloat(),
                        binding.lowerItemNode.centerY(),
                        halfWidth,
                        strokeMargin
                    )
                )

                // overlaps[i] is true when the next connector starts at or above the previous
                // one's end plus the margin. Its size is one less than the number of verticals,
                // either 1 or 2.
                val overlaps = BooleanArray(size = size - 1)
                for (i in 0 until lastIndex) {
                    val first = this[i]
                    val second = this[i + 1]
                    overlaps[i] = second.start <= first.end + first.overlapMargin
                }

                forEachIndexed { i, vert ->
                    val isDifference = i == differenceIndex

                    val offsetX = if (isDifference) capOffset else 0f
                    // Chooses the quarter of the horizontal span where each line makes its
                    // vertical jog, staggering them when they overlap. With three verticals and
                    // both overlaps true, the offsets are 3, 2, 1. With two verticals, index 1
                    // uses 1 only if overlaps[0] is true.
                    val offset = when (i) {
                        0 -> if (overlaps.count { it } >= 2) 3f else 2f
                        1 -> if (overlaps.count { it } >= 2 || !overlaps[0]) 2f else 1f
                        2 -> if (!overlaps[1]) 2f else 1f
                        else -> error("Unexpected index, $i, encountered while creating graph lines")
                    }

                    val divider = offset / 4f
                    // Example: startX 100, endX 300 and offset 3 give divider 0.75, so xMid = 200
                    // × 0.75 + 100 = 250.
                    val xMid = (endX - startX) * divider + startX

                    val path = Path().apply {
                        // The dashed difference line starts capOffset further right, where its
                        // circular cap is drawn.
                        moveTo(startX + offsetX, vert.start)

                        lineTo(xMid, vert.start)
                        lineTo(xMid, vert.end)
                        lineTo(endX, vert.end)
                    }

                    // The corner radius is capped at half the view height.
                    val cornerEffect = CornerPathEffect(min(cornerRadius, height / 2f))
                    val pathEffect = if (isDifference) {
                        // Equal dash and gap lengths with a phase of 1. ComposePathEffect rounds
                        // the corners first and then applies the dashes to the rounded path.
                        val dotsEffect = DashPathEffect(floatArrayOf(interval, interval), 1f)
                        ComposePathEffect(dotsEffect, cornerEffect)
                    } else cornerEffect

                    // Each line gets its own gradient, running from its start point to its end
                    // point in the status colours.
                    val shader = LinearGradient(
                        startX, vert.start,
                        endX, vert.end,
                        primaryColor,
                        secondaryColor,
                        Shader.TileMode.CLAMP
                    )

                    lines.add(
                        Drawing(
                            path,
                            Paint().also {
                                it.shader = shader
                                it.pathEffect = pathEffect
                                it.style = Paint.Style.STROKE
                                it.strokeWidth = strokeWidth
                            }
                        )
                    )

                    // Only the difference line gets a filled circle at its start, sharing the
                    // line's shader.
                    if (isDifference) lines.add(
                        Drawing(
                            Path().apply {
                                addCircle(startX + offsetX, vert.start, capRadius, Path.Direction.CCW)
                            },
                            Paint().also {
                                it.shader = shader
                                it.style = Paint.Style.FILL
                            }
                        )
                    )
                }
            }
        }

        // Drawing is a data class, so it destructures into path and paint.
        lines.forEach { (path, paint) ->
            canvas.drawPath(path, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Children may have moved, and the cached paths use their coordinates. Clearing here makes
        // the next draw rebuild them.
        lines.clear()
    }

    /**
     * Binds all text and tooltips, picks the graph state, positions the guidelines and sets the
     * status. If both shortfall and excess are non-null, shortfall wins because it is checked
     * first.
     */
    fun setData(
        @Suppress("UndocumentedPublicProperty") graphData: GraphData
    ) {
        fun Guideline.empty() {
            setGuidelinePercent(1f)
        }

        fun Guideline.fill() {
            setGuidelinePercent(0f)
        }

        hasData = true
        additionalInfoEventHandler = graphData.additionalInfoEventHandler
        setPersonalizedStatus(graphData.insuredDependantFirstName)

        // Remains 0 unless there is a shortfall.
        var fillPercent = 0f
        val difference: Float

        if (graphData.shortfall != null) {
            val coverAmount = graphData.cover.amount
            val goalAmount = graphData.goal.amount

            // Cover over goal, rounded to two decimals. Goal 1000 and cover 600 give 0.60, so
            // difference and fillPercent are both 0.40. A zero goal amount makes divide throw
            // ArithmeticException.
            val percent =
                coverAmount.value.divide(goalAmount.value, 2, RoundingMode.HALF_UP).toFloat()
            difference = abs(percent - 1f).coerceIn(0f, 1f)
            fillPercent = 1f - percent.coerceIn(0f, 1f)

            binding.upperItemText.bindCurrency(
                goalAmount,
                graphData.goal.label
            )
            binding.lowerItemText.bindCurrency(
                coverAmount,
                graphData.cover.label
            )
            binding.differenceText.bindCurrency(
                graphData.shortfall.amount,
                graphData.shortfall.label
            )
            binding.upperItemTooltipTrigger.setTooltipListener(
                this,
                graphData.goal.infoTip,
                graphData.goalType
            )
            binding.lowerItemTooltipTrigger.setTooltipListener(
                this,
                graphData.cover.infoTip,
                graphData.goalType
            )
            binding.differenceTooltipTrigger.setTooltipListener(
                this,
                graphData.shortfall.infoTip,
                graphData.goalType
            )
            graphState = GRAPH_SHORTFALL
        } else {
            // Without a shortfall the cover is shown on top and the goal below, the reverse of the
            // shortfall layout.
            binding.upperItemText.bindCurrency(
                graphData.cover.amount,
                graphData.cover.label
            )
            binding.lowerItemText.bindCurrency(
                graphData.goal.amount,
                graphData.goal.label
            )
            binding.upperItemTooltipTrigger.setTooltipListener(
                this,
                graphData.cover.infoTip,
                graphData.goalType
            )
            binding.lowerItemTooltipTrigger.setTooltipListener(
                this,
                graphData.goal.infoTip,
                graphData.goalType
            )

            if (graphData.excess != null) {
                val goalAmount = graphData.goal.amount
                val coverAmount = graphData.cover.amount
                // Goal over cover here. Goal 800 and cover 1000 give 0.80, so difference is 0.20
                // while fillPercent stays 0.
                val percent =
                    goalAmount.value.divide(coverAmount.value, 2, RoundingMode.HALF_UP).toFloat()
                difference = abs(percent - 1f).coerceIn(0f, 1f)

                binding.differenceText.bindCurrency(
                    graphData.excess.amount,
                    graphData.excess.label
                )
                binding.differenceTooltipTrigger.setTooltipListener(
                    this,
                    graphData.excess.infoTip,
                    graphData.goalType
                )
                graphState = GRAPH_EXCESS
            } else {
                difference = 0f
                graphState = GRAPH_NO_DIFFERENCE
            }
        }

        // Clones the current constraints, moves the fillPosition and differencePosition guidelines
        // to the computed fractions, and applies the result back to this layout.
        ConstraintSet().run {
            clone(this@GoalGraphView)
            getConstraint(binding.fillPosition.id).layout.guidePercent = fillPercent
            getConstraint(binding.differencePosition.id).layout.guidePercent = difference
            applyTo(this@GoalGraphView)
        }

        binding.differenceText.isVisible = graphState != GRAPH_NO_DIFFERENCE

        // The setter reads graphState, which has just been set, so it picks the matching
        // difference drawables and visibility.
        goalStatus = graphData.status
        val statusText = binding.statusText
        // The status tooltip takes its title and body from the status resources and is tagged
        // TRACKING_STATUS.
        val statusTooltip = InfoTip(
            context.getString(goalStatus.titleRes),
            context.getString(goalStatus.descriptionRes),
            InfoTip.GoalInfoTipType.TRACKING_STATUS
        )
        val goalType = graphData.goalType
        val status = goalStatus.resolveTitle(context)
        statusText.setOnClickListener(
            TooltipClickListener(statusText, this, statusTooltip, status, goalType)
        )

        // Null footer values leave whatever text the footer already had.
        graphData.leftFooterTitle?.let { binding.leftFooter.value = it }
        graphData.leftFooterDescription?.let { binding.leftFooter.description = it }
    }

    companion object {

        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val PROPERTIES: Array<kotlin.reflect.KProperty<*>> = emptyArray()
        /**
         * Primary and secondary gradient colour resources for each of the three statuses handled
         * here.
         */
        private val STATUS_COLORS = mapOf(
            GoalStatus.ON_TRACK to StatusGradient(
                R.color.green_fresh,
                R.color.green_heritage
            ),
            GoalStatus.SLIGHTLY_BEHIND to StatusGradient(
                R.color.naartjie,
                R.color.sun
            ),
            GoalStatus.NOT_ON_TRACK to StatusGradient(
                R.color.cerise,
                R.color.naartjie
            )
        )

        /**
         * Loads a layered node drawable, paints its gradient layer with the status colours, tints
         * its hatching layer, and shows the result on the difference node. Both the layer drawable
         * and the hatching are mutated so the shared resource is not changed. The drawable must
         * contain both layer ids.
         */
        private fun GoalGraphView.updateNodeDrawable(
            colors: IntArray,
            @DrawableRes drawableRes: Int,
            @ColorInt tint: Int,
            @IdRes gradientLayerId: Int = R.id.gradientLayer,
            @IdRes hatchingLayerId: Int = R.id.hatchingLayer
        ) {
            val icon = ContextCompat.getDrawable(context, drawableRes)!!.mutate() as LayerDrawable
            val gradient = icon.findDrawableByLayerId(gradientLayerId) as GradientDrawable
            val hatching = icon.findDrawableByLayerId(hatchingLayerId).mutate()
            gradient.colors = colors
            hatching.setTint(tint)
            icon.setDrawableByLayerId(gradientLayerId, gradient)
            icon.setDrawableByLayerId(hatchingLayerId, hatching)
            binding.differenceNode.setImageDrawable(icon)
        }

        /**
         * Clicking the view opens a TooltipClickListener for the given tip. Note that the listener
         * takes statusText before goalType.
         */
        internal fun View.setTooltipListener(
            graphView: GoalGraphView,
            infoTip: InfoTip,
            goalType: String,
            statusText: String? = null
        ) {
            setOnClickListener(TooltipClickListener(this, graphView, infoTip,
                statusText, goalType))
        }

        /**
         * Shows the default string resource when the text is null or blank.
         */
        @JvmStatic
        fun GoalGraphView.setTextOrDefault(
            textView: TextView,
            text: String?,
            @StringRes defaultRes: Int
        ) {
            textView.text = if (text == null || text.isBlank()) context.getString(defaultRes) else text
        }

        /**
         * Restricts graphState to the three constants below. It has source retention only, so
         * nothing is checked at runtime.
         */
        @SuppressLint("SwitchIntDef")
        @IntDef(GRAPH_NO_DIFFERENCE, GRAPH_SHORTFALL, GRAPH_EXCESS)
        @Retention(AnnotationRetention.SOURCE)
        private annotation class GraphState

        /**
         * The goalStatus setter compares graphState with the literals 1 and 2, which match these
         * values.
         */
        private const val GRAPH_NO_DIFFERENCE = 1
        private const val GRAPH_SHORTFALL = 2
        private const val GRAPH_EXCESS = 3
    }

    /**
     * A connector's vertical span in view coordinates, together with the gap within which the next
     * connector counts as overlapping it.
     */
    private data class Vertical(
        val start: Float,
        val end: Float,
        @Suppress("UndocumentedPublicProperty")
        val overlapMargin: Float
    ) {
        /**
         * Shifts both ends down by half the stroke width before storing them.
         */
        constructor(
            rawStart: Float,
            rawEnd: Float,
            halfWidth: Float,
            overlapMargin: Float
        ) : this(rawStart + halfWidth, rawEnd + halfWidth, overlapMargin)

        @Suppress("UndocumentedPublicProperty")
        val length = abs(end - start)
    }

    /**
     * One cached draw call: a path and the paint it is stroked or filled with.
     */
    private data class Drawing(val path: Path, val paint: Paint)

    /**
     * Input for setData. shortfall and excess choose the layout, goal and cover are always shown,
     * and null footer or name fields leave the defaults.
     */
    @Suppress("UndocumentedPublicProperty")
    data class GraphData(
        val goal: GoalGraphItem,
        val goalType: String,
        val shortfall: GoalGraphItem?,
        val excess: GoalGraphItem?,
        val cover: GoalGraphItem,
        val status: GoalStatus,
        val insuredDependantFirstName: String?,
        val leftFooterTitle: String?,
        val leftFooterDescription: String?,
        val additionalInfoEventHandler: ((GoalAssumptionsPage) -> Unit)? = null,
    )
}

/** A string attribute read as a decimal amount. */
private fun TypedArray.getBigDecimal(index: Int) = BigDecimal(getString(index))

/**
 * Parses the status title as HTML using legacy mode.
 */
private fun String.fromHtml() = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * Lets the description colour be set through a function-style call.
 */
private fun ValueDescriptionTextView.setDescriptionTextColor(color: Int) { descriptionTextColor = color }

/**
 * Lets the value colour be set through a function-style call.
 */
private fun ValueDescriptionTextView.setValueTextColor(color: Int) { valueTextColor = color }
