/*
 * Holds the outcome of checking bank details: a result code, an optional AVS response, whether a
 * proof-of-bank-account document is needed, and an optional reason for disallowing automation. It
 * can be serialized with kotlinx.serialization and passed between Android components as a
 * Parcelable.
 */
package com.ralrerix.myoldmutual.banking.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Parcelize
@Serializable
data class BankDetailsValidationResponse(
    val result: BankValidationResult,
    val avsResponse: AvsResponse?,
    val requiresProofOfBankAccountDocument: Boolean,
    val automationDisallowedReason: String? = null
) : Parcelable {

    @Serializable(with = BankValidationResult.BankValidationResultSerializer::class)
    enum class BankValidationResult {
        UNKNOWN,
        SUCCESS,
        INVALID_ACCOUNT,
        AUTOMATION_DISALLOWED;

        /**
         * The enum is encoded and decoded through this EnumSerializer subclass, which is given
         * UNKNOWN as its second argument.
         */
        object BankValidationResultSerializer : EnumSerializer<BankValidationResult>(BankValidationResult::class, UNKNOWN)
    }
}
