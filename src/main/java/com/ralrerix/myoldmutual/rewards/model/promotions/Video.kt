/*
 * Holds a video component that is both kotlinx-serializable and Parcelable, using a hand-written
 * parcel format of four strings.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Video(
    override val componentType : ComponentType = ComponentType.VIDEO,
    val url : String,
    val title : String,
    val thumbnailUrl : String
) : PromotionContent(), Parcelable {
    override fun describeContents() = 0
    /**
     * Writes componentType as its enum name, then url, title and thumbnailUrl; createFromParcel
     * must read them back in this same order.
     */
    override fun writeToParcel(out : Parcel, flags : Int) {
        out.writeString(componentType.name)
        out.writeString(url)
        out.writeString(title)
        out.writeString(thumbnailUrl)
    }

    companion object {
        private class VideoCreator : Parcelable.Creator<Video> {
            /**
             * valueOf throws on an unmatched name, and each !! throws on a null string.
             */
            override fun createFromParcel(parcel : Parcel) = Video(
                ComponentType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!
            )
            override fun newArray(size : Int) = arrayOfNulls<Video?>(size)
        }

        @JvmField
        val CREATOR : Parcelable.Creator<Video> = VideoCreator()
    }

}
