package app.budgeting.contract

import androidx.navigation.fragment.findNavController
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.fragments.ViewContractDocumentsFragment

/** The cover letter's request action: opens the cover letter form. */
class RequestCoverClick(private val fragment: ViewContractDocumentsFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(R.id.requestCoverDocumentsFragment)
    }
}
