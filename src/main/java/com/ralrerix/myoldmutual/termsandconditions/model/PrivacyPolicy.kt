/*
 * Holds privacy policy sections and can travel both through kotlinx serialization and through an
 * Android Parcel. Writing puts an int count ahead of the sections. The private creator reads that
 * count, then rebuilds exactly that many sections in the same order, so both sides must stay in
 * step.
 */
package com.ralrerix.myoldmutual.termsandconditions.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class PrivacyPolicy(
    val sections: List<TermsAndConditionsSection>
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Section count first, then each section
        out.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivacyPolicy) return false

        if (sections != other.sections) return false

        return true
    }

    override fun hashCode(): Int {
        return sections.hashCode()
    }

    override fun toString(): String {
        return "PrivacyPolicy(sections=$sections)"
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<PrivacyPolicy> = PrivacyPolicyCreator()
    }
}

private class PrivacyPolicyCreator: Parcelable.Creator<PrivacyPolicy> {

    override fun createFromParcel(parcel: Parcel): PrivacyPolicy {
        // Reads the count that was written first; for two sections the loop runs twice.
        val size = parcel.readInt()
        val sections = ArrayList<TermsAndConditionsSection>(size)
        for (i in 0 until size) {
            sections.add(TermsAndConditionsSection.CREATOR.createFromParcel(parcel))
        }
        return PrivacyPolicy(sections)
    }

    override fun newArray(size: Int): Array<PrivacyPolicy?> {
        return arrayOfNulls(size)
    }
}
