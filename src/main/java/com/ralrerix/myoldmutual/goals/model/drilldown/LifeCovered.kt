/*
 * Pairs a covered name and a description with an OMCurrency value so they can be serialized or
 * sent through a Parcel, where the currency is nested as its own Parcelable.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.core.model.OMCurrency
import kotlinx.serialization.Serializable

@Serializable
data class LifeCovered(
    val name: String,
    val value: OMCurrency,
    val valueDescription: String,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // writeParcelable records the object's class name before its contents, so readParcelable
        // can rebuild the right type later.
        out.writeParcelable(value, flags)
        out.writeString(valueDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LifeCovered> {
            override fun createFromParcel(parcel: Parcel) = LifeCovered(
                parcel.readString()!!,
                parcel.readParcelable(LifeCovered::class.java.classLoader)!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<LifeCovered>(size)
        }
    }
}
