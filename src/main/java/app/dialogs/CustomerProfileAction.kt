package app.dialogs

import budgeting.BudgetingViewModel

/**
 * Requests the customer profile from [viewModel].
 */
class CustomerProfileAction(private val viewModel: BudgetingViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.getCustomerProfile()
    }
}
