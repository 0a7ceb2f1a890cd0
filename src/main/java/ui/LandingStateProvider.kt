package ui

import app.functions.ReturningFunction0
import app.livedata.hasSuccessfulData
import com.ralrerix.myoldmutual.rewards.fragments.spend.instore.SpendInStoreLandingFragment

class LandingStateProvider(private val fragment: SpendInStoreLandingFragment): ReturningFunction0 {
    /**
     * Reports whether voucherData, not landingData, holds successful data.
     */
    override fun invoke() = fragment.stateHolder.voucherData.hasSuccessfulData()
}
