/*
 * Holds security policy sections, serializable with kotlinx and passable through an Android
 * Parcel. The parcel layout is an int count followed by each section's own encoding. The private
 * creator rebuilds the list by reading that count and handing each section to the section type's
 * creator in order.
 */
package com.ralrerix.myoldmutual.termsandconditions.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class SecurityPolicy(
    val sections: List<TermsAndConditionsSection>
) : Parcelable {

	override fun writeToParcel(out: Parcel, flags: Int) {
        // Section count first, then each section
        out.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(out, flags)
        }
    }

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecurityPolicy) return false

        if (sections != other.sections) return false

        return true
    }

    override fun hashCode(): Int {
        return sections.hashCode()
    }

    override fun toString(): String {
        return "SecurityPolicy(sections=$sections)"
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SecurityPolicy> = SecurityPolicyCreator()
    }
}

private class SecurityPolicyCreator: Parcelable.Creator<SecurityPolicy> {

    override fun createFromParcel(parcel: Parcel): SecurityPolicy {
        // Must be read before any section, mirroring writeToParcel; the list is presized to this
        // count.
        val size = parcel.readInt()
        val sections = ArrayList<TermsAndConditionsSection>(size)
        for (i in 0 until size) {
            sections.add(TermsAndConditionsSection.CREATOR.createFromParcel(parcel))
        }
        return SecurityPolicy(sections)
    }

    override fun newArray(size: Int): Array<SecurityPolicy?> {
        return arrayOfNulls(size)
    }
}
