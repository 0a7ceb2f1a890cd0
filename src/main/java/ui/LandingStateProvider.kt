/*
 * A no-argument Boolean function that checks the given fragment's stateHolder afresh on each call.
 */
package ui

import app.livedata.hasSuccessfulData
import com.ralrerix.myoldmutual.rewards.fragments.spend.instore.SpendInStoreLandingFragment

class LandingStateProvider(private val fragment: SpendInStoreLandingFragment): () -> Boolean {
    /**
     * Reports whether landingData holds successful data.
     */
    override fun invoke() = fragment.stateHolder.landingData.hasSuccessfulData()
}
