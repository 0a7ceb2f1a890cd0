/*
 * Carries mutable policy details, including travel and return dates, as a Parcelable. All fields
 * default to null except isElite, which defaults to false.
 */
package ixdetix

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

@Parcelize
data class PolicyValues (

    var name: String? = null,
    var date: LocalDate? = null,
    var travelingDate: LocalDate? = null,
    var returnDate: LocalDate? = null,
    var countryOfTravel: String? = null,
    var selectedAssetId: String? = null,
    var isElite: Boolean = false,
    var documentName: String? = null,
    var policyNumber: String? = null

) : Parcelable
