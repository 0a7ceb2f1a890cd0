/*
 * Serializable holder for claim form reference lists: banks, account types and death reasons.
 */
package com.ralrerix.myoldmutual.profile.model

import com.ralrerix.myoldmutual.model.BasicInputOption
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClaimsReferenceData(
    val banks: List<Bank>,
    val accountTypes: List<AccountType>,
    @SerialName("reasonForDeath")
    val deathReasons: List<BasicInputOption>,
)
