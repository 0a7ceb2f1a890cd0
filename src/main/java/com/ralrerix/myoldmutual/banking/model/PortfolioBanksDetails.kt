/*
 * Serializable wrapper whose only field is a list of portfolio banks.
 */
package com.ralrerix.myoldmutual.banking.model

import kotlinx.serialization.Serializable

@Serializable
data class PortfolioBanksDetails(
    val banks: List<PortfolioBank>
)
