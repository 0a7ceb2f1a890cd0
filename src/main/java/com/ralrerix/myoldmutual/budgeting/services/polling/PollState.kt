/*
 * Snapshot of running polls per action, kept as string lists, plus queued events; update polls
 * default to empty.
 */
package com.ralrerix.myoldmutual.budgeting.services.polling

import kotlinx.serialization.Serializable

@Serializable
data class PollState(
  val currentLinkAccountPolls: List<String>,
  val currentRefreshPolls: List<String>,
  val currentUpdateAccountPolls: List<String> = emptyList(),
  val eventQueue: List<PollEvent>
)
