package com.ralrerix.myoldmutual.fenvirio.model

import app.card.DropDownOption

@kotlinx.serialization.Serializable
data class BankInputOption(
    val universalBranchCode: String,
    val code: String,
    val description: String,
    val displayOrder: Int
) : DropDownOption {
    /**
     * Satisfies DropDownOption by returning the description and code properties unchanged.
     */
    override fun description() = description
    override fun code() = code
}
