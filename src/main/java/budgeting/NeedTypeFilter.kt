/*
 * A predicate object that keeps OMNeedCount entries whose need equals the given ProductCategory,
 * so it can be passed to filter.
 */
package budgeting

import com.ralrerix.myoldmutual.budgeting.model.OMNeedCount
import com.ralrerix.myoldmutual.home.model.ProductCategory

internal class NeedTypeFilter(internal val status: ProductCategory) :
  (OMNeedCount) -> Boolean {
  override fun invoke(it: OMNeedCount) = it.need == status
}
