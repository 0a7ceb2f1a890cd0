/*
 * Runs the same reset-then-getVoucher sequence as VoucherFetchAction when invoked.
 */
package ui

import app.rewards.redeem.SpendInStoreViewModel

class VoucherRefreshAction(private val viewModel: SpendInStoreViewModel): () -> Unit {
    override fun invoke() {
        viewModel.reset()
        viewModel.getVoucher()
    }
}
