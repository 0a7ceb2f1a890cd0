/*
 * Sets needCounts to the given list, which may be null, through updateLiveData, using an unchecked
 * cast.
 */
package budgeting

import com.ralrerix.myoldmutual.budgeting.model.OMNeedCount

internal fun BudgetingViewModel.ResetAccountNeedJob(value: List<OMNeedCount?>?) {

  @Suppress("UNCHECKED_CAST")
  updateLiveData(
    liveData = needCounts as androidx.lifecycle.LiveData<List<OMNeedCount?>?>, value = value
  )
}
