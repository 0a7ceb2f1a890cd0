package ui

import app.coroutines.launch
import app.functions.ReturningFunction0
import app.rewards.redeem.SpendInStoreVoucherCoroutine
import app.rewards.redeem.SpendInStoreViewModel

class VoucherRefreshAction(private val viewModel: SpendInStoreViewModel): ReturningFunction0 {
    override fun invoke() {
        // Reset runs before the launch, so the refresh coroutine starts from a reset view model.
        viewModel.reset()
        viewModel.launch(block = SpendInStoreVoucherCoroutine(viewModel, null))
    }
}
