/*
 * Serializable group of phone number strings under a nullable name.
 */
package com.ralrerix.myoldmutual.contactus.model

@kotlinx.serialization.Serializable
data class ContactNumberEntry(
    val name: String?,
    val numbers: List<String>
)
