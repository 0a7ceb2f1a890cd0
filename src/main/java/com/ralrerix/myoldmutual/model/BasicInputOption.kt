/*
 * A serializable drop-down choice with a code, its description and a display order.
 */
package com.ralrerix.myoldmutual.model

import app.card.DropDownOption
import kotlinx.serialization.Serializable

@Serializable
data class BasicInputOption(
    override val code: String,
    override val description: String,
    val displayOrder: Int
) : DropDownOption
