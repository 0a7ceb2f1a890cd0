package beneficiaries

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiariesLandingFragment
import fragmentext.navController
import fragmentext.navigateToDestination
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver must be the landing fragment, or the cast in invoke throws. Invoking it opens the
 * split screen.
 */
class OnSplitButtonClickedAction(receiver: Any?): () -> Unit, FunctionReferenceImpl(0, receiver, BeneficiariesLandingFragment::class.java, "onSplitButtonClicked", "onSplitButtonClicked()V", 0) {
    override fun invoke() {
        val receiver = this.receiver as BeneficiariesLandingFragment
        receiver.navController.navigateToDestination(R.id.beneficiariesSplitFragment)
    }
}
