package app.rewards.listeners

import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionType
import promotions.PromotionTab

class PromotionFilterPredicate(val filterState: PromotionTab) : (PromotionTab) -> Boolean {

    override fun invoke(item: PromotionTab): Boolean {
        // True unless filterState is of type OTHER and has no promotions.
        return filterState.type != PromotionType.OTHER || filterState.promotions.isNotEmpty()
    }
}
