/*
 * A serializable carousel slide that may carry an optional video, made Parcelable by hand:
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in exactly that
 * order. The two must therefore be changed together, or fields will be read into the wrong
 * properties.
 */
package com.ralrerix.myoldmutual.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.myoldmutual.rewards.model.promotions.Video
import kotlinx.serialization.Serializable

@Serializable
data class VideoSupportedCarouselSlide(
    override val backgroundImageUrl: String,
    override val heading: String,
    override val content: String?,
    override val icons: List<BaseCarouselSlide.Icon>,
    val video: Video?,
) : BaseCarouselSlide() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(backgroundImageUrl)
        out.writeString(heading)
        out.writeString(content)
        // Size first, then each icon, matching the read order in CREATOR
        out.writeInt(icons.size)
        for (icon in icons) {
            icon.writeToParcel(out, flags)
        }
        // A 0 or 1 flag marks whether a Video follows, and createFromParcel checks this flag
        // before it tries to read one.
        if (video == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            video.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoSupportedCarouselSlide> = object : Parcelable.Creator<VideoSupportedCarouselSlide> {
            override fun createFromParcel(parcelable: Parcel): VideoSupportedCarouselSlide {
                // Heading and background URL are written from non-null fields, so these assertions
                // hold for parcels written by writeToParcel, while content may come back null.
                val backgroundImageUrl = parcelable.readString()!!
                val heading = parcelable.readString()!!
                val content = parcelable.readString()
                val icons = buildList {
                    // A count of 0 gives an empty list, and each Icon reads its own fields through
                    // Icon.CREATOR.
                    repeat(parcelable.readInt()) {
                        add(BaseCarouselSlide.Icon.CREATOR.createFromParcel(parcelable))
                    }
                }
                val video = if (parcelable.readInt() == 0) {
                    null
                } else {
                    Video.CREATOR.createFromParcel(parcelable)
                }

                return VideoSupportedCarouselSlide(
                    backgroundImageUrl = backgroundImageUrl,
                    heading = heading,
                    content = content,
                    icons = icons,
                    video = video,
                )
            }

            // Gives the array of nulls that Parcelable needs for arrays of slides.
            override fun newArray(size: Int): Array<VideoSupportedCarouselSlide?> {
                return arrayOfNulls(size)
            }
        }
    }
}
