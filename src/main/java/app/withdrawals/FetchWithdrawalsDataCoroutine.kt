/*
 * Fetches withdrawals data for a policy in a coroutine and posts it as a Resource.
 */
package app.withdrawals

import app.result.Resource

fun WithdrawalsViewModel.fetchWithdrawalsData(policyNumber: String) {
    launch {
        updateLiveData(withdrawalsLiveData, Resource(api.getWithdrawalsData(policyNumber)))
    }
}
