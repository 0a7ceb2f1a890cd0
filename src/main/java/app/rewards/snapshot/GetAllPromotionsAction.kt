/*
 * Wraps getAllPromotions as a no-argument function so it can be passed as a retry.
 */
package app.rewards.snapshot

import app.rewards.promotions.PromotionViewModel

internal class GetAllPromotionsAction(
    private val viewModel: PromotionViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.getAllPromotions()
    }
}
