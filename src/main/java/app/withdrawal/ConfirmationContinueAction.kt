package app.withdrawal

import app.feedback.ModalFragment
import app.fragment.ext.getNavController
import app.fragment.ext.getSwipeLayout
import app.fragment.ext.navigateToDestination
import app.functional.AbstractLambda
import app.functional.TopicOperation
import app.functions.ReturningFunction0
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ConfirmationFragment

class ConfirmationContinueAction(
  val confirmationFragment: ConfirmationFragment,
  val confirmationState: TopicOperation<ModalFragment>): ReturningFunction0<Unit> {
  override fun invoke() {
    // Reset runs first, so the view model is cleared before the modal closes and navigation leaves
    // the screen.
    confirmationFragment.viewModelLazy.value.reset()
    // confirmationState.value is read when invoked, not at construction.
    confirmationFragment.getSwipeLayout().dismiss(confirmationState.value)
    confirmationFragment.getNavController().navigateToDestination(R.id.contractDetailFragment)
  }
}
