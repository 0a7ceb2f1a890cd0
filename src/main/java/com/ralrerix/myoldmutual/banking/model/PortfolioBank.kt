/*
 * Serializable bank account linked to a portfolio, with bank name, an optional icon URL and an AVS
 * support flag. Because nextDueDate is @Contextual, encoding or decoding it needs a LocalDate
 * serializer registered in the serializers module.
 */
package com.ralrerix.myoldmutual.banking.model

import com.ralrerix.myoldmutual.profile.model.AccountType
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PortfolioBank(
    val iconUrl: String?,
    val supportsAvs: Boolean,
    val accountNumber: String,
    val accountType: AccountType,
    val branchCode: String,
    val bankCode: String,
    val bankName: String,
    @Contextual val nextDueDate: LocalDate?
)
