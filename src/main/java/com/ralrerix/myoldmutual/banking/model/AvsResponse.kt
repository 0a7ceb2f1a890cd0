/*
 * Carries the outcome of an account check: one flag per matched or accepted attribute, plus status
 * text, return code and reason, references and the response time. It is both serializable by
 * kotlinx.serialization and parcelable, so one instance can be decoded from a payload and then
 * passed between Android components.
 */
package com.ralrerix.myoldmutual.banking.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Because avsResponseDate is marked Contextual, the Json instance must register a LocalDateTime
 * serializer, or encoding and decoding fail at runtime.
 */
@Parcelize
@Serializable
data class AvsResponse(
    val acceptCredits: Boolean,
    val acceptDebits: Boolean,
    val accountFound: Boolean,
    val accountOpen: Boolean,
    val accountStatus: String,
    val accountTypeMatch: Boolean,
    val cellularPhoneNumberMatch: Boolean,
    val clientReference: String,
    val emailAddressMatch: Boolean,
    val idNumberMatch: Boolean,
    val initialsMatch: Boolean,
    val surnameConameMatch: Boolean,
    val returnReason: String,
    val transactionNumber: String,
    val messageId: Long,
    val returnCode: Int,
    @Contextual val avsResponseDate: LocalDateTime,
):Parcelable
