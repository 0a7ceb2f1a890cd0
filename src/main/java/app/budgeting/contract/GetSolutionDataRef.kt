/*
 * Has the products view model refetch failed solutions for the customer profile id, passing null
 * when there is no profile.
 */
package app.budgeting.contract

import com.ralrerix.myoldmutual.home.fragments.SolutionDetailFragment

class GetSolutionDataRef(
    private val receiver: `SolutionDetailFragment`,
) : () -> Unit {
    override fun invoke() {
        receiver.productsViewModel.refetchFailedSolutions(receiver.contractsViewModel.customerProfile?.id)
    }
}
