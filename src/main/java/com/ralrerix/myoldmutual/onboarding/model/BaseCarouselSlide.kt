/*
 * Models onboarding carousel slides that are decoded from JSON and passed between Android
 * components as parcels. During JSON decoding, the serializer looks at each slide object's keys to
 * pick a concrete subtype. CarouselSlide and Icon write their fields by hand in a fixed order, and
 * each CREATOR reader must follow that order exactly. A slide's icons go into the parcel as a
 * count followed by each icon's own fields.
 */
package com.ralrerix.myoldmutual.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

@Keep
@Serializable(with = BaseCarouselSlide.Serializer::class)
sealed class BaseCarouselSlide : Parcelable {

    abstract val backgroundImageUrl: String
    abstract val heading: String
    abstract val content: String?
    abstract val icons: List<Icon>

    @Keep
    object Serializer : JsonContentPolymorphicSerializer<BaseCarouselSlide>(BaseCarouselSlide::class) {

        // Slides that carry a "video" key are decoded as video-capable slides
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out BaseCarouselSlide> =
            element.jsonObject.let {
                // Branches are tested top to bottom and the first true one wins. Only the presence
                // of a key is checked, so "video": null still selects the video serializer, and an
                // object without that key falls back to CarouselSlide.
                when (true) {
                    it.containsKey("video") -> VideoSupportedCarouselSlide.serializer()
                    else -> CarouselSlide.serializer()
                }
            }
    }

    @Serializable
    data class CarouselSlide(
        override val backgroundImageUrl: String,
        override val heading: String,
        override val content: String?,
        override val icons: List<Icon>
    ) : BaseCarouselSlide() {

        override fun describeContents() = 0

        /**
         * Example layout for two icons: url, heading, content, 2, label, imageUrl, label,
         * imageUrl. A null content is written as is, because writeString accepts null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(backgroundImageUrl)
            dest.writeString(heading)
            dest.writeString(content)
            // The count comes before the icons so the reader knows how many Icon records to
            // consume. An empty list writes only 0.
            dest.writeInt(icons.size)
            icons.iterator().forEach { icon ->
                icon.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CarouselSlide> {

                override fun createFromParcel(src: Parcel): CarouselSlide {
                    val backgroundImageUrl = src.readString()
                    val heading = src.readString()
                    val content = src.readString()
                    val size = src.readInt()
                    val icons = ArrayList<Icon>(size)
                    repeat(size) {
                        icons.add(Icon.CREATOR.createFromParcel(src))
                    }
                    // The non-null assertions throw a NullPointerException if either string reads
                    // back as null. Content stays nullable, as declared.
                    return CarouselSlide(
                        backgroundImageUrl = backgroundImageUrl!!,
                        heading = heading!!,
                        content = content,
                        icons = icons
                    )
                }

                override fun newArray(size: Int): Array<CarouselSlide?> = arrayOfNulls(size)
            }
        }
    }

    @Serializable
    data class Icon(
        val label: String,
        val imageUrl: String
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(label)
            dest.writeString(imageUrl)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Icon> {

                // Reads label and then imageUrl, matching writeToParcel. CarouselSlide also uses
                // this reader for each nested icon, so any change to Icon's layout shifts slide
                // parcels too.
                override fun createFromParcel(src: Parcel) = Icon(
                    label = src.readString()!!,
                    imageUrl = src.readString()!!
                )

                override fun newArray(size: Int): Array<Icon?> = arrayOfNulls(size)
            }
        }
    }
}
