/*
 * Pairs a product's detail card with an optional drill-down, so it can travel in Android bundles
 * or as serialized data.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ProductSection(
    val productDetail: Card,
    val drillDown: ProductDrilldown? = null,

    ) : Parcelable
