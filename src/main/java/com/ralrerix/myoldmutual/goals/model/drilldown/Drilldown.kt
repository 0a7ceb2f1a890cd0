/*
 * Bundles one goal's drilldown sections into a single value that kotlinx.serialization can encode
 * and Android can pass in a Parcel. Parceling is manual: writeToParcel emits fields in declaration
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so both sides must change together. Optional sections carry an int presence flag before their
 * contents. The alias properties return the same section instances under other names and hold no
 * state of their own.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Drilldown(
    val goalName: String,

    val snapshot: Snapshot,
    val productsSection: ProductSectionDrilldown,

    val livesCoveredSection: LivesCoveredSection? = null,
    val assumptionsSection: AssumptionsSection? = null,
    val didYouKnowCard: DidYouKnowCard? = null,
    val detailsNotRightCard: GoalsDetailsNotRightCard? = null,
    val detailsSection: GoalDetailsSection,
    val goalType: String,

    val goalTrackingStatusSection: GoalTrackingStatus,
    val rewardsNudge: GoalsRewardsNudge,
    val isBenchmarked: Boolean
): Parcelable {
    /** The goal's name, as the nudge preference keys use it. */
    val name: String get() = goalName

    /** The goal type, as the details card logs it. */
    @kotlinx.serialization.Transient @JvmField val value: String = goalType

    // The sections under the names the goal details screen reads.
    val goalStatus: GoalTrackingStatus get() = goalTrackingStatusSection
    val productSection: ProductSectionDrilldown get() = productsSection
    val reviewDates: GoalDetailsSection get() = detailsSection

    // Nullable sections are preceded by an int presence flag (0 = absent)
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Snapshot.CREATOR.createFromParcel(parcel),
        ProductSectionDrilldown.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LivesCoveredSection.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<AssumptionsSection>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DidYouKnowCard.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) GoalsDetailsNotRightCard.CREATOR.createFromParcel(parcel) else null,
        GoalDetailsSection.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        GoalTrackingStatus.CREATOR.createFromParcel(parcel),
        GoalsRewardsNudge.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    /**
     * Each nested section writes itself into this same parcel in turn, so its own write order must
     * also stay in step with its creator's reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goalName)
        snapshot.writeToParcel(parcel, flags)
        productsSection.writeToParcel(parcel, flags)
        // Example: a null livesCoveredSection writes only 0, and the reader sees 0 and skips
        // LivesCoveredSection's creator, so the next read starts at the assumptions flag.
        if (livesCoveredSection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            livesCoveredSection.writeToParcel(parcel, flags)
        }
        if (assumptionsSection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            assumptionsSection.writeToParcel(parcel, flags)
        }
        if (didYouKnowCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            didYouKnowCard.writeToParcel(parcel, flags)
        }
        // Uses the same 0/1 convention; the reader tests != 0 rather than == 0, which decodes
        // identically.
        if (detailsNotRightCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            detailsNotRightCard.writeToParcel(parcel, flags)
        }
        detailsSection.writeToParcel(parcel, flags)
        parcel.writeString(goalType)
        goalTrackingStatusSection.writeToParcel(parcel, flags)
        rewardsNudge.writeToParcel(parcel, flags)
        // The reader maps any nonzero int to true, so writing 1 or 0 round-trips the flag.
        parcel.writeInt(if (isBenchmarked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable machinery finds it as the type's static creator field.
     */
    companion object CREATOR : Parcelable.Creator<Drilldown> {
        override fun createFromParcel(parcel: Parcel): Drilldown {
            return Drilldown(parcel)
        }

        override fun newArray(size: Int): Array<Drilldown?> {
            return arrayOfNulls(size)
        }
    }
}
