/*
 * Decoded question whose identity fields GarlaTo copies. Its text arrives under the key
 * "question", and requiresAnswer is a var that can change after decoding.
 */
package com.ralrerix.myoldmutual.garlato.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GarlaToQuestion(
    @Serializable(with = QuestionType.QuestionTypeSerializer::class)
    val type: QuestionType,
    val version: Int,
    val questionId: String,
    @SerialName("question")
    val questionText: String,
    var requiresAnswer: Boolean
)
