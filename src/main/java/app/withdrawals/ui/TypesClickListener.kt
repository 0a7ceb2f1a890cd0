/*
 * Click handler for the withdrawal types screen, with behaviour chosen by mode. Mode 0 clears the
 * error message and every item's error flag. Any other mode first requires at least one checked
 * type. It then passes the selected types to the fragment, and for a partial withdrawal it narrows
 * the view model's products to those that allow a selected type. Finally it navigates to the next
 * screen.
 */
package app.withdrawals.ui

import android.view.View
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.TypesFragment

class TypesClickListener(
    val mode: Int,
    val fragment: TypesFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0->{
                fragment.apply {
                    binding.errorMessage.visibility = View.GONE
                    typeItems.forEach { it.hasError = false }
                }
            }
            else->{
                fragment.apply {
                    // An empty typeItems list counts as none checked, so the error is shown.
                    val noneChecked = typeItems.none { it.getCheckBoxChecked() }
                    binding.errorMessage.visibility = if (noneChecked) View.VISIBLE else View.GONE
                    typeItems.forEach { it.hasError = noneChecked }

                    if (!noneChecked) {
                        // Checked items whose getSelectedWithdrawalType returns null are dropped
                        // before the types are passed on.
                        setWithdrawalTypes(*typeItems.filter { it.getCheckBoxChecked() }.mapNotNull { it.getSelectedWithdrawalType() }.toTypedArray())

                        if(!viewModel.isFullWithdrawal()) {
                            // withdrawalsData is asserted non-null here, so it must be loaded
                            // before this click. A product stays only if one of its allowable
                            // transactions is in withdrawalTypes.
                            viewModel.products = viewModel.withdrawalsData!!.policyData.products.filter {
                                it.allowableTransactions.any { it in withdrawalTypes }
                            }
                        }

                        navigateToDestination(
                            getNavController(),
                            when {
                                // Full withdrawals go to plan selection; every other case goes to
                                // the split screen.
                                viewModel.isFullWithdrawal() -> R.id.withdrawalPlanSelectionFragment
                                else -> R.id.withdrawalPlanSplitFragment
                            },
                            passthroughExistingFromBs = viewModel.busy
                        )
                    }
                }
            }
        }
    }
}
