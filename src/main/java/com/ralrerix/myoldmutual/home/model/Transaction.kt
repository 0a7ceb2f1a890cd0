/*
 * One transaction with an OMCurrency amount and pending and money-in flags; its LocalDate date
 * needs a contextual serializer registered.
 */
package com.ralrerix.myoldmutual.home.model

import com.ralrerix.core.model.OMCurrency
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Transaction(
    val description: String,
    val category: String,
    val amount: OMCurrency,
    @Contextual
    val date: LocalDate,
    val isPending: Boolean,
    val isMoneyIn: Boolean
)
