/*
 * Updates an expandable card's toggle label once its animation ends, choosing the expanded or
 * collapsed text from the card's current state; the start, repeat and cancel callbacks do nothing.
 */
package app.home.sections

import android.animation.Animator
import com.ralrerix.myoldmutual.home.views.ExpandableCardView

class ToggleTextAnimatorListener(private val expandableCard: ExpandableCardView) :
        Animator.AnimatorListener {

  override fun onAnimationRepeat(animator: Animator) {}

  override fun onAnimationEnd(animator: Animator) {
    with(expandableCard.binding) {
      expandableCard.let { card ->
        toggleText.text =
                if (card.expanded) card.expandedToggleText else card.collapsedToggleText
      }
    }
  }

  override fun onAnimationCancel(animator: Animator) {}

  override fun onAnimationStart(animator: Animator) {}

}
