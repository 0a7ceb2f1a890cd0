/*
 * A no-argument action that opens the beneficiary delete screen from the landing fragment. The
 * receiver is typed Any?, so a null or non-landing receiver fails only when the action is invoked.
 */
package beneficiaries

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiariesLandingFragment
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import kotlin.jvm.internal.FunctionReferenceImpl

class OnDeleteButtonClickedAction(private val receiver: Any?): () -> Unit {
    override fun invoke() {
        val receiver = this.receiver as BeneficiariesLandingFragment
        receiver.navController.navigateToDestination(R.id.beneficiariesDeleteFragment)
    }
}
