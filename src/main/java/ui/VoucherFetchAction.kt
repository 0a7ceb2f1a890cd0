/*
 * When invoked, resets the view model and then requests the voucher again.
 */
package ui

import app.rewards.redeem.SpendInStoreViewModel

class VoucherFetchAction(private val viewModel: SpendInStoreViewModel): () -> Unit {
    override fun invoke() {
        viewModel.reset()
        viewModel.getVoucher()
    }
}
