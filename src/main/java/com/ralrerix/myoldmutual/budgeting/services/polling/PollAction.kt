/*
 * Names the kinds of polling action; UNKNOWN is passed with the enum class to the shared enum
 * serializer below.
 */
package com.ralrerix.myoldmutual.budgeting.services.polling

import kotlinx.serialization.Serializable
import serializers.EnumSerializer as FallbackEnumSerializer

@Serializable(with = PollAction.PollTypeSerializer::class)
enum class PollAction {
  LINK,
  REFRESH,
  UPDATE,
  UNKNOWN;

  object PollTypeSerializer : FallbackEnumSerializer<PollAction>(PollAction::class, UNKNOWN)
}
