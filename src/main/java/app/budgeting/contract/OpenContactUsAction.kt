/*
 * Wraps navigation from a SendContractDocumentFragment to the contact-us destination as a () ->
 * Unit, so it can be passed as a plain click callback.
 */
package app.budgeting.contract

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.fragments.SendContractDocumentFragment

class OpenContactUsAction (val contractFragment: SendContractDocumentFragment): () -> Unit {
    override fun invoke() {
        contractFragment.getNavController().navigateToDestination(R.id.contactUsFragment)
    }
}
