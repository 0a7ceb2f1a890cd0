/*
 * Action that moves the transaction history screen's nav controller to the rewards spend landing
 * destination via navigateAndPopUpTo, passing the rewards fragment id second.
 */
package transactionhistory

import androidx.navigation.fragment.findNavController
import app.fragment.ext.navigateAndPopUpTo
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.transactionhistory.TransactionHistoryFragment

class RewardsSpendNavigation(private val fragment: TransactionHistoryFragment) : () -> Unit {


    override fun invoke() {
        fragment.findNavController().navigateAndPopUpTo(
                R.id.rewardsSpendLandingFragment,
                R.id.rewardsFragment)
    }
}
