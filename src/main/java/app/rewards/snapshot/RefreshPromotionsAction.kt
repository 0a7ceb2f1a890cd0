/*
 * Marks the benefits result as loading, then launches loadBenefits with the stored page index on
 * the benefits view model.
 */
package app.rewards.snapshot


internal class RefreshPromotionsAction(
    private val viewModel: RewardsSnapshotFragment,
    private val pageIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        val benefitsViewModel = viewModel.benefitsViewModel
        benefitsViewModel.setLoading(benefitsViewModel.benefitsResult)
        benefitsViewModel.launch {
            benefitsViewModel.loadBenefits(pageIndex)
        }
    }
}
