/*
 * A ConstraintLayout that summarises active goals as a total count, one status row per goal status
 * and a sectioned graph, with a shimmer loading state and a switch between graph content and list
 * content. bindGoals drops goals with a zero count, orders the rest, fills the count text,
 * rebuilds the status rows and feeds the graph once the view has been laid out. The isCachedCopy
 * flag, stored by bindGoals, decides whether cachedContentGroup or graphViewContentGroup stands
 * for the graph side in showGraph, toggleContentGroups and collectItems. toggleContentGroups
 * cross-fades between the two sides when listToggle or graphToggle is clicked.
 */
package com.ralrerix.myoldmutual.goals.views

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import com.ralrerix.commonui.view.ViewFactory
import android.animation.ObjectAnimator
import app.animation.fadeIn
import app.animation.fadeSlideOut
import app.animation.playWithDelays
import app.fragment.ext.isTextOverflowing
import app.fragment.ext.setQuantityTextFormatted
import app.goals.ui2.GoalsStatusFactory
import app.goals.ui2.HideViewOnAnimationEnd
import app.goals.ui2.ViewsHideOnAnimationEnd
import app.listeners.DimensionConverter
import app.listeners.ViewCollector
import app.ui.TextSetOnLayoutListener
import app.ui.ViewUtils
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewGoalsSummaryBinding
import com.ralrerix.myoldmutual.goals.model.ActiveGoalSummary
import app.telnotor.Section2
import app.telnotor.SectionList
import java.math.BigDecimal

class GoalsSummaryView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ViewCollector {

    companion object {
        /**
         * Tag for the Log.wtf call in toggleContentGroups.
         */
        private val TAG = GoalsSummaryView::class.simpleName

        // Cross-fades between the graph content and the list content when a toggle is clicked.
        @JvmStatic
        fun toggleContentGroups(view: GoalsSummaryView, toggle: View) {
            // fromCache holds the views that fade out and isFromList the views that fade in.
            // Clicking listToggle hides the graph side (cachedContentGroup when isCachedCopy) and
            // shows the list group, and any other toggle does the reverse.
            val (fromCache, isFromList) = when (toggle) {
                view.binding.listToggle -> view.getReferencedViews(if (view.isCachedCopy) view.binding.cachedContentGroup else view.binding.graphViewContentGroup) to view.getReferencedViews(
                    view.binding.listViewContentGroup
                )

                else -> view.getReferencedViews(view.binding.listViewContentGroup) to view.getReferencedViews(
                    if (view.isCachedCopy) view.binding.cachedContentGroup else view.binding.graphViewContentGroup
                )
            }

            // toggleToShow and otherToggle both resolve to the toggle that was not clicked. The
            // cast throws if the clicked view is not a TextView.
            val toggleToShow = if ((toggle as TextView).id == R.id.listToggle) {
                view.binding.graphToggle
            } else {
                view.binding.listToggle
            }

            val otherToggle = if (toggle.id == R.id.listToggle) {
                view.binding.graphToggle
            } else {
                view.binding.listToggle
            }
            // The toggles come from the binding as nullable, so the check guards the swap. Both
            // toggles are disabled, then the clicked one fades to alpha 0 over 200 ms and is
            // hidden at the end while the other fades in.
            if (otherToggle == null) {
                Log.wtf(TAG, "Other toggle is somehow null")
            } else {
                toggle.isEnabled = false
                otherToggle.isEnabled = false
                ViewUtils.createAnimatorSet(ObjectAnimator.ofFloat(toggle, View.ALPHA, toggle.alpha, 0f).setDuration(200L).apply {
                    addListener(HideViewOnAnimationEnd(toggle))
                }, otherToggle.fadeIn(200L), playTogether = true).start()
            }
            // Outgoing views fade and slide out together while incoming views play with staggered
            // delays, and both sets run at the same time. When they end, ViewsHideOnAnimationEnd
            // receives the outgoing views and toggleToShow.
            ViewUtils.createAnimatorSet(AnimatorSet().also {
                it.playTogether(view.collectViewItems(fromCache).map { item ->
                    AnimatorSet().apply {
                        fadeSlideOut(item.first, item.second, resetTranslation = false)
                    }
                })
            }, AnimatorSet().apply {
                playWithDelays(*view.collectViewItems(isFromList), animDuration = 200L)
            }, playTogether = true).apply {
                start()
                addListener(
                    ViewsHideOnAnimationEnd(
                        fromCache, toggleToShow
                    )
                )
            }

            // Incoming views and the next toggle are made visible at once, so their fade-in
            // animations are drawn rather than staying GONE.
            isFromList.forEach {
                it.visibility = View.VISIBLE
            }
            toggleToShow?.visibility = View.VISIBLE
        }

        @JvmStatic
        private fun toGraphPoints(
            view: GoalsSummaryView, goals: List<ActiveGoalSummary>
        ): List<Section2> = goals.map {
            Section2(
                BigDecimal(it.goalCount), it.status.resolveColor(view.context)
            )
        }

        @JvmStatic
        private fun getBindingFor(view: GoalsSummaryView): ViewGoalsSummaryBinding =
            view.binding
    }

    /**
     * Sorts by status ordinal in descending order, so a status with ordinal 2 comes before one
     * with ordinal 0.
     */
    class GoalTypeComparator : Comparator<ActiveGoalSummary> {

        override fun compare(o1: ActiveGoalSummary, o2: ActiveGoalSummary): Int =
            compareValues(o2.status.ordinal, o1.status.ordinal)
    }

    private val binding by viewBinding(this, ViewGoalsSummaryBinding::class)

    /**
     * Stays false until bindGoals stores the isCached argument.
     */
    private var isCachedCopy: Boolean = false

    init {
        binding.listToggle?.setOnClickListener { toggleContentGroups(this, it) }
        binding.graphToggle?.setOnClickListener { toggleContentGroups(this, it) }
    }

    /**
     * Resolves each referenced id of the group to its child view. A null group or null id list
     * gives an empty array, and requireViewById throws for an id that is not a descendant.
     */
    fun getReferencedViews(group: Group?): Array<View> =
        group?.referencedIds?.map { requireViewById<View>(it) }
            ?.toTypedArray()

            ?: arrayOf()

    /**
     * A null or empty list returns without touching any view. If every goal has a zero count,
     * binding still goes ahead with a total of 0.
     */
    fun bindGoals(goals: List<ActiveGoalSummary>?, isCached: Boolean) {
        goals ?: return
        if (goals.isEmpty()) return

        // For example, counts [3, 0, 2] keep two goals, and the total passed to
        // setActiveGoalsCount is 5.
        val orderedGoals = goals.filter { it.goalCount > 0 }
            .sortedWith(GoalTypeComparator())
        setActiveGoalsCount(orderedGoals.sumOf { it.goalCount })

        isCachedCopy = isCached

        val statusBinder = ViewFactory(context, GoalsStatusFactory(this))
        // Clearing the container first keeps repeated binds from stacking duplicate status rows.
        binding.statusContainer.removeAllViews()
        statusBinder.bindItems(
            orderedGoals,
            binding.statusContainer,
            DimensionConverter(bottom = R.dimen.margin_small),
            null
        )
        // Graph data is set and animated right away only when the view is laid out with no pending
        // layout. Otherwise a one-shot listener removes itself on the next layout change and does
        // the same with the captured orderedGoals.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            binding.statusGraph.data = SectionList(toGraphPoints(this, orderedGoals), null)
            binding.statusGraph.animateIn()
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    view.removeOnLayoutChangeListener(this)
                    getBindingFor(this@GoalsSummaryView).statusGraph.data =
                        SectionList(toGraphPoints(this@GoalsSummaryView, orderedGoals), null)
                    getBindingFor(this@GoalsSummaryView).statusGraph.animateIn()
                }
            })
        }
    }

    /**
     * Shows the graph side, hides the list and loading shimmer, and shows listToggle so the user
     * can switch to the list.
     */
    fun showGraph() {
        (if (isCachedCopy) binding.cachedContentGroup
        else binding.graphViewContentGroup).visibility = View.VISIBLE
        binding.listViewContentGroup?.visibility = View.GONE
        binding.listToggle?.visibility = View.VISIBLE
        binding.graphToggle?.visibility = View.GONE
        binding.shimmerContainer.visibility = View.GONE
        binding.statusGraph.visibility = View.VISIBLE
    }

    /**
     * Loading states map straight onto the shimmer and graph states.
     */
    fun showLoading() = showShimmer()

    fun hideLoading() = showGraph()

    fun showShimmer() {
        binding.shimmerContainer.visibility = View.VISIBLE
        binding.graphViewContentGroup.visibility = View.GONE
        binding.cachedContentGroup.visibility = View.GONE
        binding.listViewContentGroup?.visibility = View.GONE
        binding.listToggle?.visibility = View.GONE
        binding.graphToggle?.visibility = View.GONE
    }

    /**
     * Supplies the entrance-animation items: the graph-side views from collectViewItems, with
     * listToggle inserted at index 0 with delay 0.
     */
    override fun collectItems(delay: Long): Array<Pair<View, Long>> =
        collectViewItems(
            getReferencedViews(
                if (isCachedCopy) binding.cachedContentGroup
                else binding.graphViewContentGroup
            )
        )
            .toMutableList()
            .apply { binding.listToggle?.let { add(0, it to 0L) } }
            .toTypedArray()

    override fun collectViewItems(
        views: Array<View>, delay: Long, duration: Long
    ): Array<Pair<View, Long>> =
        super.collectViewItems(views, delay, duration)

    /**
     * A null listener clears the reload button's click handler.
     */
    fun setReloadClickListener(listener: (() -> Unit)?) {
        when (listener) {
            null -> binding.reloadButton.setOnClickListener(null)
            else -> binding.reloadButton.setOnClickListener { listener() }
        }
    }

    /**
     * The short plural text is set first. If the TextView is not laid out yet,
     * TextSetOnLayoutListener receives the wrapping text for after layout. If it is already laid
     * out and the short text overflows, the wrapping plural replaces it at once.
     */
    private fun setActiveGoalsCount(count: Int) {
        binding.graphGoalsCount.also {
            val textShort = resources.getQuantityString(R.plurals.goals_activeGoals, count, count)
            val textWrap =
                resources.getQuantityString(R.plurals.goals_activeGoals_wrapping, count, count)

            it.text = textShort

            if (ViewCompat.isLaidOut(it).not() || it.isLayoutRequested) {
                it.addOnLayoutChangeListener(TextSetOnLayoutListener(it, textWrap))
            } else {
                if (it.isTextOverflowing) {
                    it.text = textWrap
                }
            }
        }
        // The list-side count, if present in this layout, always uses the short plural.
        binding.listGoalsCount?.setQuantityTextFormatted(
            R.plurals.goals_activeGoals, count, count
        )
    }
}
