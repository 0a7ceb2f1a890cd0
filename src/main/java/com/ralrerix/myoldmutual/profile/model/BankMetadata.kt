package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

/**
 * The banks (with their branches) and account types an account can be added with.
 */
@Serializable
data class BankMetadata(
    val banks: List<Bank>,
    val accountTypes: List<AccountType>
)
