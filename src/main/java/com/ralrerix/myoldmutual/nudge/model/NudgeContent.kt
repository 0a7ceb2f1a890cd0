package com.ralrerix.myoldmutual.nudge.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * The nudge of a personalised solution: its type picks where a tap goes, heading and content are
 * the card's texts.
 */
@Serializable
data class NudgeContent(
    val type: NudgeType,
    val heading: String,
    val content: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written in the order CREATOR reads: type name, heading, content. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(heading)
        dest.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NudgeContent> = object : Parcelable.Creator<NudgeContent> {
            override fun createFromParcel(src: Parcel) = NudgeContent(
                NudgeType.valueOf(src.readString()!!), src.readString()!!, src.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<NudgeContent>(size)
        }
    }
}
