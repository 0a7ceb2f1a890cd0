/*
 * Routes animator updates by an owner kind fixed at construction. For a ToolbarController (kind
 * 0), each animated ARGB value becomes the toolbar colour; other owners get nothing.
 */
package app.ui2

import android.animation.ValueAnimator
import com.ralrerix.myoldmutual.home.views.ExpandableCardView
import com.ralrerix.myoldmutual.view.CurrencyListView

class ToolbarAnimationListener : ValueAnimator.AnimatorUpdateListener {

    /**
     * 0, 1 or 2, decided by which public constructor ran.
     */
    val kind: Int
    val owner: Any

    constructor(owner: ToolbarController) : this(0, owner)
    constructor(owner: ExpandableCardView) : this(1, owner)
    constructor(owner: CurrencyListView) : this(2, owner)

    private constructor(kind: Int, owner: Any) {
        this.kind = kind
        this.owner = owner
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            // animatedValue must be an Int, such as ArgbEvaluator produces, or the cast throws.
            0 -> ToolbarController.applyToolbarColor(owner as ToolbarController, valueAnimator.animatedValue as Int)
            // Cards (1) and currency lists (2) set their heights in their own update listeners.
            else -> {}
        }
    }
}
