/*
 * Serializable block of contact numbers and email addresses under an optional, nullable title.
 */
package com.ralrerix.myoldmutual.contactus.model

@kotlinx.serialization.Serializable
data class ContactDetailEntry(
    val title: String?,
    val contactNumbers: List<ContactNumberEntry>,
    val emailAddresses: List<EmailAddressEntry>
)
