/*
 * Pairs a product category with a mutable, nullable card status.
 */
package app.util3

import com.ralrerix.myoldmutual.budgeting.model.CardStatus
import com.ralrerix.myoldmutual.home.model.ProductCategory

data class RefreshedNeed(val need: ProductCategory, @JvmField var needUpdateState: CardStatus?) {
    fun setNeedUpdateState(value: CardStatus?) {
        needUpdateState = value
    }
}
