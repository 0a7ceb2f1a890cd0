/*
 * A no-argument Boolean function that checks voucher state in the landing fragment's stateHolder,
 * fresh on each call.
 */
package ui

import app.livedata.hasSuccessfulData
import com.ralrerix.myoldmutual.rewards.fragments.spend.instore.SpendInStoreLandingFragment

class VoucherStateProvider(private val fragment: SpendInStoreLandingFragment): () -> Boolean {
    /**
     * Reports whether voucherData holds successful data.
     */
    override fun invoke() = fragment.stateHolder.voucherData.hasSuccessfulData()
}
