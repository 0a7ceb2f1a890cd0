/*
 * Takes the snapshot tier from the current landing result and passes it to RefreshPromotionsAction
 * through fetchDelayed, then adds one to benefitsRetryCount. If the landing result, its data, the
 * snapshot or the tier is null, it throws IllegalArgumentException before anything is scheduled.
 */
package app.rewards.snapshot

internal class RetryRewardsSnapshotAction(
    private val viewModel: RewardsSnapshotFragment
) : Function0<Unit> {
    override fun invoke() {
        val tier = viewModel.landingViewModel
            .landingResult
            .value
            ?.data
            ?.snapshot
            ?.tier
            ?: throw IllegalArgumentException("Required value was null.")
        val retry = RefreshPromotionsAction(viewModel, tier)
        viewModel.fetchDelayed(viewModel, retry)
        viewModel.benefitsRetryCount++
    }
}
