package app.rewards.promotions

/**
 * Accepts the promotion with id [promotionId]. The result can be seen via [acceptResult].
 */
internal suspend fun PromotionViewModel.acceptPromotion(promotionId: String) {
    // The repository result goes straight to postResult, with no error-body decoding here.
    postResult(acceptResult, repository.acceptPromotion(promotionId))
}
