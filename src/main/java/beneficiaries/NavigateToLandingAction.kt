/*
 * Lets the source modal configure navigation, then opens the beneficiaries landing screen. The
 * modal is held in a Ref.ObjectRef, so it can be assigned after this action is created.
 */
package beneficiaries

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiariesSplitFragment
import app.feedback.ModalFragment
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.swipeLayout
import kotlin.jvm.internal.Ref

class NavigateToLandingAction(private val fragment: BeneficiariesSplitFragment, private val sourceState: Ref.ObjectRef<ModalFragment>): () -> Unit {
    override fun invoke() {
        // element is read only at invoke time, so it must be set before the action runs.
        sourceState.element.configureNavigation()
        fragment.navController.navigateToDestination(R.id.beneficiariesLandingFragment)
    }
}
