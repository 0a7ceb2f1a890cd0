package app.rewards.promotions

import app.network.ApiResult

/**
 * Accepts the promotion with id [promotionId]. The result can be seen via [acceptResult].
 */
internal suspend fun PromotionViewModel.acceptPromotion(promotionId: String) {
    // The repository result goes straight to postResult, with no error-body decoding here.
    postResult(acceptResult, ApiResult.parse(repository.acceptPromotion(promotionId)))
}
