package app.support.contact

import app.localization.Localization
import com.ralrerix.myoldmutual.contactus.model.ContactMethod
import com.ralrerix.myoldmutual.contactus.model.SupportCategory

/**
 * email is kept as given for PHONE, lowercased in the app locale for EMAIL, and null otherwise.
 */
class ContactRequest(val type: ContactMethod, userEmail: String?, val message: EmailMessage? = null, val category: SupportCategory? = null, val reference: String? = null){
    val email =
        when (type) {
            ContactMethod.PHONE -> userEmail
            ContactMethod.EMAIL -> if (userEmail != null) userEmail.lowercase(Localization.locale) else null
            else -> null
        }
}
