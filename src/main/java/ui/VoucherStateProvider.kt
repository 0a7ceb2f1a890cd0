package ui

import app.functions.ReturningFunction0
import app.livedata.hasSuccessfulData
import com.ralrerix.myoldmutual.rewards.fragments.spend.instore.SpendInStoreLandingFragment

class VoucherStateProvider(private val fragment: SpendInStoreLandingFragment): ReturningFunction0 {
    /**
     * Reports whether landingData, not voucherData, holds successful data.
     */
    override fun invoke() = fragment.stateHolder.landingData.hasSuccessfulData()
}
