/*
 * Navigates to the rewards benefits screen with default navigation options. It passes
 * scrollToBenefitCard set to true in a bundle for the destination to read.
 */
package app.rewards.snapshot

import androidx.core.os.bundleOf

import com.ralrerix.myoldmutual.R

import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions

internal class NavigateToBenefitsAction(
    private val fragment: RewardsSnapshotFragment
) : Function0<Unit> {
    override fun invoke() {
        val destination = R.id.rewardsBenefitsFragment
        val args = bundleOf("scrollToBenefitCard" to true)

        val navController = fragment.getNavController()
        navController.navigateWithDefaultOptions(destination, args)
    }
}
