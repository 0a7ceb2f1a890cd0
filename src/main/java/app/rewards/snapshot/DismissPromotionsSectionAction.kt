/*
 * When invoked, hides the promotions view on the snapshot fragment's binding; nothing else on the
 * screen changes.
 */
package app.rewards.snapshot

import androidx.core.view.isVisible

internal class DismissPromotionsSectionAction(
    private val viewModel: RewardsSnapshotFragment
) : Function0<Unit> {
    override fun invoke() {
        val binding = viewModel.binding
        binding.promotionsView.isVisible = false
    }
}
