/*
 * Serializable request of applicant name, phone, replacement-policy flag and covered members; only
 * lastName is nullable.
 */
package com.ralrerix.myoldmutual.renmelix.model.fenvirio

import kotlinx.serialization.Serializable

@Serializable
data class FenviRioRenmeLixRequest(
  val firstName: String,
  val lastName: String?,
  val phoneNumber: String,
  val isForReplacementPolicy: Boolean,
  val coveredMembers: List<CoveredMember>,
)
