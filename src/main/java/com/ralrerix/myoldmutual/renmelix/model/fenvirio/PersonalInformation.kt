/*
 * Holds a person's title, names and birth date, serialized by kotlinx with a contextual date
 * serializer and parcelled for Android; writeToParcel and createFromParcel must keep the same
 * field order.
 */
package com.ralrerix.myoldmutual.renmelix.model.fenvirio

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.myoldmutual.R
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.LocalDate

@Serializable
data class PersonalInformation(
  val title: String,
  val firstName: String,
  val lastName: String,
  val dateOfBirth: @Contextual LocalDate,
) : Parcelable {

  /**
   * Fills the format_fullName string resource with first name, then last name.
   */
  fun formatFullName(context: Context): CharSequence = context.getString(R.string.format_fullName, firstName, lastName)

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    out.writeString(firstName)
    out.writeString(lastName)
    out.writeSerializable(dateOfBirth)
  }

  companion object CREATOR : Parcelable.Creator<PersonalInformation> {
    /**
     * Reads fields in write order; the !! assertions and the LocalDate cast throw on a null string
     * or non-date value.
     */
    override fun createFromParcel(parcel: Parcel) = PersonalInformation(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readSerializable() as LocalDate
    )

    override fun newArray(size: Int) = arrayOfNulls<PersonalInformation>(size)
  }
}
