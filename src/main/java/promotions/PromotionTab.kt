/*
 * Pairs a promotion type with its cards and carries both through a Parcel. Writing puts down the
 * type's enum name, then the card count, then each card. createFromParcel reads them back in that
 * order, using PromotionCard.CREATOR for every card. Equality and hashing cover both the type and
 * the card list.
 */
package promotions

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionCard
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionType

class PromotionTab(@JvmField val type: PromotionType, val promotions: List<PromotionCard>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromotionTab> {
            override fun newArray(size: Int): Array<PromotionTab?> = arrayOfNulls<PromotionTab?>(size)

            override fun createFromParcel(parcel: Parcel): PromotionTab {
                // The name is turned back into the enum with valueOf, which throws if it matches
                // no PromotionType constant. A null string throws at the !!.
                val type = parcel.readString()!!.let(PromotionType::valueOf)
                // The cards are stored as a count followed by each card
                val size = parcel.readInt()
                // The list is sized up front from the count, so exactly size cards are then read.
                val promotions = ArrayList<PromotionCard>(size)
                repeat(size) { promotions.add(PromotionCard.CREATOR.createFromParcel(parcel)) }
                return PromotionTab(type, promotions)
            }
        }
    }

    /** A tab is shown only when it has promotions. */
    fun hasContent() = promotions.isNotEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(promotions.size)
        // The same flags are passed to each card, whose bytes follow the count back to back.
        promotions.forEach { it.writeToParcel(dest, flags) }
    }

    override fun equals(other: Any?): Boolean = this === other || other is PromotionTab && type == other.type && promotions == other.promotions
    /**
     * The list hash takes each card's hashCode into account.
     */
    override fun hashCode(): Int = 31 * type.hashCode() + promotions.hashCode()
    override fun toString(): String = "PromotionTab(type=$type, promotions=$promotions)"
}
