package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.myoldmutual.goals.model.GoalStatus
import kotlinx.serialization.Serializable

/**
 * The head of a goal's details: its graph (goal, cover, shortfall or excess), tracking status,
 * footer texts and the FAQ text.
 */
@Serializable
data class Snapshot(
    val graph: GoalGraph,
    val status: GoalStatus,
    val insuredDependantFirstName: String? = null,
    val leftFooterTitle: String? = null,
    val leftFooterDescription: String? = null,
    val faqText: String = "",
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Must mirror [CREATOR]: graph, status name, then the four texts with presence flags. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        graph.writeToParcel(out, flags)
        out.writeString(status.name)
        out.writeString(insuredDependantFirstName)
        out.writeString(leftFooterTitle)
        out.writeString(leftFooterDescription)
        out.writeString(faqText)
    }

    companion object CREATOR : Parcelable.Creator<Snapshot> {
        override fun createFromParcel(parcel: Parcel): Snapshot = Snapshot(
            graph = GoalGraph.CREATOR.createFromParcel(parcel),
            status = GoalStatus.valueOf(parcel.readString()!!),
            insuredDependantFirstName = parcel.readString(),
            leftFooterTitle = parcel.readString(),
            leftFooterDescription = parcel.readString(),
            faqText = parcel.readString().orEmpty(),
        )

        override fun newArray(size: Int): Array<Snapshot?> = arrayOfNulls(size)
    }
}
