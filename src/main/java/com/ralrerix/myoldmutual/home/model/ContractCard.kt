/*
 * Holds one contract card's data. It is read from JSON by kotlinx.serialization, where the
 * "displayIdentifier" key fills policyNumber, and is passed between Android components as a
 * Parcelable. The getters expose the same values under other names and sort the card by its data
 * source. writeToParcel and CREATOR must keep the same field order.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.core.model.OMCurrency
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContractCard(
    val name: String,
    val identifier: String,
    @SerialName("displayIdentifier")
    val policyNumber: String,
    val totalValue: OMCurrency,
    val description: String,
    val dataSource: String,
    val secondaryIdentifier: String? = null,
    val accountLoginId: String? = null,
    val iconUrl: String? = null,
    val serviceProviderId: String? = null,
) : Parcelable {
    /**
     * The match ignores case, so "twenty_two_seven" also makes this true.
     */
    val isTwentyTwoSeven: Boolean
        get() = dataSource.equals("TWENTY_TWO_SEVEN", ignoreCase = true)

    // The names the detail screens read the card by.
    val contractId: String
        get() = identifier
    val title: String
        get() = name
    val systemCode: String
        get() = dataSource
    val linkedAccountId: String?
        get() = accountLoginId
    val imageUrl: String?
        get() = iconUrl
    val providerId: String?
        get() = serviceProviderId

    /** A budgeting (linked bank account) card opens the budgeting contract screen. */
    fun isBudgeting(): Boolean = isTwentyTwoSeven

    /** A card passes when it can be opened directly as a contract, i.e. it is not a budgeting card. */
    fun passesCheck(): Boolean = !isBudgeting()

    override fun describeContents() = 0

    /**
     * Nullable strings are written as they are, and writeString records null. Reordering these
     * writes without changing createFromParcel would shift values into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(identifier)
        out.writeString(policyNumber)
        out.writeParcelable(totalValue, flags)
        out.writeString(description)
        out.writeString(dataSource)
        out.writeString(secondaryIdentifier)
        out.writeString(accountLoginId)
        out.writeString(iconUrl)
        out.writeString(serviceProviderId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractCard> = object : Parcelable.Creator<ContractCard> {
            // Reads in the same order as writeToParcel. The first six values use !!, so a null
            // there throws NullPointerException, while the last four may be null.
            override fun createFromParcel(parcel: Parcel) = ContractCard(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readParcelable(ContractCard::class.java.classLoader)!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
            )
            // Returns an array of nulls of the requested size.
            override fun newArray(size: Int) = arrayOfNulls<ContractCard>(size)
        }
    }
}
