/*
 * Holds the one-time-pin session state returned by the server, so it can be decoded with
 * kotlinx.serialization and passed between Android components as a Parcelable. For JSON, the key
 * "sessionID" maps to sessionId, and the expiry time needs a contextual serializer registered for
 * OffsetDateTime. Parcelling is hand-written, so writeToParcel and createFromParcel must handle
 * the eight fields in the same order; changing one without the other misreads every later field.
 */
package com.ralrerix.core.authentication.model

import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OtpResponse(
    @SerialName("sessionID")
    val sessionId: String,
    val maxResendLimit: Int,
    val maxOneTimePinFailureLimit: Int,
    @Contextual
    val oneTimePinExpirationTime: OffsetDateTime,
    val resendsRemaining: Int,
    val failuresRemaining: Int,
    val debugOneTimePin: String? = null,
    val maskedNumber: String? = null,
) : Parcelable
{
    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpResponse> = object : Parcelable.Creator<OtpResponse> {
            override fun createFromParcel(parcel: Parcel): OtpResponse {
                // Reads fields in exactly the order writeToParcel writes them. The !! on sessionId
                // throws if the parcel holds null at that position.
                return OtpResponse(
                    sessionId = parcel.readString()!!,
                    maxResendLimit = parcel.readInt(),
                    maxOneTimePinFailureLimit = parcel.readInt(),
                    oneTimePinExpirationTime = parcel.readSerializable() as OffsetDateTime,
                    resendsRemaining = parcel.readInt(),
                    failuresRemaining = parcel.readInt(),
                    debugOneTimePin = parcel.readString(),
                    maskedNumber = parcel.readString(),
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<OtpResponse>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.run {
            writeString(sessionId)
            writeInt(maxResendLimit)
            writeInt(maxOneTimePinFailureLimit)
            // OffsetDateTime implements java.io.Serializable, so it goes through writeSerializable
            // and comes back through readSerializable plus a cast.
            writeSerializable(oneTimePinExpirationTime)
            writeInt(resendsRemaining)
            writeInt(failuresRemaining)
            // writeString accepts null, so the two optional strings come back as null when they
            // were null.
            writeString(debugOneTimePin)
            writeString(maskedNumber)
        }
    }
}
