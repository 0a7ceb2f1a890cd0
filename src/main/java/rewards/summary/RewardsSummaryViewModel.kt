package rewards.summary

import rewards.viewmodel.RewardsViewModel

/**
 * The rewards summary (landing, snapshot and balance) is held by the activity's [RewardsViewModel];
 * refresh reloads it.
 */
typealias RewardsSummaryViewModel = RewardsViewModel
