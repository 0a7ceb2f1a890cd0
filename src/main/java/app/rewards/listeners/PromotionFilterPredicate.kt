package app.rewards.listeners

import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionType
import promotions.PromotionTab

class PromotionFilterPredicate(val filterState: PromotionTab) : (PromotionTab) -> Boolean {

    override fun invoke(item: PromotionTab): Boolean {
        // True unless item is of type OTHER and has no promotions.
        return item.type != PromotionType.OTHER || item.promotions.isNotEmpty()
    }
}
