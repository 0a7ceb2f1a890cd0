/*
 * Schedules GetAllPromotionsAction through fetchDelayed and adds one to promotionsRetryCount on
 * every invocation.
 */
package app.rewards.snapshot

internal class RetryPromotionsSectionAction(
    private val viewModel: RewardsSnapshotFragment
) : Function0<Unit> {
    override fun invoke() {
        val promotionsViewModel = viewModel.promotionsViewModel
        val retry = GetAllPromotionsAction(promotionsViewModel)
        viewModel.fetchDelayed(viewModel, retry)
        viewModel.promotionsRetryCount++
    }
}
