/*
 * When invoked, hides the benefits card and its background pattern together on the snapshot
 * fragment's binding.
 */
package app.rewards.snapshot

import androidx.core.view.isVisible

internal class DismissBenefitsCardAction(
    private val viewModel: RewardsSnapshotFragment
) : Function0<Unit> {
    override fun invoke() {
        viewModel.binding.run {
            benefitsCard.isVisible = false
            benefitsPattern.isVisible = false
        }
    }
}
