package app.withdrawals

/**
 * The API result reaches withdrawalsLiveData asynchronously, so observers should read it there
 * rather than expect a return value.
 */
fun WithdrawalsViewModel.getWithdrawalsData(policyNumber: String) {
    launch {
        withdrawalsLiveData.postResult(api.getWithdrawalsData(policyNumber))
    }
}
