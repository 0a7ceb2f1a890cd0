/*
 * Holds the answers gathered for a claim notification as a mutable Parcelable, so it can be passed
 * in a Bundle between screens. Every field is optional, and isElite defaults to false.
 */
package ixdetix

import android.os.Parcelable
import com.ralrerix.myoldmutual.insure.model.ClaimType
import com.ralrerix.myoldmutual.insure.model.VehicleClaimType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClaimNotificationValues(

    var cellNumber: String? = null,
    var dateOfLossValue: String? = null,
    var claimType: ClaimType? = null,
    var vehicleClaimType: VehicleClaimType? = null,
    var drivable: String? = null,
    var recovered: String? = null,
    var descriptionOfLossValue: String? = null,
    var isElite: Boolean = false,

    ) : Parcelable
