package com.ralrerix.myoldmutual.rewards.fragments


/**
 * Loads the tier info for the tier of the current landing snapshot.
 */
class TierInfoRef(private val fragment: RewardsFragment) : Function0<Unit> {
    override fun invoke() {
        // Throws if the landing result, its value, snapshot or tier is still null, so only call
        // after landing data has arrived.
        val tier = requireNotNull(
            fragment.landingViewModel.landingResult.value?.value?.snapshot?.tier
        ).toInt()
        val tierInfoViewModel = fragment.instantRewardsViewModel
        tierInfoViewModel.load(state = tierInfoViewModel.tierState)
        tierInfoViewModel.launch { tierInfoViewModel.loadBenefits(tier) }
    }
}
