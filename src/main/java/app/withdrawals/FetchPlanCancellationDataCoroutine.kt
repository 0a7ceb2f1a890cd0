package app.withdrawals

/**
 * The API result reaches planCancellationData asynchronously, so observers should read it there
 * rather than expect a return value.
 */
fun PlanCancellationViewModel.getPlanCancellationData(policyNumber: String) {
    launch {
        planCancellationData.postResult(api.getPlanCancellationData(policyNumber))
    }
}
