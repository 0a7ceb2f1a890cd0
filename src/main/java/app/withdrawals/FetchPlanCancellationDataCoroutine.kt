/*
 * Fetches plan cancellation data for a policy in a coroutine and posts it as a Resource.
 */
package app.withdrawals

import app.result.Resource

fun PlanCancellationViewModel.fetchPlanCancellationData(policyNumber: String) {
    launch {
        updateLiveData(planCancellationData, Resource(api.getPlanCancellationData(policyNumber)))
    }
}
