/*
 * A sealed set of parcelable display blocks: plain text, or a service provider paired with a click
 * callback. Each subclass writes its fields to a Parcel in a fixed order. Its CREATOR reads them
 * back in that same order, so the write and read sides must change together.
 */
package app.util3

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.myoldmutual.budgeting.model.ServiceProvider
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ralrerix.myoldmutual.budgeting.model.ProviderBlock")
sealed class Block : Parcelable {
    /**
     * Parcels as one string. createFromParcel applies !! to the string it reads, so a null read
     * throws instead of building a block.
     */
    class TextBlock(val text: String) : Block() {

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<TextBlock> =
                object : Parcelable.Creator<TextBlock> {
                    override fun createFromParcel(source: Parcel): TextBlock = TextBlock(source.readString()!!)
                    override fun newArray(size: Int): Array<TextBlock?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
        }
    }

    /**
     * Parcels the provider first and the listener second, and its CREATOR reads in that order.
     * Reordering either side would misread the parcel.
     */
    class ProviderBlock(val provider: ServiceProvider, val onClickListener: () -> Unit) : Block() {

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ProviderBlock> =
                object : Parcelable.Creator<ProviderBlock> {
                    @Suppress("UNCHECKED_CAST")
                    override fun createFromParcel(source: Parcel): ProviderBlock = ProviderBlock(
                        parcelableCreator<ServiceProvider>().createFromParcel(source),
                        source.readSerializable() as () -> Unit
                    )
                    override fun newArray(size: Int): Array<ProviderBlock?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            provider.writeToParcel(out, flags)
            // The click listener is parcelled as a serialized lambda
            out.writeSerializable(onClickListener as java.io.Serializable)
        }
    }
}
