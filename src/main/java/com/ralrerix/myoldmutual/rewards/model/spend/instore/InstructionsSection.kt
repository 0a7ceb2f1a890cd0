/*
 * Carries an in-store instructions section as a kotlinx-serializable, Android Parcelable value.
 * writeToParcel writes the heading, the subtitle, a step count, each step and then the text
 * blocks. CREATOR reads them back in that same order, so the two sides must change together. Each
 * step is written and read by Step itself.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.instore

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class InstructionsSection(
    val heading: String,
    val subtitle: String,
    val steps: List<Step>,
    val textBlocks: List<String>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstructionsSection> {
            override fun newArray(size: Int) = arrayOfNulls<InstructionsSection>(size)
            // A null string read from the parcel fails the cast to String and throws.
            override fun createFromParcel(dest: Parcel) = InstructionsSection(
                heading = dest.readString() as String,
                subtitle = dest.readString() as String,
                steps = run {
                    // Steps are written as a count followed by each step
                    val count = dest.readInt()
                    val list = ArrayList<Step>(count)
                    for (index in 0 until count) {
                        list.add(Step.CREATOR.createFromParcel(dest))
                    }
                    list
                },
                textBlocks = dest.createStringArrayList() as List<String>,
            )
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(heading)
        dest.writeString(subtitle)
        dest.writeInt(steps.size)
        for (step in steps) {
            step.writeToParcel(dest, flags)
        }
        // This list is read back by createStringArrayList, which expects this list encoding.
        dest.writeStringList(textBlocks)
    }
}
