/*
 * Parcelable holder of a phone number and an email, each nullable.
 */
package beneficiaries.sectionmodel

import android.os.Parcelable
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PhoneNumber
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactDetails2(val phoneNumber: PhoneNumber?, val email: String?) : Parcelable
