/*
 * Holds the four animation resource ids for a navigation transition and lets them travel in a
 * Parcel, with -1 as the default for any slot not given.
 */
package navigation

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.myoldmutual.R

data class NavAnimations(
    val enterAnim: Int = -1,
    val exitAnim: Int = -1,
    val popEnterAnim: Int = -1,
    val popExitAnim: Int = -1
) : Parcelable {

    companion object {
        val horizontal = NavAnimations(R.anim.slide_in_right,
            R.anim.do_nothing,
            R.anim.do_nothing,
            R.anim.slide_out_right)
        val vertical = NavAnimations(R.anim.slide_in_up,
            R.anim.slide_out_up,
            -1,
            R.anim.slide_out_down)

        @JvmField
        val CREATOR = object : Parcelable.Creator<NavAnimations> {
            override fun createFromParcel(parcel: Parcel): NavAnimations? {
                // Reads in the same order that writeToParcel writes: enter, exit, popEnter,
                // popExit; reordering either side swaps fields.
                return NavAnimations(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
            }

            override fun newArray(size: Int): Array<NavAnimations?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(enterAnim)
        dest.writeInt(exitAnim)
        dest.writeInt(popEnterAnim)
        dest.writeInt(popExitAnim)
    }
}
