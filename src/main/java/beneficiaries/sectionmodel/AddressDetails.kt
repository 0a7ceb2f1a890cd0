/*
 * Parcelable pair of a beneficiary's residential and postal addresses, either of which may be
 * null.
 */
package beneficiaries.sectionmodel

import android.os.Parcelable
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryAddress
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressDetails(val residentialAddress: BeneficiaryAddress?, val postalAddress: BeneficiaryAddress?) : Parcelable
