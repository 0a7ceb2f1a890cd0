/*
 * Maps a LoanProduct to its display-name string through the fragment's context. Other arguments
 * fail the cast, and requireContext throws once the fragment is detached.
 */
package app.renmelix.ui

import com.ralrerix.myoldmutual.renmelix.fragments.OmfRenmeLixLoansFragment
import com.ralrerix.myoldmutual.renmelix.model.omf.LoanProduct

private class ProductNameMapper(private val fragment: OmfRenmeLixLoansFragment) : (Any?) -> String {
    override fun invoke(loanProduct: Any?): String {
        loanProduct as LoanProduct
        return fragment.requireContext().getString(loanProduct.displayNameRes)
    }
}
