/*
 * Each invoke starts one instant-rewards fetch, so the view model can be passed anywhere a
 * no-argument callback is expected.
 */
package com.ralrerix.myoldmutual.rewards.fragments

import rewards.viewmodel.RewardsViewModel

/**
 * Reference to [RewardsViewModel.getInstantRewards].
 */
class InstantRewardsRef(private val rewardsViewModel: RewardsViewModel) : Function0<Unit> {
    override fun invoke() {
        rewardsViewModel.getInstantRewards()
    }
}
