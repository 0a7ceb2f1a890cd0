/*
 * Enumerates coverage tiers with fixed limit amounts, serialized through an EnumSerializer
 * subclass that is handed UNSUPPORTED, the zero-amount entry.
 */
package com.ralrerix.myoldmutual.renmelix.model.fenvirio

import kotlinx.serialization.Serializable

@Serializable(CoverageLimit.CoverageLimitSerializer::class)
enum class CoverageLimit(val amount: Float) {
  DIRECT_FAMILY(30000F),
  PARENTS(20000F),
  EXTENDED_FAMILY(15000F),
  UNSUPPORTED(0F);

  object CoverageLimitSerializer : serializers.EnumSerializer<CoverageLimit>(CoverageLimit::class, UNSUPPORTED)
}
