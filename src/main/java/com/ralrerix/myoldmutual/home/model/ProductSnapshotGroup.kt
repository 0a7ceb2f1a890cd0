/*
 * Holds one snapshot group: a currency total and its description.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import com.ralrerix.core.model.OMCurrency
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Priority defaults to 0 when omitted, and all fields are var, so holders can change them in
 * place.
 */
@Parcelize
@Serializable
data class ProductSnapshotGroup(
    var totalValue: OMCurrency,
    var description: String,
    var priority: Int = 0,
) : Parcelable
