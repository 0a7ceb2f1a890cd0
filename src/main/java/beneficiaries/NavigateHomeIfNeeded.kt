/*
 * Returns to the beneficiaries landing screen if it is on the back stack, keeping the landing
 * screen itself because inclusive is false. popBackStack returns false when that screen is absent,
 * and in that case the user goes to the home screen instead.
 */
package beneficiaries

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiaryFragment
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination

class NavigateHomeIfNeeded(private val fragment: BeneficiaryFragment): () -> Unit {
    override fun invoke() {
        if (!fragment.navController.popBackStack(R.id.beneficiariesLandingFragment, false)) {
            fragment.navController.navigateToDestination(R.id.homeFragment)
        }
    }
}
