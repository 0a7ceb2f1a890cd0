/*
 * Holds a goal's assumptions page, decoded from JSON by kotlinx.serialization under the listed
 * names and carried across Android Parcels by hand. writeToParcel lays out the heading, the
 * toolbar title, a section count with each section, then a presence flag before each optional
 * card. CREATOR.createFromParcel reads the same fields back in that same order, so any change to
 * one side must be mirrored in the other.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoalAssumptionsPage(
    @SerialName("heading") val heading: String,
    @SerialName("toolbarTitle") val toolbarTitle: String,
    @SerialName("sections") val sections: List<GoalAssumptionSection>,
    @SerialName("detailsNotRightCard") val detailsNotRightCard: GoalsDetailsNotRightCard? = null,
    @SerialName("adviserCard") val adviserCard: AdviserCard? = null
):Parcelable{
    // The page's parts under the names the assumptions screen reads.
    val title: String get() = toolbarTitle
    val assumptionsSections: List<GoalAssumptionSection> get() = sections

    companion object CREATOR : Parcelable.Creator<GoalAssumptionsPage> {
        override fun createFromParcel(parcel: Parcel):GoalAssumptionsPage{
            // The non-null assertion throws if this slot holds a null string; writeToParcel writes
            // the non-null heading and title here, so the reads line up.
            val heading = parcel.readString()!!
            val toolbarTitle = parcel.readString()!!
            // The count written before the sections sizes the list and bounds the loop; zero gives
            // an empty list and no section reads.
            val count = parcel.readInt()
            val sections = ArrayList<GoalAssumptionSection>(count)
            var index = 0
            while (index != count) {
                sections.add(GoalAssumptionSection.CREATOR.createFromParcel(parcel))
                index++
            }
            // A leading 0 marks a missing card, anything else a present one
            val detailsNotRightCard =
                if (parcel.readInt() == 0) null else GoalsDetailsNotRightCard.CREATOR.createFromParcel(parcel)
            // The same flag scheme as the details card, but this card is built through the
            // Parcelize-generated creator for AdviserCard.
            val adviserCard =
                if (parcel.readInt() != 0) parcelableCreator<AdviserCard>().createFromParcel(parcel) else null
            return GoalAssumptionsPage(
                heading = heading,
                toolbarTitle = toolbarTitle,
                sections = sections,
                detailsNotRightCard = detailsNotRightCard,
                adviserCard = adviserCard,
            )
        }

        override fun newArray(size: Int): Array<GoalAssumptionsPage?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(heading)
        parcel.writeString(toolbarTitle)
        // Example: two sections, no details card and an adviser card give heading, title, 2, two
        // sections, 0, 1, then the adviser card's fields.
        parcel.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(parcel, flags)
        }
        if (detailsNotRightCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            detailsNotRightCard.writeToParcel(parcel, flags)
        }
        if (adviserCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            adviserCard.writeToParcel(parcel, flags)
        }
    }
}
