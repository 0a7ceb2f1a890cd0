/*
 * A predicate matching an OMNeedCount whose need equals the given one's need. All other fields are
 * ignored.
 */
package budgeting

import com.ralrerix.myoldmutual.budgeting.model.OMNeedCount

internal class NeedCountMatcher(private val needCount: OMNeedCount) : Function1<OMNeedCount, Boolean> {
    override fun invoke(found: OMNeedCount) = found.need == needCount.need
}
