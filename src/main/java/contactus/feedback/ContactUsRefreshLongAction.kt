/*
 * Callback that ignores its millisecond timestamp, reloads contact-us information and always
 * returns true.
 */
package contactus.feedback

import com.ralrerix.myoldmutual.contactus.fragments.ContactUsFragment

class ContactUsRefreshLongAction(private val fragment: ContactUsFragment): (Long) -> Boolean {
    override fun invoke(dateTimeMillis: Long): Boolean {
        fragment.getContactUsInformation()
        return true
    }
}
