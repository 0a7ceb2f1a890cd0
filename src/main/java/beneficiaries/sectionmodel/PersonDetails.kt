/*
 * Parcelable pairing of personal details with a relationship string; either field may be null.
 */
package beneficiaries.sectionmodel

import android.os.Parcelable
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PersonalDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class PersonDetails(val personalDetails: PersonalDetails?, val relationship: String?) : Parcelable
