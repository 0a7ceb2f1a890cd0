/*
 * Serializable list of email address strings under a nullable name.
 */
package com.ralrerix.myoldmutual.contactus.model

@kotlinx.serialization.Serializable
data class EmailAddressEntry(
    val name: String?,
    val addresses: List<String>
)
