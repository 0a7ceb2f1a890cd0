/*
 * Names the tabs a product detail screen can show, serialized through EnumSerializer with UNKNOWN
 * given alongside the class.
 */
package com.ralrerix.myoldmutual.home.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = ProductDetailTab.ProductDetailTabSerializer::class)
enum class ProductDetailTab {
    BANK_DETAILS,
    BENEFICIARY,
    TRANSACTIONS,
    FUNDS,
    UNKNOWN;

    object ProductDetailTabSerializer : EnumSerializer<ProductDetailTab>(
        ProductDetailTab::class,
        UNKNOWN
    )
}
