/*
 * Records one poll's action, time and per-account result paired with a possibly null status.
 */
package com.ralrerix.myoldmutual.budgeting.services.polling

import app.network.ApiResult as HttpStatus
import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.LocalDateTime

@Serializable
data class PollEvent(
  val type: PollAction,
  @Contextual val eventTime: LocalDateTime,
  val updatedAccounts: List<Pair<HttpStatus, AccountStatus?>>
): Comparable<PollEvent> {
  /**
   * Ordering uses eventTime only, so events with equal times compare as 0 even when their contents
   * differ.
   */
  override fun compareTo(other: PollEvent): Int = eventTime.compareTo(other.eventTime)
}
