/*
 * A no-argument action that asks the budgeting view model to fetch the encryption key.
 */
package com.ralrerix.myoldmutual.budgeting.fragments

import budgeting.BudgetingViewModel

class EncryptionKeyFetchRef(private val viewModel: BudgetingViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.getEncryptionKey()
    }
}
