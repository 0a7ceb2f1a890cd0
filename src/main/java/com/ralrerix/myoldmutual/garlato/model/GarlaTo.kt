/*
 * Serializable answer payload holding the question's type, version, id and text with the user's
 * answer and optional comment. Because of @EncodeDefault, channel is written to the encoded output
 * even at its default.
 */
package com.ralrerix.myoldmutual.garlato.model

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
class GarlaTo(
    val type: QuestionType,
    val version: Int,
    val questionId: String,
    @SerialName("question")
    val questionText: String,
    val answer: String,
    val comment: String? = null,
    @EncodeDefault val channel: String = "MOM_ANDROID"
) {
    /**
     * Builds the answer from a question, leaving channel at its default.
     */
    constructor(
        question: GarlaToQuestion,
        answer: String,
        comment: String?
    ) : this(
        question.type,
        question.version,
        question.questionId,
        question.questionText,
        answer,
        comment
    )
}
