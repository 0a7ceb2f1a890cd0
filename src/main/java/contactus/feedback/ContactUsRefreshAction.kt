/*
 * Zero-argument callback that reloads contact-us information on the given fragment.
 */
package contactus.feedback

import com.ralrerix.myoldmutual.contactus.fragments.ContactUsFragment

class ContactUsRefreshAction(private val fragment: ContactUsFragment): () -> Unit {
    override fun invoke() {
        fragment.getContactUsInformation()
    }
}
