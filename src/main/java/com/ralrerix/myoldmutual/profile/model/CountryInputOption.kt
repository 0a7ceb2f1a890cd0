/*
 * Serializable country entry that works as a dropdown option through the code and description it
 * overrides.
 */
package com.ralrerix.myoldmutual.profile.model

import app.card.DropDownOption
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryInputOption(
    override val code: String,
    override val description: String,
    val displayOrder: Int,
    val countryCode: String,
    @SerialName("diallingCode")
    val dialingCode: String,
) : DropDownOption
