package com.ralrerix.myoldmutual.rewards.fragments

import app.livedata.hasSuccessfulData

/**
 * Tells whether the tier state holds successful data.
 */
class TierValueLambda(private val fragment: RewardsFragment) : Function0<Boolean> {
    /**
     * Reads tierState on every call, so the answer follows the current state.
     */
    override fun invoke(): Boolean {
        return fragment.instantRewardsViewModel.tierState.hasSuccessfulData()
    }
}
