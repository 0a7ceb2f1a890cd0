/*
 * Exposes viewModel.getView as a no-argument refresh function.
 */
package rewards.ui

import rewards.viewmodel.RewardsViewModel

class ViewRefreshFunction(
    private val viewModel: RewardsViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.getView()
    }
}
