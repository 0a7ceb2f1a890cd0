/*
 * Serializable drop-down entry for a bank, carrying its branch code and a sort position.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import app.card.DropDownOption

@kotlinx.serialization.Serializable
data class BankInputOption(
    val universalBranchCode: String,
    override val code: String,
    override val description: String,
    val displayOrder: Int
) : DropDownOption {
    fun description() = description
    fun code() = code
}
