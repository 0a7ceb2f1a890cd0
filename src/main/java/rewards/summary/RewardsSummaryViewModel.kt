package rewards.summary

import history.TransactionHistoryViewModel

/**
 * The rewards summary that a redemption re-fetches: the points history (the dashboard's summary card, the history
 * screen and its points spent), held by the activity's [TransactionHistoryViewModel]; refresh reloads it.
 */
typealias RewardsSummaryViewModel = TransactionHistoryViewModel
