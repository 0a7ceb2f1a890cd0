/*
 * Enum of question kinds, encoded through a fallback enum serializer so that unrecognised names
 * decode instead of failing.
 */
package com.ralrerix.myoldmutual.garlato.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer as FallbackEnumSerializer

@Serializable(with = QuestionType.QuestionTypeSerializer::class)
enum class QuestionType {
    /**
     * This is the fallback value handed to QuestionTypeSerializer.
     */
    UNSUPPORTED,
    VISITOR_INTENT,
    TASK_COMPLETION,
    TASK_EFFORT;

    // Unknown values decode as UNSUPPORTED
    object QuestionTypeSerializer : FallbackEnumSerializer<QuestionType>(
        QuestionType::class,
        UNSUPPORTED
    )
}
