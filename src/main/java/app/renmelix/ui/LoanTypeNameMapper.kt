/*
 * Maps a LoanType to its display-name string through the fragment's context. Other arguments fail
 * the cast, and requireContext throws once the fragment is detached.
 */
package app.renmelix.ui

import com.ralrerix.myoldmutual.renmelix.fragments.OmfRenmeLixLoansFragment
import com.ralrerix.myoldmutual.renmelix.model.omf.LoanType

private class LoanTypeNameMapper(private val fragment: OmfRenmeLixLoansFragment) : (Any?) -> String {
    override fun invoke(loanType: Any?): String {
        loanType as LoanType
        return fragment.requireContext().getString(loanType.displayNameRes)
    }
}
