package beneficiaries

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiariesSplitFragment
import app.feedback.ModalFragment
import fragmentext.navController
import fragmentext.navigateToDestination
import fragmentext.swipeLayout
import kotlin.jvm.internal.Ref

/**
 * The shared ref is read when invoked, not at construction, so later changes to it still apply.
 */
class NavigateToLandingAction(private val fragment: BeneficiariesSplitFragment, private val sourceState: Ref.ObjectRef<ModalFragment>): () -> Unit {
    override fun invoke() {
        fragment.swipeLayout.isRefreshEnabled = sourceState.element
        fragment.navController.navigateToDestination(R.id.beneficiariesLandingFragment)
    }
}
