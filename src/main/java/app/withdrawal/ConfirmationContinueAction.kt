/*
 * Continue callback for the confirmation screen. It resets the fragment's view model. It then
 * deactivates the swipe layout, but only when the layout's active handler is the modal currently
 * held in the shared Ref. Finally it navigates to the contract detail destination.
 */
package app.withdrawal

import app.feedback.ModalFragment
import app.fragment.ext.getNavController
import app.fragment.ext.getSwipeLayout
import app.fragment.ext.navigateToDestination
import kotlin.jvm.internal.Ref
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ConfirmationFragment

class ConfirmationContinueAction(
  val confirmationFragment: ConfirmationFragment,
  val confirmationState: Ref.ObjectRef<ModalFragment?>): () -> Unit {
  override fun invoke() {
    confirmationFragment.viewModelLazy.value.reset()
    // confirmationState.element is read when invoked, not at construction.
    if (confirmationFragment.getSwipeLayout().activeSwipeHandler == confirmationState.element) confirmationFragment.getSwipeLayout().deactivate()
    confirmationFragment.getNavController().navigateToDestination(R.id.contractDetailFragment)
  }
}
