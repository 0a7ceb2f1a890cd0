/*
 * Describes an info tip with a title, a description, a tip type, optional button labels and an
 * optional assumptions page. It can be serialized with kotlinx.serialization or sent through a
 * Parcel. The CREATOR must read the fields in exactly the order writeToParcel writes them.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class InfoTip(
    val title: String,
    val description: String,
    val type: GoalInfoTipType,
    val primaryButtonTitle: String? = null,
    val secondaryButtonTitle: String? = null,
    val additionalInfo: GoalAssumptionsPage? = null
) : Parcelable {

    @Serializable
    enum class GoalInfoTipType(val code: String) {
        GOAL_DETAILS_AMOUNT_YOU_HAVE("coverAmount"),
        PRODUCT_SECTION_AMOUNT_YOU_HAVE("goals_snapshot_tooltip"),
        EXCESS("excess"),
        SHORTFALL("shortfall"),
        GOAL_AMOUNT("goalAmount"),
        TRACKING_STATUS ("trackingStatus"),
        UNKNOWN("")
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        // Stores the enum constant's name rather than its code, so CREATOR restores it with
        // valueOf; a name that matches no constant throws.
        out.writeString(type.name)
        out.writeString(primaryButtonTitle)
        out.writeString(secondaryButtonTitle)
        // A leading 0 or 1 marker tells the reader whether GoalAssumptionsPage fields follow,
        // since the page writes its own fields directly after it.
        if(additionalInfo == null) out.writeInt(0) else{
            out.writeInt(1)
            additionalInfo?.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InfoTip> {
            override fun createFromParcel(parcel: Parcel) = InfoTip(
                parcel.readString()!!,
                parcel.readString()!!,
                InfoTip.GoalInfoTipType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0 ) null else GoalAssumptionsPage.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<InfoTip>(size)
        }
    }
}
