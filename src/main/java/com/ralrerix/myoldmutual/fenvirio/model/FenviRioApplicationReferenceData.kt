/*
 * Serializable bundle of selectable option lists; banks use BankInputOption, while titles, debit
 * order dates, relationships and account types use BasicInputOption.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import com.ralrerix.myoldmutual.model.BasicInputOption
import kotlinx.serialization.Serializable

@Serializable
data class FenviRioApplicationReferenceData(
    val titleOptions: List<BasicInputOption>,
    val bankOptions: List<BankInputOption>,
    val debitOrderDateOptions: List<BasicInputOption>,
    val relationshipOptions: List<BasicInputOption>,
    val bankAccountTypes: List<BasicInputOption>
)
