/*
 * Holds up to three snapshot groups in primary, secondary and tertiary slots, each of which may be
 * null.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Unlike the other two, tertiary has no default, so every constructor call must pass it, even if
 * only as null.
 */
@Parcelize
@Serializable
data class ProductsSnapshot(
    var primary: ProductSnapshotGroup? = null,
    var secondary: ProductSnapshotGroup? = null,
    var tertiary: ProductSnapshotGroup?,
) : Parcelable
