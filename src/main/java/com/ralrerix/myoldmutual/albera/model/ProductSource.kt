/*
 * Enumerates four product sources, serialized through a custom EnumSerializer that is also given
 * LEADTRACKER.
 */
package com.ralrerix.myoldmutual.albera.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = ProductSource.ProductSourceSerializer::class)
enum class ProductSource {
    LEADTRACKER, OMI, FENVIRIO, OMF;
    object ProductSourceSerializer : EnumSerializer<ProductSource>(ProductSource::class, ProductSource.LEADTRACKER)
}
