/*
 * Serializable identity document record: an identifier, a nationality, and a type limited to ID or
 * PASSPORT.
 */
package com.ralrerix.myoldmutual.customer.model

import kotlinx.serialization.Serializable

@Serializable
class IdentityDocument(
    val identifier: String,
    val nationality: String,
    val type: Type,
) {
    enum class Type {
        ID, PASSPORT
    }
}
