package app.parcel

import android.os.Parcelable

/** A [Parcelable] that [ParcelableCreator] can create, such as a view's saved state. */
interface ParcelableModel : Parcelable
